/*
 * Holds a photo's file path, fixed at construction, and three upload flags that start false and
 * change only through their setters. Nothing here links the flags to each other, so callers must
 * keep them consistent themselves.
 */
package br.com.norvolin.modulofinanceiro.objetodominio;

/**
 * One re-inspection photo: its file and the state of its upload.
 */
public class ClasseImagem {
    private String CaminhoArquivo;
    private boolean Enviando;
    private boolean ExibirProgress;
    private boolean SucessoAoEnviar;

    /**
     * The path has no setter, so pointing at a different file needs a new object.
     */
    public ClasseImagem(String caminhoArquivo) {
        CaminhoArquivo = caminhoArquivo;
    }

    public String getCaminhoArquivo() {
        return CaminhoArquivo;
    }

    public boolean isEnviando() {
        return Enviando;
    }

    public void setEnviando(boolean enviando) {
        Enviando = enviando;
    }

    public boolean isExibirProgress() {
        return ExibirProgress;
    }

    public void setExibirProgress(boolean exibirProgress) {
        ExibirProgress = exibirProgress;
    }

    public boolean isSucessoAoEnviar() {
        return SucessoAoEnviar;
    }

    public void setSucessoAoEnviar(boolean sucessoAoEnviar) {
        SucessoAoEnviar = sucessoAoEnviar;
    }
}
