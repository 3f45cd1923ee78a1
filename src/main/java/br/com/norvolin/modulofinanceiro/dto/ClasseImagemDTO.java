package br.com.norvolin.modulofinanceiro.dto;

/**
 * SGA body of one re-inspection photo upload; cod/emp/tkn as in the other SGA bodies.
 */
public class ClasseImagemDTO {

    private String cod;
    private String emp;
    private String tkn;
    private String placa;
    private String imagem;

    public void setCod(String cod) {
        this.cod = cod;
    }

    public void setEmp(String emp) {
        this.emp = emp;
    }

    public void setTkn(String tkn) {
        this.tkn = tkn;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    /** The photo as Base64 JPEG. */
    public void setImagem(String imagem) {
        this.imagem = imagem;
    }
}
