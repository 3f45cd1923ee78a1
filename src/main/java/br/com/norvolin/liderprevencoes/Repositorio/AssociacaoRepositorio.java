/*
 * Sends JSON POST requests to a backend and to a separate push server, and reports each outcome
 * asynchronously as an event posted on the shared bus from BusProvider. Each public request method
 * follows one pattern: build the URL from a string resource plus a path, create a fresh event
 * object, and snapshot connectivity before sending. It then starts an IonHelper POST with a JSON
 * content type and the caller's body. On success the listener stores the response in the event's
 * result field; on failure it stores a message from validarErroRequisicao; either way it posts
 * that same event. Callers get nothing back directly and must be subscribed on the bus for the
 * matching event type; the only state shared across calls is the Context.
 */
package br.com.norvolin.liderprevencoes.Repositorio;

import android.content.Context;
import android.net.NetworkInfo;

import br.com.norvolin.liderprevencoes.DTO.ClasseEntradaRedefinirSenhaAssociadoSGA;
import br.com.norvolin.liderprevencoes.DTO.ClasseNovaSenhaDTO;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Repositorio.Evento.AssociacaoEvento;
import br.com.norvolin.liderprevencoes.Repositorio.Evento.BeneficioEvento;
import br.com.norvolin.liderprevencoes.Repositorio.Evento.CategoriaBeneficioEvento;
import br.com.norvolin.liderprevencoes.Repositorio.Evento.CotacaoEvento;
import br.com.norvolin.liderprevencoes.Repositorio.Evento.FilialAssociacaoEvento;
import br.com.norvolin.liderprevencoes.Repositorio.Evento.FurtoRouboEvento;
import br.com.norvolin.liderprevencoes.Repositorio.Evento.FurtoRouboHistoricoEvento;
import br.com.norvolin.liderprevencoes.Repositorio.Evento.IndicacaoEvento;
import br.com.norvolin.liderprevencoes.Repositorio.Evento.LembrarSenhaEvento;
import br.com.norvolin.liderprevencoes.Repositorio.Evento.LoginEvento;
import br.com.norvolin.liderprevencoes.Repositorio.Evento.NovaSenhaEvento;
import br.com.norvolin.liderprevencoes.Repositorio.Evento.OficinaAvaliacaoEvento;
import br.com.norvolin.liderprevencoes.Repositorio.Evento.OficinaEvento;
import br.com.norvolin.liderprevencoes.Repositorio.Evento.OficinaFotosEvento;
import br.com.norvolin.liderprevencoes.Repositorio.Evento.PromocaoEvento;
import br.com.norvolin.liderprevencoes.Repositorio.Evento.PushEvento;
import br.com.norvolin.liderprevencoes.Util.BusProvider;
import br.com.nortemobile.networkhelper.NetworkHelper;
import br.com.nortemobile.networkhelper.error.NetworkException;
import br.com.nortemobile.networkhelper.ion.IonHelper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeoutException;

/**
 * Stateless apart from the Context, so one instance can issue any number of requests, each with
 * its own event object and listener.
 */
public class AssociacaoRepositorio {
    /**
     * Used to read the base-address string resources, to query connectivity and to construct every
     * IonHelper builder, so it must stay valid while requests are in flight.
     */
    private Context _contexto;

    /**
     * Keeps the given Context as is; no request is made until one of the public methods is called.
     */
    public AssociacaoRepositorio(Context contexto) {
        this._contexto = contexto;
    }

    /**
     * Registers a push token by posting the caller's already serialized body to the push server.
     * It is the only method that reads the reply as plain text and not as JSON; the result still
     * reaches subscribers as a PushEvent.
     */
    public void cadastrarTokenPushServer(final String parametros) {

        // Uses the ENDERECOPUSHSERVER base, not ENDERECOCONEXAO like the other methods, so the
        // push server can live at a different host from the rest of the API.
        final String URLCadastrarTokenPush = _contexto.getResources().getString(R.string.ENDERECOPUSHSERVER) + "Assinatura/InscreverTokenSgaAssociado";

        // Created per call and captured by the anonymous listener, so concurrent calls never share
        // or overwrite each other's event.
        final PushEvento pushEvento = new PushEvento();


        try {
            //acesso a internet
            final NetworkInfo redeMovel = NetworkHelper.getNetworkInfo(_contexto);
            // Connectivity is sampled here, before the request starts, and captured as finals; an
            // error message therefore reflects the network state at send time, not at the moment
            // the failure arrives.
            final boolean estaConectado = NetworkHelper.isMobileConnected(_contexto);
            final boolean conexaoRapida = NetworkHelper.isConnectedFast(_contexto);

            // The body is sent exactly as given, so parametros must already be valid JSON text for
            // the Content-type header to be accurate.
            IonHelper.Builder<String> builderTokenPush = new IonHelper.Builder<String>(_contexto).load("POST", URLCadastrarTokenPush)
                    .header("Content-type", "application/json")
                    .setStringBody(parametros);

            // asString hands the raw response text to onResult, with no JSON parsing of the reply.
            builderTokenPush.asString(new IonHelper.IonHelperListener<String>() {
                @Override
                public void onResult(String result) {

                    // Resposta em texto embrulhada num objeto JSON
                    JsonObject objetoRegistro = new JsonObject();

                    // Wraps the text under the key "retorno" so subscribers can read it from a
                    // JsonObject like the other events; a reply "OK" becomes {"retorno":"OK"}.
                    objetoRegistro.addProperty("retorno", result);

                    pushEvento.retornoPush = objetoRegistro;
                    // Success and failure post the same event instance; a subscriber tells them
                    // apart by whether retornoPush or mensagemErro has been filled.
                    BusProvider.getInstance().post(pushEvento);

                }

                @Override
                public void onError(Exception exception) {
                    // Turns the exception plus the connectivity snapshot into a user-facing
                    // message; retornoPush stays unset on this path.
                    pushEvento.mensagemErro = validarErroRequisicao(exception, redeMovel, estaConectado, conexaoRapida);
                    BusProvider.getInstance().post(pushEvento);
                }
            });

        } catch (Exception ex) {
        }
    }

    /**
     * Fetches the association's data; the JSON response is delivered unchanged in
     * AssociacaoEvento.retornoAssociacao.
     */
    public void consultarAssociacao(final String parametros) {
        final String URLConsultarAssociacao = _contexto.getResources().getString(R.string.ENDERECOCONEXAO) + "Associacao/consultarDadosAssociacao";

        // The event's result field is only assigned in onResult and mensagemErro only in onError,
        // so exactly one of them is set when it is posted.
        final AssociacaoEvento associacaoEvento = new AssociacaoEvento();


        try {
            //acesso a internet
            final NetworkInfo redeMovel = NetworkHelper.getNetworkInfo(_contexto);
            final boolean estaConectado = NetworkHelper.isMobileConnected(_contexto);
            final boolean conexaoRapida = NetworkHelper.isConnectedFast(_contexto);

            // asJsonObject below expects the response body to parse as a JSON object; a reply that
            // does not parse ends in onError instead.
            IonHelper.Builder<JsonObject> builderAssociacao = new IonHelper.Builder<JsonObject>(_contexto).load("POST", URLConsultarAssociacao)
                    .header("Content-type", "application/json")
                    .setStringBody(parametros);


            builderAssociacao.asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                @Override
                public void onResult(JsonObject result) {

                    // The JsonObject is stored as received; interpreting its fields is left to the
                    // subscriber.
                    associacaoEvento.retornoAssociacao = result;

                    BusProvider.getInstance().post(associacaoEvento);

                }

                @Override
                public void onError(Exception exception) {
                    // Any failure, whether an HTTP status, a timeout or a local network problem,
                    // is reduced to one of the strings built by validarErroRequisicao.
                    associacaoEvento.mensagemErro = validarErroRequisicao(exception, redeMovel, estaConectado, conexaoRapida);
                    BusProvider.getInstance().post(associacaoEvento);
                }
            });

        } catch (Exception ex) {
        }
    }

    /**
     * Authenticates the associate against Login/autenticarAssociadoSGA and reports through
     * LoginEvent; parametros carries the credentials as JSON text.
     */
    public void consultarAssociado(final String parametros) {
        final String URLConsultarSenha = _contexto.getResources().getString(R.string.ENDERECOCONEXAO) + "Login/autenticarAssociadoSGA";

        final LoginEvento loginEvento = new LoginEvento();
        // If anything in this block throws before the listener is registered, the catch ends the
        // call silently and no LoginEvento is posted, so a subscriber waiting for it receives
        // nothing.
        try {
            //acesso a internet
            final NetworkInfo redeMovel = NetworkHelper.getNetworkInfo(_contexto);
            final boolean estaConectado = NetworkHelper.isMobileConnected(_contexto);
            final boolean conexaoRapida = NetworkHelper.isConnectedFast(_contexto);

            IonHelper.Builder<JsonObject> builderSenha = new IonHelper.Builder<JsonObject>(_contexto).load("POST", URLConsultarSenha)
                    .header("Content-type", "application/json")
                    .setStringBody(parametros);


            builderSenha.asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                @Override
                public void onResult(JsonObject result) {
                    // Login success here only means the server answered with a JSON object;
                    // whether the credentials were accepted has to be read from the result.
                    loginEvento.retornoLogin = result;
                    BusProvider.getInstance().post(loginEvento);
                }

                @Override
                public void onError(Exception exception) {
                    loginEvento.mensagemErro = validarErroRequisicao(exception, redeMovel, estaConectado, conexaoRapida);
                    BusProvider.getInstance().post(loginEvento);
                }
            });

        } catch (Exception ex) {
        }
    }

    /**
     * Requests the benefits for a category given in parametros and posts a BeneficioEvento.
     */
    public void consularBeneficiosPorCategoria(final String parametros) {
        final String URLConsultarBeneficios = _contexto.getResources().getString(R.string.ENDERECOCONEXAO) + "Beneficios/consultarBeneficiosAssociacao";

        final BeneficioEvento beneficioEvento = new BeneficioEvento();


        try {
            //acesso a internet
            final NetworkInfo redeMovel = NetworkHelper.getNetworkInfo(_contexto);
            final boolean estaConectado = NetworkHelper.isMobileConnected(_contexto);
            final boolean conexaoRapida = NetworkHelper.isConnectedFast(_contexto);

            IonHelper.Builder<JsonObject> builderBeneficios = new IonHelper.Builder<JsonObject>(_contexto).load("POST", URLConsultarBeneficios)
                    .header("Content-type", "application/json")
                    .setStringBody(parametros);


            // The callback runs later, after this method has already returned; the caller cannot
            // block on or cancel the request through this class.
            builderBeneficios.asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                @Override
                public void onResult(JsonObject result) {

                    beneficioEvento.retornoBeneficio = result;

                    BusProvider.getInstance().post(beneficioEvento);

                }

                @Override
                public void onError(Exception exception) {
                    // The snapshot values captured above are reused here even though the callback
                    // runs later, so a network drop after sending is not reflected.
                    beneficioEvento.mensagemErro = validarErroRequisicao(exception, redeMovel, estaConectado, conexaoRapida);
                    BusProvider.getInstance().post(beneficioEvento);
                }
            });

        } catch (Exception ex) {
        }
    }

    /**
     * Fetches the list of benefit categories, which feeds the per-category lookup in
     * consularBeneficiosPorCategoria.
     */
    public void consularCategoriasBeneficio(final String parametros) {
        final String URLConsultarCategorias = _contexto.getResources().getString(R.string.ENDERECOCONEXAO) + "CategoriaBeneficio/consultarCategoriaBeneficios";

        final CategoriaBeneficioEvento categoriaBeneficioEvento = new CategoriaBeneficioEvento();


        try {
            //acesso a internet
            final NetworkInfo redeMovel = NetworkHelper.getNetworkInfo(_contexto);
            final boolean estaConectado = NetworkHelper.isMobileConnected(_contexto);
            final boolean conexaoRapida = NetworkHelper.isConnectedFast(_contexto);

            IonHelper.Builder<JsonObject> builderCategorias = new IonHelper.Builder<JsonObject>(_contexto).load("POST", URLConsultarCategorias)
                    .header("Content-type", "application/json")
                    .setStringBody(parametros);


            builderCategorias.asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                @Override
                public void onResult(JsonObject result) {

                    // Stored under retornoCategorias, the field subscribers of
                    // CategoriaBeneficioEvento read on success.
                    categoriaBeneficioEvento.retornoCategorias = result;

                    BusProvider.getInstance().post(categoriaBeneficioEvento);

                }

                @Override
                public void onError(Exception exception) {
                    categoriaBeneficioEvento.mensagemErro = validarErroRequisicao(exception, redeMovel, estaConectado, conexaoRapida);
                    BusProvider.getInstance().post(categoriaBeneficioEvento);
                }
            });

        } catch (Exception ex) {
        }
    }

    /**
     * Reads the history of theft and robbery notices; it posts FurtoRouboHistoricoEvento, a
     * different type from the one enviarAvisoFurtoRoubo posts, so each screen can subscribe to
     * just its own result.
     */
    public void consultarFurtoRoubo(final String parametros) {
        final String URLConsultarFurtoRoubo = _contexto.getResources().getString(R.string.ENDERECOCONEXAO) + "FurtoRoubo/consultarHistoricoAvisoFurtoRoubo";

        final FurtoRouboHistoricoEvento furtoRouboEvento = new FurtoRouboHistoricoEvento();


        try {
            //acesso a internet
            final NetworkInfo redeMovel = NetworkHelper.getNetworkInfo(_contexto);
            final boolean estaConectado = NetworkHelper.isMobileConnected(_contexto);
            final boolean conexaoRapida = NetworkHelper.isConnectedFast(_contexto);

            IonHelper.Builder<JsonObject> builderFurtoRoubo = new IonHelper.Builder<JsonObject>(_contexto).load("POST", URLConsultarFurtoRoubo)
                    .header("Content-type", "application/json")
                    .setStringBody(parametros);


            builderFurtoRoubo.asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                @Override
                public void onResult(JsonObject result) {
                    // The whole history reply goes into a single field; no paging or splitting
                    // happens here.
                    furtoRouboEvento.retornoFurtoRoubo = result;
                    BusProvider.getInstance().post(furtoRouboEvento);
                }

                @Override
                public void onError(Exception exception) {
                    furtoRouboEvento.mensagemErro = validarErroRequisicao(exception, redeMovel, estaConectado, conexaoRapida);
                    BusProvider.getInstance().post(furtoRouboEvento);
                }
            });

        } catch (Exception ex) {
        }
    }

    /**
     * Requests the association's branch offices and posts a FilialAssociacaoEvento.
     */
    public void consultarOndeEstamos(final String parametros) {
        // The path ends in "?", but nothing is appended after it; the parameters travel in the
        // POST body like every other call.
        final String URLConsultarFilialAssociacao = _contexto.getResources().getString(R.string.ENDERECOCONEXAO) + "FilialAssociacao/consultarFilialAssociacao?";

        final FilialAssociacaoEvento filialAssociacaoEvento = new FilialAssociacaoEvento();
        try {
            //acesso a internet
            final NetworkInfo redeMovel = NetworkHelper.getNetworkInfo(_contexto);
            final boolean estaConectado = NetworkHelper.isMobileConnected(_contexto);
            final boolean conexaoRapida = NetworkHelper.isConnectedFast(_contexto);

            IonHelper.Builder<JsonObject> builderFilial = new IonHelper.Builder<JsonObject>(_contexto).load("POST", URLConsultarFilialAssociacao)
                    .header("Content-type", "application/json")
                    .setStringBody(parametros);


            // Same success and error handling as the other methods; only the event type and its
            // result field differ.
            builderFilial.asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                @Override
                public void onResult(JsonObject result) {
                    filialAssociacaoEvento.retornoFilial = result;
                    BusProvider.getInstance().post(filialAssociacaoEvento);
                }

                @Override
                public void onError(Exception exception) {
                    filialAssociacaoEvento.mensagemErro = validarErroRequisicao(exception, redeMovel, estaConectado, conexaoRapida);
                    BusProvider.getInstance().post(filialAssociacaoEvento);
                }
            });

        } catch (Exception ex) {
        }
    }

    /**
     * Lists partner workshops; it shares the trailing "?" URL form and the body-only parameters of
     * consultarOndeEstamos.
     */
    public void consultarOficina(final String parametros) {
        final String URLConsultarOficinas = _contexto.getResources().getString(R.string.ENDERECOCONEXAO) + "Oficina/consultarOficinasAssociacao?";

        final OficinaEvento oficinaEvento = new OficinaEvento();
        try {
            //acesso a internet
            final NetworkInfo redeMovel = NetworkHelper.getNetworkInfo(_contexto);
            final boolean estaConectado = NetworkHelper.isMobileConnected(_contexto);
            final boolean conexaoRapida = NetworkHelper.isConnectedFast(_contexto);

            IonHelper.Builder<JsonObject> builderOficina = new IonHelper.Builder<JsonObject>(_contexto).load("POST", URLConsultarOficinas)
                    .header("Content-type", "application/json")
                    .setStringBody(parametros);


            builderOficina.asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                @Override
                public void onResult(JsonObject result) {
                    // Stored in OficinaEvento.retornoOficina, which the photo-workshop method
                    // below also uses as its field name but on a different event type.
                    oficinaEvento.retornoOficina = result;
                    BusProvider.getInstance().post(oficinaEvento);
                }

                @Override
                public void onError(Exception exception) {
                    oficinaEvento.mensagemErro = validarErroRequisicao(exception, redeMovel, estaConectado, conexaoRapida);
                    BusProvider.getInstance().post(oficinaEvento);
                }
            });

        } catch (Exception ex) {
            // This catch prints the stack trace, as do the avaliação and both password methods;
            // the other methods catch without any output.
            ex.printStackTrace();
        }
    }

    /**
     * Queries workshops from the OficinaSinistros path and reports through OficinaFotosEvento, not
     * OficinaEvento, so its replies never reach subscribers of the plain workshop list.
     */
    public void consultarOficinaSinistros(final String parametros) {
        final String URLConsultarOficinas = _contexto.getResources().getString(R.string.ENDERECOCONEXAO) + "OficinaSinistros/consultarOficinasSinistros";

        final OficinaFotosEvento oficinaEvento = new OficinaFotosEvento();
        try {
            //acesso a internet
            final NetworkInfo redeMovel = NetworkHelper.getNetworkInfo(_contexto);
            final boolean estaConectado = NetworkHelper.isMobileConnected(_contexto);
            final boolean conexaoRapida = NetworkHelper.isConnectedFast(_contexto);

            IonHelper.Builder<JsonObject> builderOficina = new IonHelper.Builder<JsonObject>(_contexto).load("POST", URLConsultarOficinas)
                    .header("Content-type", "application/json")
                    .setStringBody(parametros);


            builderOficina.asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                @Override
                public void onResult(JsonObject result) {
                    // The variable is named like the one in consultarOficina but holds an
                    // OficinaFotosEvento; retornoOficina here is that type's field.
                    oficinaEvento.retornoOficina = result;
                    BusProvider.getInstance().post(oficinaEvento);
                }

                @Override
                public void onError(Exception exception) {
                    oficinaEvento.mensagemErro = validarErroRequisicao(exception, redeMovel, estaConectado, conexaoRapida);
                    BusProvider.getInstance().post(oficinaEvento);
                }
            });

        } catch (Exception ex) {
        }
    }

    /**
     * Submits a new theft or robbery notice; the reply comes back as a FurtoRouboEvento and not as
     * the history event type.
     */
    public void enviarAvisoFurtoRoubo(final String parametros) {
        final String URLEnviarFurtoRoubo = _contexto.getResources().getString(R.string.ENDERECOCONEXAO) + "FurtoRoubo/cadastrarAvisoFurtoRoubo";

        final FurtoRouboEvento furtoRouboEvento = new FurtoRouboEvento();


        try {
            //acesso a internet
            final NetworkInfo redeMovel = NetworkHelper.getNetworkInfo(_contexto);
            final boolean estaConectado = NetworkHelper.isMobileConnected(_contexto);
            final boolean conexaoRapida = NetworkHelper.isConnectedFast(_contexto);

            // The notice travels as the caller's JSON string, so any attachment it contains must
            // already be encoded inside that text.
            IonHelper.Builder<JsonObject> builderFurtoRoubo = new IonHelper.Builder<JsonObject>(_contexto).load("POST", URLEnviarFurtoRoubo)
                    .header("Content-type", "application/json")
                    .setStringBody(parametros);


            builderFurtoRoubo.asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                @Override
                public void onResult(JsonObject result) {
                    // The server's confirmation is stored unchanged; any protocol number or status
                    // must be read from it by the subscriber.
                    furtoRouboEvento.retornoFurtoRoubo = result;
                    BusProvider.getInstance().post(furtoRouboEvento);
                }

                @Override
                public void onError(Exception exception) {
                    furtoRouboEvento.mensagemErro = validarErroRequisicao(exception, redeMovel, estaConectado, conexaoRapida);
                    BusProvider.getInstance().post(furtoRouboEvento);
                }
            });

        } catch (Exception ex) {
        }
    }

    /**
     * Sends a rating for a workshop and posts an OficinaAvaliacaoEvento with the reply.
     */
    public void enviarAvaliacaoOficina(final String parametros) {
        final String URLEnviarOficina = _contexto.getResources().getString(R.string.ENDERECOCONEXAO) + "Oficina/avaliarOficinaAssociacao";

        final OficinaAvaliacaoEvento oficinaAvaliar = new OficinaAvaliacaoEvento();
        try {
            //acesso a internet
            final NetworkInfo redeMovel = NetworkHelper.getNetworkInfo(_contexto);
            final boolean estaConectado = NetworkHelper.isMobileConnected(_contexto);
            final boolean conexaoRapida = NetworkHelper.isConnectedFast(_contexto);

            IonHelper.Builder<JsonObject> builderAvaliacao = new IonHelper.Builder<JsonObject>(_contexto).load("POST", URLEnviarOficina)
                    .header("Content-type", "application/json")
                    .setStringBody(parametros);


            builderAvaliacao.asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                @Override
                public void onResult(JsonObject result) {
                    // Result and error go into different fields of the same event, as in every
                    // other method.
                    oficinaAvaliar.retornoOficinaAvaliacao = result;
                    BusProvider.getInstance().post(oficinaAvaliar);
                }

                @Override
                public void onError(Exception exception) {
                    oficinaAvaliar.mensagemErro = validarErroRequisicao(exception, redeMovel, estaConectado, conexaoRapida);
                    BusProvider.getInstance().post(oficinaAvaliar);
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends a quote request to Cotacao/solicitarCotacao and posts a CotacaoEvento; it sends data
     * even though its URL variable is named as a query.
     */
    public void enviarCotacao(final String parametros) {

        final String URLConsultarCotacao = _contexto.getResources().getString(R.string.ENDERECOCONEXAO) + "Cotacao/solicitarCotacao";

        final CotacaoEvento cotacaoEvento = new CotacaoEvento();


        try {
            //acesso a internet
            final NetworkInfo redeMovel = NetworkHelper.getNetworkInfo(_contexto);
            final boolean estaConectado = NetworkHelper.isMobileConnected(_contexto);
            final boolean conexaoRapida = NetworkHelper.isConnectedFast(_contexto);

            IonHelper.Builder<JsonObject> builderCotacao = new IonHelper.Builder<JsonObject>(_contexto).load("POST", URLConsultarCotacao)
                    .header("Content-type", "application/json")
                    .setStringBody(parametros);


            builderCotacao.asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                @Override
                public void onResult(JsonObject result) {

                    // The JSON reply, for example the server's acknowledgement of the quote, is
                    // stored as is.
                    cotacaoEvento.retornoCotacao = result;

                    BusProvider.getInstance().post(cotacaoEvento);

                }

                @Override
                public void onError(Exception exception) {
                    cotacaoEvento.mensagemErro = validarErroRequisicao(exception, redeMovel, estaConectado, conexaoRapida);
                    BusProvider.getInstance().post(cotacaoEvento);
                }
            });

        } catch (Exception ex) {
        }
    }

    /**
     * Submits a referral of a new person and posts an IndicacaoEvento with the reply.
     */
    public void enviarIndicacao(final String parametros) {
        final String URLEnvioIndicacao = _contexto.getResources().getString(R.string.ENDERECOCONEXAO) + "Indicacao/enviarIndicacao";

        final IndicacaoEvento indicacaoEvento = new IndicacaoEvento();


        try {
            //acesso a internet
            final NetworkInfo redeMovel = NetworkHelper.getNetworkInfo(_contexto);
            final boolean estaConectado = NetworkHelper.isMobileConnected(_contexto);
            final boolean conexaoRapida = NetworkHelper.isConnectedFast(_contexto);

            IonHelper.Builder<JsonObject> builderIndicacao = new IonHelper.Builder<JsonObject>(_contexto).load("POST", URLEnvioIndicacao)
                    .header("Content-type", "application/json")
                    .setStringBody(parametros);


            builderIndicacao.asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                @Override
                public void onResult(JsonObject result) {

                    // Only set on a parsed JSON reply; on failure subscribers find this field
                    // unset and mensagemErro filled.
                    indicacaoEvento.retornoIndicacao = result;

                    BusProvider.getInstance().post(indicacaoEvento);

                }

                @Override
                public void onError(Exception exception) {
                    indicacaoEvento.mensagemErro = validarErroRequisicao(exception, redeMovel, estaConectado, conexaoRapida);
                    BusProvider.getInstance().post(indicacaoEvento);
                }
            });

        } catch (Exception ex) {
        }
    }

    /**
     * Submits a promotion request to Solicitacao/solicitarPromocao and posts a PromocaoEvento.
     */
    public void enviarPromocao(final String parametros) {

        final String URLEnviarPromocao = _contexto.getResources().getString(R.string.ENDERECOCONEXAO) + "Solicitacao/solicitarPromocao";

        final PromocaoEvento promocaoEvento = new PromocaoEvento();


        try {
            //acesso a internet
            final NetworkInfo redeMovel = NetworkHelper.getNetworkInfo(_contexto);
            final boolean estaConectado = NetworkHelper.isMobileConnected(_contexto);
            final boolean conexaoRapida = NetworkHelper.isConnectedFast(_contexto);

            IonHelper.Builder<JsonObject> builderPromocao = new IonHelper.Builder<JsonObject>(_contexto).load("POST", URLEnviarPromocao)
                    .header("Content-type", "application/json")
                    .setStringBody(parametros);


            builderPromocao.asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                @Override
                public void onResult(JsonObject result) {

                    // Stored as is, with no checking of the reply's content before posting.
                    promocaoEvento.retornoPromocao = result;

                    BusProvider.getInstance().post(promocaoEvento);

                }

                @Override
                public void onError(Exception exception) {
                    promocaoEvento.mensagemErro = validarErroRequisicao(exception, redeMovel, estaConectado, conexaoRapida);
                    BusProvider.getInstance().post(promocaoEvento);
                }
            });

        } catch (Exception ex) {
        }
    }

    /**
     * Unlike the string-based methods, it takes a DTO and serializes it itself, so callers never
     * build the JSON body for a password reset.
     */
    public void lembrarSenhaAssociado(final ClasseEntradaRedefinirSenhaAssociadoSGA dto) {
        final String URLLembrarSenha = _contexto.getResources().getString(R.string.ENDERECOCONEXAO) + "Login/redefinirSenhaAssociadoSga";

        final LembrarSenhaEvento lembrarSenhaEvento = new LembrarSenhaEvento();
        try {
            //acesso a internet
            final NetworkInfo redeMovel = NetworkHelper.getNetworkInfo(_contexto);
            final boolean estaConectado = NetworkHelper.isMobileConnected(_contexto);
            final boolean conexaoRapida = NetworkHelper.isConnectedFast(_contexto);

            // Gson writes the DTO's fields as JSON properties under their field names; a null
            // field is left out of the output by Gson's default settings.
            IonHelper.Builder<JsonObject> builderLembrarSenha = new IonHelper.Builder<JsonObject>(_contexto).load("POST", URLLembrarSenha)
                    .header("Content-type", "application/json")
                    .setStringBody(new Gson().toJson(dto));


            builderLembrarSenha.asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                @Override
                public void onResult(JsonObject result) {
                    // The reset reply is posted as LembrarSenhaEvento; whether a reset message was
                    // actually sent is decided by the server and must be read from the result.
                    lembrarSenhaEvento.retornoLembrarSenha = result;
                    BusProvider.getInstance().post(lembrarSenhaEvento);
                }

                @Override
                public void onError(Exception exception) {
                    lembrarSenhaEvento.mensagemErro = validarErroRequisicao(exception, redeMovel, estaConectado, conexaoRapida);
                    BusProvider.getInstance().post(lembrarSenhaEvento);
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Changes the associate's password by serializing the given DTO with Gson and posting it to
     * the ENDERECOCONEXAOSGA address.
     */
    public void trocarSenhaAssociado(final ClasseNovaSenhaDTO dto) {
        // The whole resource string is the endpoint here; no path is appended, so this resource
        // must already hold the full URL.
        final String URLTrocarSenha = _contexto.getResources().getString(R.string.ENDERECOCONEXAOSGA);

        final NovaSenhaEvento novaSenhaEvento = new NovaSenhaEvento();
        try {
            //acesso a internet
            final NetworkInfo redeMovel = NetworkHelper.getNetworkInfo(_contexto);
            final boolean estaConectado = NetworkHelper.isMobileConnected(_contexto);
            final boolean conexaoRapida = NetworkHelper.isConnectedFast(_contexto);

            IonHelper.Builder<JsonObject> builderTrocarSenha = new IonHelper.Builder<JsonObject>(_contexto).load("POST", URLTrocarSenha)
                    .header("Content-type", "application/json")
                    .setStringBody(new Gson().toJson(dto));


            builderTrocarSenha.asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                @Override
                public void onResult(JsonObject result) {
                    // Delivered as NovaSenhaEvento.retornoNovaSenha; the event type differs from
                    // the reset flow's LembrarSenhaEvento.
                    novaSenhaEvento.retornoNovaSenha = result;
                    BusProvider.getInstance().post(novaSenhaEvento);
                }

                @Override
                public void onError(Exception exception) {
                    novaSenhaEvento.mensagemErro = validarErroRequisicao(exception, redeMovel, estaConectado, conexaoRapida);
                    BusProvider.getInstance().post(novaSenhaEvento);
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Maps a request failure to a user-facing Portuguese message using the exception type first
     * and the connectivity snapshot only as a fallback. It is public and has no side effects; the
     * result is only a string.
     */
    public String validarErroRequisicao(Exception ex, NetworkInfo networkInfo, boolean estaConectado, boolean conexaoRapida) {

        // HTTP failures reported by the network helper are classified only by status code, without
        // looking at the connection state.
        if (ex instanceof NetworkException) {


            // Only a 500 gets its own text; any other status, for example 401, 404 or 503, returns
            // the same "Erro 400 404" message.
            if (((NetworkException) ex).getStatusCode() != 500) {
                return "Falha no Servidor. Erro 400 404";
            } else {
                return "Falha no Servidor. Erro 500";
            }
        } else if (ex instanceof TimeoutException) {
            return "Tempo limite esgotado";
        } else {
            // All three must hold for the problem to be blamed on the server side; if NetworkInfo
            // is null, or either flag is false, the user is asked to check the connection.
            if (networkInfo != null && estaConectado && conexaoRapida) {
                // A message such as "connection failed" contains "failed" and, with a good
                // connection, yields the contact-the-administrator text; a null message skips this
                // test safely.
                if (ex.getMessage() != null && ex.getMessage().contains("failed") && conexaoRapida)
                    return "Um erro foi detectado. Contate o Administrador. ";

                // A good connection plus any other exception, for example one whose message lacks
                // "failed", ends here with the generic communication message.
                return "Ocorreu uma falha ao comunicar com servidor. -1";
            } else
                return "Favor verificar sua conexão de internet.";
        }

    }

}
