/*
 * Holds one history entry that the constructor sets in full and that has no setters, so it never
 * changes after creation. Only eh_resumo, executado_por, finalizado and tarefa have getters; id,
 * associado, placa and veiculo are stored but never read back here.
 */
package br.com.norvolin.modulosiga.objetodominio;

/**
 * One element of the "data" array of an event's details: a task of its history.
 */
public class ClasseHistorico {
    private int id;
    private String associado;
    private String placa;
    private String veiculo;
    private String eh_resumo;
    private String executado_por;
    private String finalizado;
    private String tarefa;

    /**
     * Arguments follow the fields' declared order. All are strings except the integer id.
     */
    public ClasseHistorico(int id, String associado, String placa, String veiculo, String eh_resumo,
                           String executado_por, String finalizado, String tarefa) {
        this.id = id;
        this.associado = associado;
        this.placa = placa;
        this.veiculo = veiculo;
        this.eh_resumo = eh_resumo;
        this.executado_por = executado_por;
        this.finalizado = finalizado;
        this.tarefa = tarefa;
    }

    public String getEh_resumo() {
        return eh_resumo;
    }

    public String getExecutado_por() {
        return executado_por;
    }

    public String getFinalizado() {
        return finalizado;
    }

    public String getTarefa() {
        return tarefa;
    }
}
