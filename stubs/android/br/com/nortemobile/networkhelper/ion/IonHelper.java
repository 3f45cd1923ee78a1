// Stand-in for the maker's private network library (not served): sends the request with the
// platform's HttpURLConnection off the main thread and answers on the main thread.
package br.com.nortemobile.networkhelper.ion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import br.com.nortemobile.networkhelper.error.NetworkException;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeoutException;

public class IonHelper {

    private static final ExecutorService REDE = Executors.newCachedThreadPool();

    public interface IonHelperListener<T> {
        void onResult(T result);

        void onError(Exception exception);
    }

    /**
     * The chain methods return the raw Builder, so that
     * {@code Builder<JsonObject> b = new Builder<>(ctx).load(...)} compiles.
     */
    @SuppressWarnings("rawtypes")
    public static class Builder<T> {
        private final Handler principal = new Handler(Looper.getMainLooper());
        private final Map<String, String> cabecalhos = new LinkedHashMap<>();
        private String metodo = "GET";
        private String url;
        private String corpo;
        private int tempoLimite = 30000;

        public Builder(Context context) {
        }

        public Builder load(String metodo, String url) {
            this.metodo = metodo;
            this.url = url;
            return this;
        }

        public Builder header(String nome, String valor) {
            cabecalhos.put(nome, valor);
            return this;
        }

        public Builder setStringBody(String corpo) {
            this.corpo = corpo;
            return this;
        }

        /** Form fields, sent url-encoded. */
        public Builder setBodyParameter(Map<String, ?> campos) {
            StringBuilder formulario = new StringBuilder();
            for (Map.Entry<String, ?> campo : campos.entrySet()) {
                if (formulario.length() > 0) {
                    formulario.append('&');
                }
                formulario.append(codificar(campo.getKey())).append('=')
                        .append(codificar(String.valueOf(campo.getValue())));
            }
            this.corpo = formulario.toString();
            return this;
        }

        public Builder setTimeOut(int milissegundos) {
            this.tempoLimite = milissegundos;
            return this;
        }

        public void asJsonObject(final IonHelperListener<JsonObject> listener) {
            enviar(listener, true);
        }

        public void asString(final IonHelperListener<String> listener) {
            enviar(listener, false);
        }

        @SuppressWarnings("unchecked")
        private void enviar(final IonHelperListener listener, final boolean json) {
            REDE.execute(() -> {
                Object resultado;
                Exception erro = null;
                try {
                    String texto = executar();
                    if (json) {
                        JsonReader leitor = new JsonReader(new StringReader(texto));
                        leitor.setLenient(true);
                        resultado = JsonParser.parseReader(leitor).getAsJsonObject();
                    } else {
                        resultado = texto;
                    }
                } catch (SocketTimeoutException e) {
                    resultado = null;
                    erro = new TimeoutException(e.getMessage());
                } catch (Exception e) {
                    resultado = null;
                    erro = e;
                }
                final Object r = resultado;
                final Exception e = erro;
                principal.post(() -> {
                    if (e == null) {
                        listener.onResult(r);
                    } else {
                        listener.onError(e);
                    }
                });
            });
        }

        private String executar() throws Exception {
            HttpURLConnection conexao = (HttpURLConnection) new URL(url).openConnection();
            try {
                conexao.setRequestMethod(metodo);
                conexao.setConnectTimeout(tempoLimite);
                conexao.setReadTimeout(tempoLimite);
                for (Map.Entry<String, String> cabecalho : cabecalhos.entrySet()) {
                    conexao.setRequestProperty(cabecalho.getKey(), cabecalho.getValue());
                }
                if (corpo != null) {
                    conexao.setDoOutput(true);
                    try (OutputStream saida = conexao.getOutputStream()) {
                        saida.write(corpo.getBytes(StandardCharsets.UTF_8));
                    }
                }
                int status = conexao.getResponseCode();
                InputStream entrada = status < 400 ? conexao.getInputStream() : conexao.getErrorStream();
                String texto = ler(entrada);
                if (status < 200 || status > 299) {
                    throw new NetworkException(status, texto);
                }
                return texto;
            } finally {
                conexao.disconnect();
            }
        }

        private static String codificar(String texto) {
            try {
                return URLEncoder.encode(texto, "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

        private static String ler(InputStream entrada) throws Exception {
            if (entrada == null) {
                return "";
            }
            try (InputStream in = entrada) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    bytes.write(buffer, 0, n);
                }
                return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
        }
    }
}
