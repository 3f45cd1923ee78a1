/*
 * Sends the financial module's HTTP requests and reports each outcome as an event on the shared
 * bus from BusProvider. Each request method follows one pattern: it builds the URL from a string
 * resource, takes a snapshot of the network state, starts a request through IonHelper, and in the
 * listener fills one field of a fresh event object and posts it. On success the event's result
 * field holds the JsonObject reply. On failure mensagemErro holds a Portuguese message that
 * validarErroRequisicao builds from the exception and the network snapshot. The methods return
 * nothing, so callers must be registered on the bus to see any reply, and the Context is the only
 * state the methods share.
 */
package br.com.norvolin.modulofinanceiro.repositorio;

import android.content.Context;
import android.net.NetworkInfo;
import android.util.Log;

import br.com.norvolin.modulofinanceiro.R;
import br.com.norvolin.modulofinanceiro.dto.ClasseEntradaCartaoCreditoPagarme;
import br.com.norvolin.modulofinanceiro.dto.ClasseEntradaPagamentoAvulso;
import br.com.norvolin.modulofinanceiro.dto.ClasseImagemDTO;
import br.com.norvolin.modulofinanceiro.dto.ClasseLoginDTO;
import br.com.norvolin.modulofinanceiro.repositorio.Eventos.AceitarTermoPaymentsEvento;
import br.com.norvolin.modulofinanceiro.repositorio.Eventos.AutenticarAssociadoSGAEvento;
import br.com.norvolin.modulofinanceiro.repositorio.Eventos.ChavePublicaPagarmeEvento;
import br.com.norvolin.modulofinanceiro.repositorio.Eventos.EnviarImagemRevistoriaEvento;
import br.com.norvolin.modulofinanceiro.repositorio.Eventos.EnvioEmailRevistoriaEvento;
import br.com.norvolin.modulofinanceiro.repositorio.Eventos.MeusCartoesEvento;
import br.com.norvolin.modulofinanceiro.repositorio.Eventos.PermissaoRevistoriaEvento;
import br.com.norvolin.modulofinanceiro.repositorio.Eventos.RefazerLoginEvento;
import br.com.norvolin.modulofinanceiro.repositorio.Eventos.RemoverCartaoEvento;
import br.com.norvolin.modulofinanceiro.repositorio.Eventos.SalvarCartaoSgaEvento;
import br.com.norvolin.modulofinanceiro.repositorio.Eventos.SegundaViaEvento;
import br.com.norvolin.modulofinanceiro.repositorio.Eventos.TransacaoAvulsaEvento;
import br.com.norvolin.modulofinanceiro.repositorio.Eventos.ValidacaoPagarmeEvento;
import br.com.norvolin.modulofinanceiro.util.BusProvider;
import br.com.nortemobile.networkhelper.NetworkHelper;
import br.com.nortemobile.networkhelper.error.NetworkException;
import br.com.nortemobile.networkhelper.ion.IonHelper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

/**
 * Holds no state for a single request. Each call creates its own event and listener, so
 * overlapping calls to the same method post separate events in whatever order their replies
 * arrive.
 */
public class RepositorioFinanceiro {

    /**
     * Used for resource lookups, for the NetworkHelper checks and to create every IonHelper
     * builder. It is kept for the whole lifetime of the repository.
     */
    private Context _contexto;

    public RepositorioFinanceiro(Context contexto) {
        _contexto = contexto;
    }

    /**
     * Serializes the login DTO with Gson and posts it as JSON to the login path under the base
     * address. The reply or the error text reaches subscribers as a RefazerLoginEvento.
     */
    public void refazerLogin(ClasseLoginDTO classeLoginDTO) {

        // The base address resource is joined to the path with no separator added, so the resource
        // must end with a slash for the path to land correctly. The same holds for every method
        // that appends a path.
        String requestUrl = _contexto.getResources().getString(R.string.ENDERECOCONEXAO) +
                "Login/autenticarAssociadoSGA";

        final RefazerLoginEvento evento = new RefazerLoginEvento();

        // Serialization runs outside the try block. If Gson throws here, the exception reaches the
        // caller instead of being printed, and no event is posted.
        String _jsonLogin = new Gson().toJson(classeLoginDTO);

        try {

            // The network state is read before sending and stored in final locals. This lets the
            // error callback judge a failure against the state at send time, not the state when
            // the failure is reported.
            final NetworkInfo info = NetworkHelper.getNetworkInfo(_contexto);
            final boolean isMobileConnected = NetworkHelper.isMobileConnected(_contexto);
            final boolean isConnectedFast = NetworkHelper.isConnectedFast(_contexto);

            IonHelper.Builder<JsonObject> builder = new IonHelper.Builder<>(_contexto)
                    .load("POST", requestUrl)
                    .header("Content-type", "application/json")
                    .setStringBody(_jsonLogin);

            // Results arrive only through this listener. Exactly one of its two methods fills the
            // event and posts it.
            builder.asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                @Override
                public void onResult(JsonObject result) {
                    // On success this code sets only the result field and never sets mensagemErro.
                    // Subscribers can tell the outcomes apart by which of the two fields was
                    // filled.
                    evento.retornoRefazerLogin = result;
                    BusProvider.getInstance().post(evento);
                }

                @Override
                public void onError(Exception ex) {
                    // The four captured values are passed on, so the message depends on both the
                    // exception type and the connectivity snapshot taken before the request.
                    evento.mensagemErro = validarErroRequisicao(ex, info, isMobileConnected, isConnectedFast);
                    BusProvider.getInstance().post(evento);
                }
            });

        } catch (Exception e) {
            // Anything thrown while the network state is read or the request is built ends up
            // here. The stack trace is printed and no event is posted, so a subscriber waiting for
            // a reply hears nothing.
            e.printStackTrace();
        }
    }

    /**
     * The caller's JSON string is forwarded unchanged as the body. The caller is responsible for
     * its content, since no DTO or Gson step is involved.
     */
    public void consultarSegundaViaFatura(String Json) {

        String request = _contexto.getResources().getString(R.string.ENDERECOCONEXAO) +
                "Fatura/consultarFaturaAssociado";

        final SegundaViaEvento evento = new SegundaViaEvento();

        try {

            final NetworkInfo info = NetworkHelper.getNetworkInfo(_contexto);
            final boolean isMobileConnected = NetworkHelper.isMobileConnected(_contexto);
            final boolean isConnectedFast = NetworkHelper.isConnectedFast(_contexto);

            IonHelper.Builder<JsonObject> builder = new IonHelper.Builder<>(_contexto)
                    .load("POST", request)
                    .header("Content-type", "application/json")
                    .setStringBody(Json);

            builder.asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                @Override
                public void onResult(JsonObject result) {
                    // The reply object is stored as received, without any check of its fields. The
                    // subscriber must interpret it.
                    evento.retornoFatura = result;
                    BusProvider.getInstance().post(evento);
                }

                @Override
                public void onError(Exception ex) {
                    evento.mensagemErro = validarErroRequisicao(ex, info, isMobileConnected, isConnectedFast);
                    BusProvider.getInstance().post(evento);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the caller's JSON to the e-mail path and reports through SegundaViaEvento as well. A
     * subscriber to that type therefore gets replies from both this method and
     * consultarSegundaViaFatura, and cannot tell them apart by event type alone.
     */
    public void enviarEmailFatura(String Json) {

        String request = _contexto.getResources().getString(R.string.ENDERECOCONEXAO) +
                "Fatura/enviarPorEmail";

        final SegundaViaEvento evento = new SegundaViaEvento();

        try {

            final NetworkInfo info = NetworkHelper.getNetworkInfo(_contexto);
            final boolean isMobileConnected = NetworkHelper.isMobileConnected(_contexto);
            final boolean isConnectedFast = NetworkHelper.isConnectedFast(_contexto);

            IonHelper.Builder<JsonObject> builder = new IonHelper.Builder<>(_contexto)
                    .load("POST", request)
                    .header("Content-type", "application/json")
                    .setStringBody(Json);

            builder.asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                @Override
                public void onResult(JsonObject result) {
                    evento.retornoFatura = result;
                    BusProvider.getInstance().post(evento);
                }

                @Override
                public void onError(Exception ex) {
                    evento.mensagemErro = validarErroRequisicao(ex, info, isMobileConnected, isConnectedFast);
                    BusProvider.getInstance().post(evento);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void enviarImagemRevistoria(ClasseImagemDTO classeImagemDTO) {
        // The SGA resource is the entire URL here, with no path appended. It is read through
        // getString on the Context, which returns the same resource string as going through
        // getResources.
        String request = _contexto.getString(R.string.ENDERECOCONEXAOSGA);

        final EnviarImagemRevistoriaEvento evento = new EnviarImagemRevistoriaEvento();

        // As in refazerLogin, the DTO is serialized outside the try block, so a Gson failure
        // propagates to the caller.
        String json = new Gson().toJson(classeImagemDTO);

        try {
            final NetworkInfo info = NetworkHelper.getNetworkInfo(_contexto);
            final boolean isMobileConnected = NetworkHelper.isMobileConnected(_contexto);
            final boolean isConnectedFast = NetworkHelper.isConnectedFast(_contexto);


            IonHelper.Builder<JsonObject> builder = new IonHelper.Builder<JsonObject>(_contexto)
                    .load("POST", request)
                    .header("Content-type", "application/json")
                    .setStringBody(json);

            builder.asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                @Override
                public void onResult(JsonObject jsonObject) {
                    // Success stores the reply in retornoEnvioImagemRevistoria. This is the only
                    // field of this event that this method fills on the success path.
                    evento.retornoEnvioImagemRevistoria = jsonObject;
                    BusProvider.getInstance().post(evento);
                }

                @Override
                public void onError(Exception ex) {
                    evento.mensagemErro = validarErroRequisicao(ex, info, isMobileConnected, isConnectedFast);
                    BusProvider.getInstance().post(evento);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the caller's JSON to the revistoria request path and reports through
     * EnvioEmailRevistoriaEvento, using the same snapshot and listener pattern as the other
     * methods.
     */
    public void solicitarRevistoria(String Json) {

        String request = _contexto.getResources().getString(R.string.ENDERECOCONEXAO) +
                "Revistoria/solicitarRevistoria";

        final EnvioEmailRevistoriaEvento evento = new EnvioEmailRevistoriaEvento();

        try {

            final NetworkInfo info = NetworkHelper.getNetworkInfo(_contexto);
            final boolean isMobileConnected = NetworkHelper.isMobileConnected(_contexto);
            final boolean isConnectedFast = NetworkHelper.isConnectedFast(_contexto);

            IonHelper.Builder<JsonObject> builder = new IonHelper.Builder<>(_contexto)
                    .load("POST", request)
                    .header("Content-type", "application/json")
                    .setStringBody(Json);

            builder.asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                @Override
                public void onResult(JsonObject result) {
                    evento.retornoEnvioEmailRevistoria = result;
                    BusProvider.getInstance().post(evento);
                }

                @Override
                public void onError(Exception ex) {
                    evento.mensagemErro = validarErroRequisicao(ex, info, isMobileConnected, isConnectedFast);
                    BusProvider.getInstance().post(evento);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the caller's JSON to the permission query path. The reply or error reaches subscribers
     * as a PermissionRevistoriaEvento.
     */
    public void consultarPermissaoRevistoria(String Json) {

        String request = _contexto.getResources().getString(R.string.ENDERECOCONEXAO) +
                "Revistoria/consultarPermissaoRevistoria";

        final PermissaoRevistoriaEvento evento = new PermissaoRevistoriaEvento();

        try {

            final NetworkInfo info = NetworkHelper.getNetworkInfo(_contexto);
            final boolean isMobileConnected = NetworkHelper.isMobileConnected(_contexto);
            final boolean isConnectedFast = NetworkHelper.isConnectedFast(_contexto);

            IonHelper.Builder<JsonObject> builder = new IonHelper.Builder<>(_contexto)
                    .load("POST", request)
                    .header("Content-type", "application/json")
                    .setStringBody(Json);

            builder.asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                @Override
                public void onResult(JsonObject result) {
                    evento.retornoPermissaoRevistoria = result;
                    BusProvider.getInstance().post(evento);
                }

                @Override
                public void onError(Exception ex) {
                    evento.mensagemErro = validarErroRequisicao(ex, info, isMobileConnected, isConnectedFast);
                    BusProvider.getInstance().post(evento);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes ready-made JSON instead of a DTO and reports through AutenticarAssociadoSGAEvento. It
     * uses getString on the Context where most methods use getResources, and both give the same
     * string.
     */
    public void autenticarAssociado(String Json) {

        String request = _contexto.getString(R.string.ENDERECOCONEXAO) +
                "Login/autenticarAssociadoSga";

        final AutenticarAssociadoSGAEvento evento = new AutenticarAssociadoSGAEvento();

        try {

            final NetworkInfo info = NetworkHelper.getNetworkInfo(_contexto);
            final boolean isMobileConnected = NetworkHelper.isMobileConnected(_contexto);
            final boolean isConnectedFast = NetworkHelper.isConnectedFast(_contexto);

            IonHelper.Builder<JsonObject> builder = new IonHelper.Builder<>(_contexto)
                    .load("POST", request)
                    .header("Content-type", "application/json")
                    .setStringBody(Json);

            builder.asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                @Override
                public void onResult(JsonObject jsonObject) {
                    evento.retornoAutenticacao = jsonObject;
                    BusProvider.getInstance().post(evento);
                }

                @Override
                public void onError(Exception e) {
                    evento.mensagemErro = validarErroRequisicao(e, info, isMobileConnected, isConnectedFast);
                    BusProvider.getInstance().post(evento);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends card and bill data as form parameters rather than JSON. The request is authorized with
     * the caller's token, which is placed after the Bearer prefix in the Authorization header.
     */
    public void criarTransacaoAvulsaPayments(ClasseEntradaPagamentoAvulso pagamentoAvulso,
                                             String token) {

        // The payments resource is the whole URL, with no path appended.
        String request = _contexto.getResources().getString(R.string.ENDERECOCONEXAOPAYMENTS);


        // Exactly eight DTO getters are copied into named form fields. Any other DTO field is not
        // sent, so adding a field to the request needs a matching put here.
        Map<String, Object> stringObjectMap = new HashMap<>();

        stringObjectMap.put("ambiente", pagamentoAvulso.getAmbiente());
        stringObjectMap.put("ano_validade_cartao", pagamentoAvulso.getAno_validade_cartao());
        stringObjectMap.put("mes_validade_cartao", pagamentoAvulso.getMes_validade_cartao());
        stringObjectMap.put("codigo_seguranca", pagamentoAvulso.getCodigo_seguranca());
        stringObjectMap.put("id_associado", pagamentoAvulso.getId_associado());
        stringObjectMap.put("id_boleto", pagamentoAvulso.getId_boleto());
        stringObjectMap.put("nome_cartao", pagamentoAvulso.getNome_cartao());
        stringObjectMap.put("numero_cartao", pagamentoAvulso.getNumero_cartao());

        final TransacaoAvulsaEvento evento = new TransacaoAvulsaEvento();

        try {

            final NetworkInfo info = NetworkHelper.getNetworkInfo(_contexto);
            final boolean isMobileConnected = NetworkHelper.isMobileConnected(_contexto);
            final boolean isConnectedFast = NetworkHelper.isConnectedFast(_contexto);

            // The Content-Type here is form encoding, which matches setBodyParameter. The header
            // name is capitalized differently from the other methods, but HTTP header names are
            // not case-sensitive.
            IonHelper.Builder<JsonObject> builder = new IonHelper.Builder<>(_contexto)
                    .load("POST", request)
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .header("Authorization", "Bearer " + token)
                    .setBodyParameter(stringObjectMap);

            builder.asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                @Override
                public void onResult(JsonObject result) {
                    evento.retornoTransacao = result;
                    BusProvider.getInstance().post(evento);
                }

                @Override
                public void onError(Exception ex) {
                    evento.mensagemErro = validarErroRequisicao(ex, info, isMobileConnected, isConnectedFast);
                    BusProvider.getInstance().post(evento);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Everything, including URL building and event creation, sits inside the try block here. Even
     * a failed resource lookup is only printed, and no event is posted.
     */
    public void obterChavePublicaPagarme(String chaveApi) {

        try {

            // chaveApi is added to the query string exactly as given, with no encoding. A key
            // containing characters that are reserved in URLs would change the query.
            String request = _contexto.getString(R.string.ENDERECOCONEXAOPAGARME) +
                    "transactions/card_hash_key?api_key=" + chaveApi;

            final ChavePublicaPagarmeEvento evento = new ChavePublicaPagarmeEvento();

            final NetworkInfo info = NetworkHelper.getNetworkInfo(_contexto);
            final boolean isMobileConnected = NetworkHelper.isMobileConnected(_contexto);
            final boolean isConnectedFast = NetworkHelper.isConnectedFast(_contexto);


            // This is a GET with no body, so the URL alone carries the key to the server.
            IonHelper.Builder<JsonObject> builder = new IonHelper.Builder<>(_contexto)
                    .load("GET", request)
                    .header("Content-type", "application/json");

            builder.asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                @Override
                public void onResult(JsonObject result) {
                    // The reply is stored untouched in retornoChavePublicaPagarme for the
                    // subscriber to read.
                    evento.retornoChavePublicaPagarme = result;
                    BusProvider.getInstance().post(evento);
                }

                @Override
                public void onError(Exception ex) {
                    evento.mensagemErro = validarErroRequisicao(ex, info, isMobileConnected, isConnectedFast);
                    BusProvider.getInstance().post(evento);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializes the card DTO and posts it to the cards path, with the key in the query string.
     * Serialization happens inside the try block here, so a Gson failure is printed rather than
     * thrown to the caller, unlike refazerLogin.
     */
    public void validarCartaoPagarme(ClasseEntradaCartaoCreditoPagarme cartaoCreditoPagarme,
                                     String chaveApi) {

        try {

            String json = new Gson().toJson(cartaoCreditoPagarme);

            String request = _contexto.getString(R.string.ENDERECOCONEXAOPAGARME) +
                    "cards?api_key=" + chaveApi;

            final ValidacaoPagarmeEvento evento = new ValidacaoPagarmeEvento();

            final NetworkInfo info = NetworkHelper.getNetworkInfo(_contexto);
            final boolean isMobileConnected = NetworkHelper.isMobileConnected(_contexto);
            final boolean isConnectedFast = NetworkHelper.isConnectedFast(_contexto);


            IonHelper.Builder<JsonObject> builder = new IonHelper.Builder<>(_contexto)
                    .load("POST", request)
                    .header("Content-type", "application/json")
                    .setStringBody(json);

            builder.asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                @Override
                public void onResult(JsonObject result) {
                    // Success fills retornoValidacaoPagarme with the reply. Failure fills
                    // mensagemErro through the shared classifier below.
                    evento.retornoValidacaoPagarme = result;
                    BusProvider.getInstance().post(evento);
                }

                @Override
                public void onError(Exception ex) {
                    evento.mensagemErro = validarErroRequisicao(ex, info, isMobileConnected, isConnectedFast);
                    BusProvider.getInstance().post(evento);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to the bare SGA address, just like enviarImagemRevistoria, consultarMeusCartoes and
     * removerCartaoSGA. Only the body and the event type differ among these four calls.
     */
    public void salvarDadosCartao(String json) {

        String request = _contexto.getString(R.string.ENDERECOCONEXAOSGA);

        final SalvarCartaoSgaEvento evento = new SalvarCartaoSgaEvento();

        try {
            final NetworkInfo info = NetworkHelper.getNetworkInfo(_contexto);
            final boolean isMobileConnected = NetworkHelper.isMobileConnected(_contexto);
            final boolean isConnectedFast = NetworkHelper.isConnectedFast(_contexto);

            IonHelper.Builder<JsonObject> builder = new IonHelper.Builder<>(_contexto)
                    .load("POST", request)
                    .header("Content-type", "application/json")
                    .setStringBody(json);

            builder.asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                @Override
                public void onResult(JsonObject jsonObject) {
                    evento.retornoSalvarCartaoSga = jsonObject;
                    BusProvider.getInstance().post(evento);
                }

                @Override
                public void onError(Exception ex) {
                    evento.mensagemErro = validarErroRequisicao(ex, info, isMobileConnected, isConnectedFast);
                    BusProvider.getInstance().post(evento);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request shape as salvarDadosCartao, but the reply is also logged and is reported
     * through MeusCartoesEvento.
     */
    public void consultarMeusCartoes(String json) {

        String request = _contexto.getString(R.string.ENDERECOCONEXAOSGA);

        final MeusCartoesEvento evento = new MeusCartoesEvento();

        try {
            final NetworkInfo info = NetworkHelper.getNetworkInfo(_contexto);
            final boolean isMobileConnected = NetworkHelper.isMobileConnected(_contexto);
            final boolean isConnectedFast = NetworkHelper.isConnectedFast(_contexto);

            IonHelper.Builder<JsonObject> builder = new IonHelper.Builder<>(_contexto)
                    .load("POST", request)
                    .header("Content-type", "application/json")
                    .setStringBody(json);

            builder.asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                @Override
                public void onResult(JsonObject jsonObject) {
                    // The whole reply is written to the debug log under the tag meusCartoes before
                    // it is posted. String.valueOf logs a null reply as the text null instead of
                    // throwing.
                    Log.d("meusCartoes", String.valueOf(jsonObject));
                    evento.retornoMeusCartoes = jsonObject;
                    BusProvider.getInstance().post(evento);
                }

                @Override
                public void onError(Exception ex) {
                    // The raw exception message goes to the debug log before the user-facing
                    // message is built; String.valueOf logs a null message as "null" instead of
                    // throwing.
                    Log.d("meusCartoesErro", String.valueOf(ex.getMessage()));
                    evento.mensagemErro = validarErroRequisicao(ex, info, isMobileConnected, isConnectedFast);
                    BusProvider.getInstance().post(evento);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the caller's JSON to the bare SGA address and reports through RemoverCartaoEvento. The
     * body decides which card the server acts on.
     */
    public void removerCartaoSGA(String json) {

        String request = _contexto.getString(R.string.ENDERECOCONEXAOSGA);

        final RemoverCartaoEvento evento = new RemoverCartaoEvento();

        try {
            final NetworkInfo info = NetworkHelper.getNetworkInfo(_contexto);
            final boolean isMobileConnected = NetworkHelper.isMobileConnected(_contexto);
            final boolean isConnectedFast = NetworkHelper.isConnectedFast(_contexto);

            IonHelper.Builder<JsonObject> builder = new IonHelper.Builder<>(_contexto)
                    .load("POST", request)
                    .header("Content-type", "application/json")
                    .setStringBody(json);

            builder.asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                @Override
                public void onResult(JsonObject jsonObject) {
                    evento.retornoRemoverCartao = jsonObject;
                    BusProvider.getInstance().post(evento);
                }

                @Override
                public void onError(Exception ex) {
                    evento.mensagemErro = validarErroRequisicao(ex, info, isMobileConnected, isConnectedFast);
                    BusProvider.getInstance().post(evento);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the caller's JSON to the path for accepting the terms and reports through
     * AceitarTermoPaymentsEvento.
     */
    public void aceitarTermoHinovaPayments(String json) {

        String request = _contexto.getResources().getString(R.string.ENDERECOCONEXAO) +
                "Auditoria/aceitarTermoHinovaPayments";

        final AceitarTermoPaymentsEvento evento = new AceitarTermoPaymentsEvento();

        try {

            final NetworkInfo info = NetworkHelper.getNetworkInfo(_contexto);
            final boolean isMobileConnected = NetworkHelper.isMobileConnected(_contexto);
            final boolean isConnectedFast = NetworkHelper.isConnectedFast(_contexto);

            IonHelper.Builder<JsonObject> builder = new IonHelper.Builder<>(_contexto)
                    .load("POST", request)
                    .header("Content-type", "application/json")
                    .setStringBody(json);

            builder.asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                @Override
                public void onResult(JsonObject jsonObject) {
                    // Both outcomes are logged under their own tags before the event is posted,
                    // the same way as in consultarMeusCartoes.
                    Log.d("aceitarTermo", String.valueOf(jsonObject));
                    evento.retornoAceitarTermo = jsonObject;
                    BusProvider.getInstance().post(evento);
                }

                @Override
                public void onError(Exception ex) {
                    // String.valueOf keeps a null exception message from throwing while it is
                    // logged.
                    Log.d("aceitarTermoErro", String.valueOf(ex.getMessage()));
                    evento.mensagemErro = validarErroRequisicao(ex, info, isMobileConnected, isConnectedFast);
                    BusProvider.getInstance().post(evento);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a failed request into a message for the user. The checks run in a fixed order: the
     * status of a NetworkException, then a timeout, then the network snapshot, then the exception
     * text. The first match wins, so a 500 on a poor connection still reports the server error.
     * The method is public and does not depend on the Context, so it can be called with any
     * exception and snapshot.
     */
    public String validarErroRequisicao(Exception ex, NetworkInfo info, boolean isMobileConnected, boolean isConnectedFast) {

        // Default text, returned when no branch below replaces it. The trailing -1 marks this
        // fallback, and -2 marks a failure while the message itself was being built.
        String msgFalha = "Ocorreu uma falha ao comunicar com servidor. -1";


        try {
            if (ex instanceof NetworkException) {

                // Only 406 and 500 get their own handling. Every other status falls to the generic
                // transaction failure text.
                switch (((NetworkException) ex).getStatusCode()) {
                    case 406:
                        // contains is a substring test on the raw body, not a key lookup. For the
                        // body {"error":["Cartão inválido"]}, parsing yields Cartão inválido. A
                        // body like {"msg":"error"} also passes the test, but get("error") then
                        // returns null, and the exception that follows leads to the -2 text.
                        if (((NetworkException) ex).getJsonError().contains("error")) {
                            JsonObject jsonObject = new JsonParser()
                                    .parse(((NetworkException) ex).getJsonError())
                                    .getAsJsonObject();
                            // Only the first element of the error array is shown. For
                            // {"error":["a","b"]} the user sees a, and an empty array throws and
                            // falls to the -2 text.
                            msgFalha = jsonObject.get("error")
                                    .getAsJsonArray()
                                    .get(0)
                                    .getAsString();
                        } else {
                            // A 406 body that does not contain the substring is shown to the user
                            // word for word.
                            msgFalha = ((NetworkException) ex).getJsonError();
                        }
                        break;
                    case 500:
                        msgFalha = "Falha no Servidor. Erro 500";
                        break;
                    default:
                        // Every status other than 406 and 500 gets this text, including other 4xx
                        // codes and redirects.
                        msgFalha = "Falha ao realizar transação.";
                }


            } else if (ex instanceof TimeoutException) {
                // The match is on java.util.concurrent.TimeoutException only. A timeout reported
                // as a NetworkException is classified by its status above instead.
                msgFalha = "Tempo limite esgotado";
            } else if (info == null || !isMobileConnected || !isConnectedFast) {
                // Reached only for exceptions that are neither NetworkException nor
                // TimeoutException. A null info or a false flag in the snapshot taken before
                // sending gives connection advice, whatever the exception says.
                msgFalha = "Favor verificar sua conexão de internet.";
            } else {
                // At this point info is not null and both flags are true, so the message text
                // alone decides. If getMessage returns null, the call throws inside the try block
                // and the -2 text is returned.
                if (ex.getMessage().contains("failed") && isConnectedFast) {
                    msgFalha = "Um erro foi detectado. Contate o Administrador. ";
                } else {
                    msgFalha = "Ocorreu uma falha ao comunicar com servidor. -1";
                }
            }
        } catch (Exception ex1) {
            // Any exception thrown while the message is being built, such as an unexpected 406
            // body or a null message, is caught here. The caller always receives a string and
            // never an exception.
            msgFalha = "Ocorreu uma falha ao comunicar com servidor. -2 ";
        }

        return msgFalha;
    }


}
