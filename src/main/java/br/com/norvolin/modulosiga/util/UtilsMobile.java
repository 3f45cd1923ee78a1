/*
 * Holds two stateless static helpers: one reformats a date string for display, and one maps a
 * failed request to the message text that the repository events carry.
 */
package br.com.norvolin.modulosiga.util;

import android.net.NetworkInfo;

import br.com.nortemobile.networkhelper.error.NetworkException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeoutException;

public class UtilsMobile {
    /**
     * Replaces T with a space and parses only the leading yyyy-MM-dd part, since parse ignores
     * trailing text, so YYYY-MM-DDThh:mm:ss becomes DD/MM/YYYY. Null or unparsable input returns
     * null.
     */
    public static String formataData(String data) {

        try {
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat output = new SimpleDateFormat("dd/MM/yyyy");
            data = data.replace("T", " ");
            Date ddata = input.parse(data);
            return output.format(ddata);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Checks run in order: an HTTP status from NetworkException first, then a timeout, then the
     * network flags captured at send time, and only then the exception message. Any status not
     * listed, such as 404, gets the same generic text.
     */
    public static String validarErroRequisicao(Exception e, NetworkInfo networkInfo, boolean mobileConnected, boolean conexaoRapida){
        e.getMessage();
        String validarErroRequisicao;
        if (e instanceof NetworkException) {
            NetworkException networkException = (NetworkException) e;
            int statusCode = networkException.getStatusCode();

            switch (statusCode) {
                case 203:
                    validarErroRequisicao = "Acesso não autorizado, verifique seu token. Erro 203";
                    break;
                case 500:
                    validarErroRequisicao = "Falha no Servidor. Erro 500";
                    break;
                case 401:
                    validarErroRequisicao = "Não autorizado. Erro 401." + networkException.getJsonError();
                    break;
                case 406:
                    validarErroRequisicao = "Placa não cadastrada no sistema. Erro 406";
                    break;
                default:
                    validarErroRequisicao = "Falha no Servidor. Erro 400 404";
                    break;
            }
        }
        else if (e instanceof TimeoutException) {
            validarErroRequisicao = "Tempo limite esgotado. Tente novamente.";
        }
        else if (networkInfo == null) {
            // The three network-state branches produce the same text and differ only in which
            // captured flag failed.
            validarErroRequisicao = "Favor verificar sua conexão de internet.";
        }
        else if (!mobileConnected) {
            validarErroRequisicao = "Favor verificar sua conexão de internet.";
        }
        else if (!conexaoRapida) {
            validarErroRequisicao = "Favor verificar sua conexão de internet.";
        }
        else {
            // conexaoRapida is always true at this point.
            if (e.getMessage() != null && e.getMessage().contains("failed") && conexaoRapida) {
                // Chosen when the message contains "failed", for example "connection failed"; any
                // other message, including null, falls to the -1 text below.
                validarErroRequisicao =  "Um erro foi detectado. Contate o Administrador. ";
            } else {
                validarErroRequisicao =    "Ocorreu uma falha ao comunicar com servidor. -1";
            }
        }
        return validarErroRequisicao;
    }
}
