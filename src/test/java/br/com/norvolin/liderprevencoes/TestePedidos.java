package br.com.norvolin.liderprevencoes;



import br.com.norvolin.TesteApp;

/** Start of the request and theft tests: the backend, the association data the home screen keeps, the member. */
public final class TestePedidos {

    private TestePedidos() {
    }

    /** A null login leaves the app with a guest. */
    public static void iniciar(String login, String senha) throws Exception {
        TesteApp.iniciarBackend();
        TesteApp.guardarAssociacao();
        if (login != null) {
            TesteApp.entrar(login, senha);
        }
    }
}
