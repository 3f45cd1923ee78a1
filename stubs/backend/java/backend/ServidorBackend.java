// Backend replacement (stubs/backend): a small HTTP server on 127.0.0.1 that does the work of the
// association's servers on the data in stubs/backend/dados. Start: see README.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class ServidorBackend {
    public static final int PORTA = 18089;

    private static final Map<String, Rota> ROTAS = new ConcurrentHashMap<>();
    private static final Map<String, Rota> PREFIXOS = new ConcurrentHashMap<>();
    private static final Map<String, Rota> SGA = new ConcurrentHashMap<>();
    private static HttpServer servidor;

    private ServidorBackend() {
    }

    public static void main(String[] args) throws Exception {
        iniciar();
        System.out.println("Backend replacement on http://127.0.0.1:" + PORTA + "/ (Ctrl+C stops it)");
        Thread.currentThread().join();
    }

    /** Starts the server once per process and loads the data. */
    public static synchronized void iniciar() throws Exception {
        if (servidor != null) {
            return;
        }
        reiniciarDados();
        servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORTA), 0);
        servidor.createContext("/", ServidorBackend::atender);
        servidor.setExecutor(Executors.newFixedThreadPool(4));
        servidor.start();
    }

    /** Stops the server (a test of an unreachable server); iniciar starts it again. */
    public static synchronized void parar() {
        if (servidor != null) {
            servidor.stop(0);
            servidor = null;
        }
    }

    /** Reloads every data file and forgets what the app sent. */
    public static synchronized void reiniciarDados() {
        ROTAS.clear();
        PREFIXOS.clear();
        SGA.clear();
        RotasAssociacao.registrar();
        RotasPush.registrar();
        RotasLogin.registrar();
        RotasBeneficios.registrar();
        RotasSolicitacoes.registrar();
        RotasFurtoRoubo.registrar();
        RotasOficinas.registrar();
        RotasFinanceiro.registrar();
        RotasRevistoria.registrar();
        RotasSiga.registrar();
    }

    public static void rota(String caminho, Rota rota) {
        ROTAS.put(caminho, rota);
    }

    public static void rotaPrefixo(String prefixo, Rota rota) {
        PREFIXOS.put(prefixo, rota);
    }

    /** An operation of the SGA endpoint, chosen by the body's cod. */
    public static void rotaSga(String cod, Rota rota) {
        SGA.put(cod, rota);
    }

    private static Rota procurar(Requisicao req) {
        if (req.caminho.equals("/sga")) {
            return SGA.get(String.valueOf(Requisicao.texto(req.json(), "cod")));
        }
        Rota rota = ROTAS.get(req.caminho);
        if (rota == null) {
            for (Map.Entry<String, Rota> p : PREFIXOS.entrySet()) {
                if (req.caminho.startsWith(p.getKey())) {
                    return p.getValue();
                }
            }
        }
        return rota;
    }

    private static void atender(HttpExchange troca) throws java.io.IOException {
        Resposta resposta;
        try {
            Map<String, String> cabecalhos = new HashMap<>();
            for (Map.Entry<String, List<String>> c : troca.getRequestHeaders().entrySet()) {
                cabecalhos.put(c.getKey().toLowerCase(), c.getValue().get(0));
            }
            Requisicao req = new Requisicao(troca.getRequestMethod(), troca.getRequestURI().getPath(),
                    troca.getRequestURI().getRawQuery(), cabecalhos, ler(troca.getRequestBody()));
            Rota rota;
            synchronized (ServidorBackend.class) {
                rota = procurar(req);
            }
            if (rota == null) {
                JsonObject erro = new JsonObject();
                erro.addProperty("Sucesso", false);
                erro.addProperty("RetornoErro", "Serviço não encontrado: " + req.caminho);
                resposta = Resposta.json(404, erro);
            } else {
                synchronized (ServidorBackend.class) {
                    resposta = rota.tratar(req);
                }
            }
        } catch (Exception e) {
            resposta = Resposta.texto(500, "Erro interno: " + e);
        }
        byte[] bytes = resposta.corpo.getBytes(StandardCharsets.UTF_8);
        troca.getResponseHeaders().set("Content-Type", resposta.tipo);
        troca.sendResponseHeaders(resposta.status, bytes.length);
        try (OutputStream saida = troca.getResponseBody()) {
            saida.write(bytes);
        }
    }

    private static String ler(InputStream entrada) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        entrada.transferTo(bytes);
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
