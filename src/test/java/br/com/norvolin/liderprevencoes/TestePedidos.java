package br.com.norvolin.liderprevencoes;

import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import backend.Dados;
import br.com.norvolin.TesteApp;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseAssociacao;
import br.com.norvolin.liderprevencoes.Util.Globals;

/** Start of the request and theft tests: the backend, the association data the home screen keeps, the member. */
public final class TestePedidos {

    private TestePedidos() {
    }

    /** A null login leaves the app with a guest. */
    public static void iniciar(String login, String senha) throws Exception {
        TesteApp.iniciarBackend();
        new Globals(RuntimeEnvironment.getApplication()).gravarDadosAssociacao(
                new Gson().fromJson(Dados.associacao(), ClasseAssociacao.class));
        if (login != null) {
            TesteApp.entrar(login, senha);
        }
    }
}
