// Backend replacement (stubs/backend): the finance module's routes (invoices, saved cards, audit)
// and the two billing stand-ins it talks to (one-off payment, card processor), which refuse unless
// a test sets pagamentoAceito / cartaoAceito.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.crypto.Cipher;

public final class RotasFinanceiro {
    /** Billing stand-in: the one-off card payment is refused unless a test sets this. */
    public static boolean pagamentoAceito;
    /** Card processor stand-in: every card is answered valid false unless a test sets this. */
    public static boolean cartaoAceito;

    /** What the app sent: the invoice mails and the audit records. */
    public static JsonArray emailsEnviados;
    public static JsonArray auditorias;
    static JsonObject faturas;
    static JsonObject cartoes;
    static JsonObject cartoesValidados;
    private static String chavePublica;
    private static KeyPair chaves;
    private static int sequencia;

    private RotasFinanceiro() {
    }

    static void registrar() {
        JsonObject dados = Dados.ler("financeiro.json").getAsJsonObject();
        faturas = dados.getAsJsonObject("faturas");
        cartoes = dados.getAsJsonObject("cartoes");
        pagamentoAceito = false;
        cartaoAceito = false;
        emailsEnviados = new JsonArray();
        auditorias = new JsonArray();
        cartoesValidados = new JsonObject();
        ServidorBackend.rota("/api/Fatura/consultarFaturaAssociado", RotasFinanceiro::consultarFaturas);
        ServidorBackend.rota("/api/Fatura/enviarPorEmail", RotasFinanceiro::enviarPorEmail);
        ServidorBackend.rota("/api/Auditoria/aceitarTermoHinovaPayments", RotasFinanceiro::auditoria);
        ServidorBackend.rota("/payments/transacao", RotasFinanceiro::pagarBoleto);
        ServidorBackend.rota("/pagarme/transactions/card_hash_key", RotasFinanceiro::chavePublica);
        ServidorBackend.rota("/pagarme/cards", RotasFinanceiro::validarCartao);
        ServidorBackend.rotaSga("04124", RotasFinanceiro::consultarCartoes);
        ServidorBackend.rotaSga("04082", RotasFinanceiro::removerCartao);
        ServidorBackend.rotaSga("04081", RotasFinanceiro::salvarCartao);
    }

    /** The member's invoices, newest due date first, at most totalBoletos of them. */
    private static Resposta consultarFaturas(Requisicao req) {
        JsonObject corpo = req.json();
        JsonObject associado = Dados.associado(Requisicao.texto(corpo, "login"));
        if (associado == null || !String.valueOf(Requisicao.texto(corpo, "senha")).equals(Requisicao.texto(associado, "Senha"))
                || !String.valueOf(Requisicao.texto(corpo, "codigoAssociacao")).equals(Requisicao.texto(Dados.associacao(), "Codigo"))) {
            return erro("Login ou senha inválidos.");
        }
        List<JsonObject> lista = new ArrayList<>();
        for (JsonElement f : lista(faturas, Requisicao.texto(associado, "Login"))) {
            lista.add(f.getAsJsonObject());
        }
        lista.sort((a, b) -> Requisicao.texto(b, "Data_vencimento").compareTo(Requisicao.texto(a, "Data_vencimento")));
        String total = Requisicao.texto(corpo, "totalBoletos");
        JsonArray resposta = new JsonArray();
        for (JsonObject f : lista.subList(0, Math.min(lista.size(), total == null ? lista.size() : Integer.parseInt(total)))) {
            resposta.add(f);
        }
        JsonObject r = new JsonObject();
        r.addProperty("Sucesso", true);
        r.add("ListaFaturas", resposta.size() == 0 ? JsonNull.INSTANCE : resposta);
        r.addProperty("Token", RotasLogin.tokenSessao(associado));
        return Resposta.json(r);
    }

    /** Records the mail of an invoice of the member with that cpf. */
    private static Resposta enviarPorEmail(Requisicao req) {
        JsonObject corpo = req.json();
        String destino = Requisicao.texto(corpo, "emailDestino");
        JsonObject fatura = null;
        for (JsonElement f : lista(faturas, Requisicao.texto(corpo, "cpfAssociado"))) {
            if (f.getAsJsonObject().get("Linha_digitavel").getAsString().equals(Requisicao.texto(corpo, "linhaDigitavel"))) {
                fatura = f.getAsJsonObject();
            }
        }
        if (fatura == null) {
            return erro("Fatura não encontrada.");
        }
        if (destino == null || !destino.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return erro("E-mail de destino inválido.");
        }
        JsonObject email = new JsonObject();
        email.addProperty("para", destino);
        email.addProperty("de", Requisicao.texto(corpo, "remetente"));
        email.addProperty("linhaDigitavel", Requisicao.texto(corpo, "linhaDigitavel"));
        email.addProperty("url", Requisicao.texto(corpo, "urlfatura"));
        emailsEnviados.add(email);
        JsonObject r = new JsonObject();
        r.addProperty("Sucesso", true);
        r.addProperty("EnvioEmail", "Fatura enviada para " + destino + ".");
        return Resposta.json(r);
    }

    /** Stores the audit record of the card terms the member accepted. */
    private static Resposta auditoria(Requisicao req) {
        JsonObject auditoria = Requisicao.objeto(req.json(), "Auditoria");
        JsonObject associado = auditoria == null ? null : Requisicao.objeto(auditoria, "Associado");
        if (associado == null || Dados.associado(Requisicao.texto(associado, "Cpf")) == null) {
            return erro("Associado não identificado.");
        }
        JsonObject registro = new JsonObject();
        registro.addProperty("NomeDocumento", Requisicao.texto(auditoria, "NomeDocumento"));
        registro.addProperty("Cpf", Requisicao.texto(associado, "Cpf"));
        registro.addProperty("Remetente", Requisicao.texto(req.json(), "Remetente"));
        registro.addProperty("DataHora", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
        auditorias.add(registro);
        JsonObject r = new JsonObject();
        r.addProperty("Sucesso", true);
        return Resposta.json(r);
    }

    /** Billing stand-in: checks the payer's key and the invoice, then refuses unless pagamentoAceito. */
    private static Resposta pagarBoleto(Requisicao req) {
        JsonObject corpo = req.json();
        JsonObject associado = null;
        for (JsonElement a : Dados.associados()) {
            String chave = Requisicao.texto(a.getAsJsonObject(), "ChavePayments");
            if (chave != null && ("Bearer " + chave).equals(req.cabecalho("Authorization"))) {
                associado = a.getAsJsonObject();
            }
        }
        if (associado == null) {
            return recusa(401, "Não autorizado.");
        }
        JsonObject fatura = null;
        for (JsonElement f : lista(faturas, Requisicao.texto(associado, "Login"))) {
            JsonObject o = f.getAsJsonObject();
            if (o.get("Id_objeto").getAsString().equals(Requisicao.texto(corpo, "id_boleto"))
                    && o.get("Id_usuario").getAsString().equals(Requisicao.texto(corpo, "id_associado"))
                    && "ABERTO".equals(Requisicao.texto(o, "Descricao_situacao"))) {
                fatura = o;
            }
        }
        if (fatura == null) {
            return recusa(406, "Boleto não encontrado ou já pago.");
        }
        if (!cartaoValido(Requisicao.texto(corpo, "numero_cartao"), Requisicao.texto(corpo, "mes_validade_cartao"),
                Requisicao.texto(corpo, "ano_validade_cartao"), Requisicao.texto(corpo, "codigo_seguranca"))) {
            return recusa(406, "Dados do cartão inválidos.");
        }
        if (!pagamentoAceito) {
            return recusa(406, "Pagamento recusado pela operadora do cartão.");
        }
        fatura.addProperty("Descricao_situacao", "BAIXADO");
        fatura.addProperty("Data_pagamento", new SimpleDateFormat("yyyy-MM-dd'T'00:00:00").format(new Date()));
        fatura.add("Valor_pagamento", fatura.has("valor_total") ? fatura.get("valor_total") : fatura.get("Valor"));
        JsonObject r = new JsonObject();
        r.addProperty("status", "paid");
        r.addProperty("id_transacao", "tr_" + (++sequencia));
        r.addProperty("id_boleto", fatura.get("Id_objeto").getAsString());
        return Resposta.json(r);
    }

    /** Card processor stand-in: the public key the card data would be encrypted with. */
    private static Resposta chavePublica(Requisicao req) throws Exception {
        if (Requisicao.texto(req.parametros(), "api_key") == null) {
            return recusa(401, "api_key ausente.");
        }
        if (chavePublica == null) {
            KeyPairGenerator gerador = KeyPairGenerator.getInstance("RSA");
            gerador.initialize(2048);
            chaves = gerador.generateKeyPair();
            chavePublica = "-----BEGIN PUBLIC KEY-----\n"
                    + Base64.getMimeEncoder().encodeToString(chaves.getPublic().getEncoded())
                    + "\n-----END PUBLIC KEY-----";
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", ++sequencia);
        r.addProperty("date_created", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
        r.addProperty("ip", "127.0.0.1");
        r.addProperty("public_key", chavePublica);
        return Resposta.json(r);
    }

    /**
     * Card processor stand-in: valid false unless cartaoAceito and the card data hold up. The data
     * comes only as card_hash: the key's id, "_", then the query string encrypted with that public
     * key (RSA, PKCS#1 v1.5) in Base64.
     */
    private static Resposta validarCartao(Requisicao req) throws Exception {
        if (Requisicao.texto(req.parametros(), "api_key") == null) {
            return recusa(401, "api_key ausente.");
        }
        JsonObject corpo = new JsonObject();
        String hash = Requisicao.texto(req.json(), "card_hash");
        if (hash != null && chaves != null) {
            Cipher cifra = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cifra.init(Cipher.DECRYPT_MODE, chaves.getPrivate());
            Requisicao.lerCampos(new String(cifra.doFinal(Base64.getDecoder().decode(hash.substring(hash.indexOf('_') + 1))),
                    java.nio.charset.StandardCharsets.UTF_8), corpo);
        }
        String numero = Requisicao.texto(corpo, "card_number");
        String validade = String.valueOf(Requisicao.texto(corpo, "card_expiration_date"));
        JsonObject cartao = new JsonObject();
        cartao.addProperty("object", "card");
        boolean valido = cartaoAceito && validade.length() == 4 && Requisicao.texto(corpo, "card_holder_name") != null
                && cartaoValido(numero, validade.substring(0, 2), "20" + validade.substring(2), Requisicao.texto(corpo, "card_cvv"));
        cartao.addProperty("valid", valido);
        if (!valido) {
            return Resposta.json(cartao);
        }
        cartao.addProperty("id", "card_" + String.format("%04d", ++sequencia));
        cartao.addProperty("brand", numero.startsWith("4") ? "visa" : numero.startsWith("5") ? "mastercard" : "outra");
        cartao.addProperty("holder_name", Requisicao.texto(corpo, "card_holder_name"));
        cartao.addProperty("first_digits", numero.substring(0, 6));
        cartao.addProperty("last_digits", numero.substring(numero.length() - 4));
        cartao.addProperty("country", "BRAZIL");
        cartao.addProperty("fingerprint", RotasLogin.md5(numero));
        cartao.addProperty("expiration_date", validade);
        String agora = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
        cartao.addProperty("date_created", agora);
        cartao.addProperty("date_updated", agora);
        cartoesValidados.add(cartao.get("id").getAsString(), cartao);
        return Resposta.json(cartao);
    }

    private static Resposta consultarCartoes(Requisicao req) {
        JsonObject associado = RotasLogin.associadoDoToken(Requisicao.texto(req.json(), "tkn"));
        if (associado == null || !Requisicao.texto(associado, "Login").equals(Requisicao.texto(req.json(), "cpf"))) {
            return sga(associado, false, null);
        }
        return sga(associado, true, lista(cartoes, Requisicao.texto(associado, "Login")));
    }

    private static Resposta removerCartao(Requisicao req) {
        JsonObject associado = RotasLogin.associadoDoToken(Requisicao.texto(req.json(), "tkn"));
        if (associado == null) {
            return sga(null, false, null);
        }
        JsonArray lista = lista(cartoes, Requisicao.texto(associado, "Login"));
        for (JsonElement c : lista) {
            if (c.getAsJsonObject().get("id_cartao").getAsString().equals(Requisicao.texto(req.json(), "id_cartao"))) {
                lista.remove(c);
                return sga(associado, true, new JsonPrimitive("Cartão removido com sucesso."));
            }
        }
        return sga(associado, false, new JsonPrimitive("Cartão não encontrado."));
    }

    /** Saves a card the processor validated, linked to the member's chosen vehicles. */
    private static Resposta salvarCartao(Requisicao req) {
        JsonObject corpo = req.json();
        JsonObject associado = RotasLogin.associadoDoToken(Requisicao.texto(corpo, "tkn"));
        if (associado == null) {
            return sga(null, false, null);
        }
        JsonObject validado = Requisicao.objeto(cartoesValidados, String.valueOf(Requisicao.texto(corpo, "cartao_id")));
        if (validado == null || !"true".equals(Requisicao.texto(corpo, "cartao_valid"))) {
            return sga(associado, false, new JsonPrimitive("Cartão não validado pela operadora."));
        }
        List<String> placas = new ArrayList<>();
        JsonElement ids = Requisicao.campo(corpo, "ids_veiculos");
        for (JsonElement id : ids == null ? new JsonArray() : ids.getAsJsonArray()) {
            for (JsonElement v : associado.getAsJsonArray("ListaVeiculos")) {
                if (v.getAsJsonObject().get("Id_Veiculo").getAsString().equals(id.getAsString())) {
                    placas.add(v.getAsJsonObject().get("Placa").getAsString());
                }
            }
        }
        if (placas.isEmpty() || placas.size() != ids.getAsJsonArray().size()) {
            return sga(associado, false, new JsonPrimitive("Veículos inválidos para este associado."));
        }
        JsonObject cartao = new JsonObject();
        cartao.addProperty("id_cartao", validado.get("id").getAsString());
        cartao.addProperty("numero_final_cartao", "**** **** **** " + validado.get("last_digits").getAsString());
        cartao.addProperty("bandeira_cartao", validado.get("brand").getAsString().toUpperCase());
        cartao.addProperty("data_cadastro", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
        cartao.addProperty("veiculos_vinculados", String.join(", ", placas));
        lista(cartoes, Requisicao.texto(associado, "Login")).add(cartao);
        cartoesValidados.remove(validado.get("id").getAsString());
        return sga(associado, true, new JsonPrimitive("Cartão cadastrado com sucesso."));
    }

    /** An SGA reply; a null member means the session token was refused. */
    private static Resposta sga(JsonObject associado, boolean sucesso, JsonElement msg) {
        JsonObject r = new JsonObject();
        r.addProperty("success", sucesso);
        if (associado == null) {
            r.addProperty("msg", "Token inválido ou expirado.");
        } else {
            r.add("msg", msg == null ? new JsonPrimitive("Associado não encontrado.") : msg);
            r.addProperty("token", RotasLogin.tokenSessao(associado));
        }
        return Resposta.json(r);
    }

    /** The member's list in a per-login table, created empty on first use. */
    private static JsonArray lista(JsonObject tabela, String login) {
        if (login == null) {
            return new JsonArray();
        }
        if (!tabela.has(login)) {
            tabela.add(login, new JsonArray());
        }
        return tabela.getAsJsonArray(login);
    }

    /** Luhn check, a not yet past expiry month and a 3-4 digit CVV. */
    private static boolean cartaoValido(String numero, String mes, String ano, String cvv) {
        if (numero == null || !numero.matches("\\d{13,19}") || cvv == null || !cvv.matches("\\d{3,4}")
                || mes == null || !mes.matches("\\d{2}") || ano == null || !ano.matches("\\d{4}")) {
            return false;
        }
        int soma = 0;
        for (int i = 0; i < numero.length(); i++) {
            int d = numero.charAt(numero.length() - 1 - i) - '0';
            soma += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        Calendar hoje = Calendar.getInstance();
        int validade = Integer.parseInt(ano) * 12 + Integer.parseInt(mes);
        return soma % 10 == 0 && validade >= hoje.get(Calendar.YEAR) * 12 + hoje.get(Calendar.MONTH) + 1;
    }

    private static Resposta erro(String mensagem) {
        JsonObject r = new JsonObject();
        r.addProperty("Sucesso", false);
        r.addProperty("RetornoErro", mensagem);
        return Resposta.json(r);
    }

    /** A refusal as the payment services send it: the app shows the first entry of "error". */
    private static Resposta recusa(int status, String mensagem) {
        JsonObject r = new JsonObject();
        JsonArray erros = new JsonArray();
        erros.add(mensagem);
        r.add("error", erros);
        return Resposta.json(status, r);
    }

    /** The member's saved cards as the SGA keeps them. */
    public static JsonArray cartoes(String login) {
        return lista(cartoes, login);
    }
}
