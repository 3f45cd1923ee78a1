/*
 * Sends three HTTP requests and reports each outcome by posting an event on the BusProvider bus
 * instead of returning it, so callers must already be subscribed to the matching event type. Each
 * method builds a URL from a string resource and reads the network state. It then hands the
 * request to an IonHelper builder, whose listener fills either the event's JsonObject or its
 * mensagemErro before posting the event.
 */
package br.com.norvolin.modulosiga.repositorio;

import android.content.Context;
import android.net.NetworkInfo;

import br.com.norvolin.modulosiga.R;
import br.com.norvolin.modulosiga.dto.AutenticaoUsuarioDTO;
import br.com.norvolin.modulosiga.dto.DetalhesEventosDTO;
import br.com.norvolin.modulosiga.dto.EventosDTO;
import br.com.norvolin.modulosiga.repositorio.evento.AutenticacaoEvento;
import br.com.norvolin.modulosiga.repositorio.evento.DetalhesSinistroEvento;
import br.com.norvolin.modulosiga.repositorio.evento.EventosPlacaEvento;
import br.com.norvolin.modulosiga.util.BusProvider;
import br.com.norvolin.modulosiga.util.UtilsMobile;
import br.com.nortemobile.networkhelper.NetworkHelper;
import br.com.nortemobile.networkhelper.ion.IonHelper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class UsuarioRepositorio {
    private Context _contexto;
    private Gson _gson;

    public UsuarioRepositorio(Context context) {
        _contexto = context;
        _gson = new Gson();
    }

    /**
     * Posts the whole DTO serialized as JSON and also sends its token as a Bearer header. With a
     * null DTO, the getToken call throws inside the try, so the exception is printed and no event
     * is posted.
     */
    public void autenticarUsuario(final AutenticaoUsuarioDTO autenticaoUsuarioDTO) {
        String url = _contexto.getString(R.string.ENDERECOCONEXAOSGAV2) + "/usuario/autenticar";
        String stringBody = _gson.toJson(autenticaoUsuarioDTO);
        // Created before the request and captured by both listener callbacks, so the event that
        // gets posted is the one this call filled; each call gets its own event object.
        final AutenticacaoEvento autenticacaoEvento = new AutenticacaoEvento();
        try {
            // The network state is read once, when the request is sent, and is later passed to
            // validarErroRequisicao on failure. The error text therefore reflects conditions when
            // the request started, not when it failed.
            final NetworkInfo networkInfo = NetworkHelper.getNetworkInfo(_contexto);
            final boolean mobileConnected = NetworkHelper.isMobileConnected(_contexto);
            final boolean conexaoRapida = NetworkHelper.isConnectedFast(_contexto);

            new IonHelper.Builder<JsonObject>(_contexto)
                    .load("POST", url)
                    .header("Content-type", "application/json")
                    .header("Authorization", "Bearer " + autenticaoUsuarioDTO.getToken())
                    .setStringBody(stringBody)
                    .setTimeOut(10000)
                    .asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                        @Override
                        public void onResult(JsonObject result) {
                            // Only the result is set here, leaving mensagemErro null, so
                            // subscribers can use a null mensagemErro to tell success from
                            // failure.
                            autenticacaoEvento.retornoAutenticao = result;
                            BusProvider.getInstance().post(autenticacaoEvento);
                        }

                        @Override
                        public void onError(Exception e) {
                            // Turns the exception and the captured network flags into the
                            // user-facing text stored on the event; retornoAutenticao stays null
                            // on this path.
                            String validarErroRequisicao = UtilsMobile.validarErroRequisicao(e, networkInfo, mobileConnected, conexaoRapida);
                            autenticacaoEvento.mensagemErro = validarErroRequisicao;
                            BusProvider.getInstance().post(autenticacaoEvento);
                        }
                    });
        } catch (Exception e) {
            // Reached only when building or starting the request throws. The trace is printed and
            // no event is posted, so a subscriber receives nothing for this call.
            e.printStackTrace();
        }
    }

    /**
     * Fetches events with a GET and no body, appending the placa to the path as given. For
     * example, placa "ABC1234" yields base + "/listar/evento-veiculo/ABC1234", and a null placa
     * becomes the text "null" in the path.
     */
    public void listarEventoPlaca(EventosDTO eventosDTO) {
        String token = eventosDTO.getToken();
        String placa = eventosDTO.getPlaca();
        String url = _contexto.getString(R.string.ENDERECOCONEXAOSGAV2) + "/listar/evento-veiculo/" + placa;
        final EventosPlacaEvento eventosPlacaEvento = new EventosPlacaEvento();
        try {
            final NetworkInfo networkInfo = NetworkHelper.getNetworkInfo(_contexto);
            final boolean mobileConnected = NetworkHelper.isMobileConnected(_contexto);
            final boolean conexaoRapida = NetworkHelper.isConnectedFast(_contexto);

            new IonHelper.Builder<JsonObject>(_contexto)
                    .load("GET", url)
                    .header("Content-type", "application/json")
                    .header("Authorization", "Bearer " + token)
                    .setTimeOut(10000)
                    .asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                        @Override
                        public void onResult(JsonObject result) {
                            eventosPlacaEvento.retornoEventosPlaca = result;
                            BusProvider.getInstance().post(eventosPlacaEvento);
                        }

                        @Override
                        public void onError(Exception e) {
                            String validarErroRequisicao = UtilsMobile.validarErroRequisicao(e, networkInfo, mobileConnected, conexaoRapida);
                            eventosPlacaEvento.mensagemErro = validarErroRequisicao;
                            BusProvider.getInstance().post(eventosPlacaEvento);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses a different base URL resource and sends form-encoded fields instead of JSON; the token
     * travels as a body field rather than an Authorization header.
     */
    public void listarDetalhesEvento(DetalhesEventosDTO detalhesEventosDTO) {
        String url = _contexto.getString(R.string.ENDERECOCONEXAOSIGA_SINISTRO);
        String protocolo = detalhesEventosDTO.getProtocolo();
        String placa = detalhesEventosDTO.getPlaca();
        String token = detalhesEventosDTO.getToken();
        Map<String, String> stringMap = new HashMap<>();
        // The protocolo field is protocolo followed directly by placa, so "123" and "ABC1234" give
        // "123ABC1234". This runs outside the try, so a null protocolo or placa throws to the
        // caller instead of producing an event.
        stringMap.put("protocolo", protocolo.concat(placa));
        stringMap.put("token", token);
        final DetalhesSinistroEvento detalhesSinistroEvento = new DetalhesSinistroEvento();
        try {
            final NetworkInfo networkInfo = NetworkHelper.getNetworkInfo(_contexto);
            final boolean mobileConnected = NetworkHelper.isMobileConnected(_contexto);
            final boolean conexaoRapida = NetworkHelper.isConnectedFast(_contexto);

            new IonHelper.Builder<JsonObject>(_contexto)
                    .load("POST", url)
                    .header("Content-type", "application/x-www-form-urlencoded")
                    .setBodyParameter(stringMap)
                    .setTimeOut(10000)
                    .asJsonObject(new IonHelper.IonHelperListener<JsonObject>() {
                        @Override
                        public void onResult(JsonObject result) {
                            detalhesSinistroEvento.retornoDetalhesSinistro = result;
                            BusProvider.getInstance().post(detalhesSinistroEvento);
                        }

                        @Override
                        public void onError(Exception e) {
                            String validarErroRequisicao = UtilsMobile.validarErroRequisicao(e, networkInfo, mobileConnected, conexaoRapida);
                            detalhesSinistroEvento.mensagemErro = validarErroRequisicao;
                            BusProvider.getInstance().post(detalhesSinistroEvento);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
