// Backend replacement: member login, password reset and password change (SGA cod 99039) over dados/associados.json.
package backend;

import static backend.Requisicao.textoOuVazio;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public final class RotasLogin {

    /** New passwords "sent" by the password reset, by destination (e-mail or mobile). */
    public static final Map<String, String> senhasEnviadas = new HashMap<>();
    /** Session tokens refused until the member logs in again. */
    private static final Set<String> expirados = new HashSet<>();

    static void registrar() {
        senhasEnviadas.clear();
        expirados.clear();
        ServidorBackend.rota("/api/Login/autenticarAssociadoSGA", RotasLogin::autenticar);
        ServidorBackend.rota("/api/Login/redefinirSenhaAssociadoSga", RotasLogin::redefinirSenha);
        ServidorBackend.rotaSga("99039", RotasLogin::trocarSenha);
    }

    static Resposta autenticar(Requisicao req) {
        JsonObject corpo = req.json();
        JsonObject associado = Dados.associado(textoOuVazio(corpo, "login"));
        JsonObject r = new JsonObject();
        if (associado == null || !textoOuVazio(associado, "Senha").equals(textoOuVazio(corpo, "senha"))) {
            r.addProperty("Success", false);
            r.addProperty("msg", "Usuário ou senha inválidos.");
            return Resposta.json(r);
        }
        String token = novoToken(associado);
        JsonObject dados = associado.deepCopy();
        for (String chave : new String[]{"Senha", "Token", "ChavePrivada", "ChavePrivadaV2", "ChavePayments", "AutenticacaoExtra"})
            dados.remove(chave);
        r.addProperty("Success", true);
        r.addProperty("msg", "Login efetuado com sucesso.");
        r.addProperty("Token", token);
        r.add("Associado", dados);
        r.add("AutenticacaoExtra", associado.get("AutenticacaoExtra"));
        for (String chave : new String[]{"ChavePrivada", "ChavePrivadaV2", "ChavePayments"})
            r.add(chave, associado.get(chave));
        return Resposta.json(r);
    }

    static Resposta redefinirSenha(Requisicao req) {
        JsonObject corpo = req.json();
        JsonObject associado = Dados.associado(textoOuVazio(corpo, "Login"));
        String destino = textoOuVazio(corpo, "EmailCelular");
        JsonObject r = new JsonObject();
        boolean confere = associado != null && (destino.equalsIgnoreCase(textoOuVazio(associado, "Email"))
                || destino.equals(textoOuVazio(associado, "Ddd_celular") + textoOuVazio(associado, "Telefone_celular")));
        r.addProperty("Sucesso", confere);
        r.add("Token", null);
        if (!confere) {
            r.addProperty("Msg", "Usuário ou e-mail/celular não conferem com o cadastro.");
            return Resposta.json(r);
        }
        String novaSenha = String.format("%06d", new Random().nextInt(1000000));
        associado.addProperty("Senha", novaSenha);
        senhasEnviadas.put(destino, novaSenha);
        r.addProperty("Msg", "Uma nova senha foi enviada para " + destino + ".");
        return Resposta.json(r);
    }

    static Resposta trocarSenha(Requisicao req) {
        JsonObject corpo = req.json();
        JsonObject associado = associadoDoToken(textoOuVazio(corpo, "tkn"));
        JsonObject r = new JsonObject();
        if (associado == null || !textoOuVazio(associado, "Cpf").equals(textoOuVazio(corpo, "cpf"))) {
            r.addProperty("msg", "Token inválido. Efetue o login novamente.");
            return Resposta.json(r);
        }
        String extraId = textoOuVazio(corpo, "extra_id");
        if (!extraId.isEmpty() && !extraConfere(associado, extraId, textoOuVazio(corpo, "extra_dado"))) {
            r.addProperty("msg", "Dado de confirmação não confere com o cadastro.");
            return Resposta.json(r);
        }
        String novaSenha = textoOuVazio(corpo, "nova_senha");
        if (novaSenha.isEmpty()) {
            r.addProperty("msg", "Informe a nova senha.");
            return Resposta.json(r);
        }
        associado.addProperty("Senha", novaSenha);
        r.addProperty("token", novoToken(associado));
        r.addProperty("msg", "Senha alterada com sucesso.");
        return Resposta.json(r);
    }

    /** A new session for the member: the token the app keeps until the next login. */
    private static String novoToken(JsonObject associado) {
        String token = UUID.randomUUID().toString().replace("-", "");
        associado.addProperty("Token", token);
        return token;
    }

    /** The member's session token (expired or not); a new one if the member has none. */
    static String tokenSessao(JsonObject associado) {
        return associado.has("Token") ? associado.get("Token").getAsString() : novoToken(associado);
    }

    /** Expires the member's session: the token the app holds is refused until a new login. */
    public static void expirarSessao(String login) {
        expirados.add(tokenSessao(Dados.associado(login)));
    }

    /**
     * The member an encrypted session token (the app's criptografarToken) belongs to, or null
     * when it is not the member's live session or the key is not the member's private key.
     */
    static JsonObject associadoDoToken(String tkn) {
        String[] token = decifrarToken(tkn);
        for (JsonElement a : Dados.associados()) {
            JsonObject associado = a.getAsJsonObject();
            if (token != null && token[0].equals(textoOuVazio(associado, "Token")) && !expirados.contains(token[0])
                    && token[1].equals(md5(textoOuVazio(associado, "ChavePrivada")))) {
                return associado;
            }
        }
        return null;
    }

    /** Extra data checked as the app asks for it: 2/8 birth date, 3 CEP, 4 e-mail; others must be filled. */
    private static boolean extraConfere(JsonObject associado, String extraId, String dado) {
        switch (extraId) {
            case "2": case "8": return dado.equals(textoOuVazio(associado, "Data_nascimento"));
            case "3": return dado.replaceAll("\\D", "").equals(textoOuVazio(associado, "Cep").replaceAll("\\D", ""));
            case "4": return dado.equalsIgnoreCase(textoOuVazio(associado, "Email"));
            default: return !dado.isEmpty();
        }
    }

    /** Undoes UtilsMobile.criptografarToken: {token, md5 of the private key}, or null. */
    public static String[] decifrarToken(String tkn) {
        try {
            String misturado = new String(Base64.getDecoder().decode(tkn), StandardCharsets.UTF_8);
            StringBuilder palavra = new StringBuilder(), chave = new StringBuilder();
            for (int i = 0; i + 1 < misturado.length(); i += 2) {
                palavra.append(misturado.charAt(i));
                chave.append(misturado.charAt(i + 1));
            }
            return new String[]{parte(palavra), parte(chave)};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String parte(StringBuilder preenchida) {
        String base64 = preenchida.substring(0, preenchida.indexOf(" "));
        return new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
    }

    public static String md5(String texto) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(texto.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
