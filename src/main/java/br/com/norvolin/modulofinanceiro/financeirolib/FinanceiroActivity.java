/*
 * Shows the member's financial area: a pager whose first tab lists second-copy invoices, with
 * inspection and card tabs added only when the association flags read from Globals enable them.
 * Requests go out through RepositorioFinanceiro, and their replies come back as Otto bus events to
 * the @Subscribe methods, which are registered only between onResume and onPause. The invoice
 * reply stores the session token and, when payments are enabled, starts the card query. A reply
 * that signals a token problem records the pending request kind in _requisicaoTipo and calls
 * validarSessao. retornoValidarSessao then saves the new token and replays that request through
 * chamarUltmaRequisicao.
 */
package br.com.norvolin.modulofinanceiro.financeirolib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import br.com.norvolin.modulofinanceiro.R;
import br.com.norvolin.modulofinanceiro.adapters.AdapterListaCartoes;
import br.com.norvolin.modulofinanceiro.adapters.AdapterListaFaturas;
import br.com.norvolin.modulofinanceiro.adapters.AdapterListaPlacas;
import br.com.norvolin.modulofinanceiro.adapters.iAadapterListenerFatura;
import br.com.norvolin.modulofinanceiro.adapters.iAdapterListenerPlaca;
import br.com.norvolin.modulofinanceiro.dto.ClasseEntradaMeusCartoes;
import br.com.norvolin.modulofinanceiro.dto.ClasseEntradaRemoverCartaoDTO;
import br.com.norvolin.modulofinanceiro.dto.ClasseEntradaSessaoAplicativo;
import br.com.norvolin.modulofinanceiro.dto.ClasseLoginDTO;
import br.com.norvolin.modulofinanceiro.dto.ClasseRetornoCartaoCreditoSGA;
import br.com.norvolin.modulofinanceiro.financeirolib.Payments.CadastrarCartaoActivity;
import br.com.norvolin.modulofinanceiro.financeirolib.RevistoriaLib.RevistoriaActivity;
import br.com.norvolin.modulofinanceiro.financeirolib.SegundaViaLib.SegundaViaDetalhesActivity;
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseAssociacao;
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseAssociado;
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseFaturas;
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseVeiculoLib;
import br.com.norvolin.modulofinanceiro.repositorio.Eventos.MeusCartoesEvento;
import br.com.norvolin.modulofinanceiro.repositorio.Eventos.PermissaoRevistoriaEvento;
import br.com.norvolin.modulofinanceiro.repositorio.Eventos.RefazerLoginEvento;
import br.com.norvolin.modulofinanceiro.repositorio.Eventos.RemoverCartaoEvento;
import br.com.norvolin.modulofinanceiro.repositorio.Eventos.SegundaViaEvento;
import br.com.norvolin.modulofinanceiro.repositorio.RepositorioFinanceiro;
import br.com.norvolin.modulofinanceiro.util.BusProvider;
import br.com.norvolin.modulofinanceiro.util.Globals;
import br.com.norvolin.modulofinanceiro.util.UtilsLib;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.squareup.otto.Subscribe;

import devlight.io.library.ntb.NavigationTabBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * One instance listens for the invoice, plate and card adapters and for the back and add-card
 * buttons, so taps from every tab are routed to this activity.
 */
public class FinanceiroActivity extends AppCompatActivity implements iAadapterListenerFatura<ClasseFaturas>, iAdapterListenerPlaca<ClasseVeiculoLib>, AdapterListaCartoes.iAdapterListenerCartoes, View.OnClickListener {
    /**
     * These codes serve two roles: request codes for startActivityForResult, and replay kinds
     * stored in _requisicaoTipo. DETALHES_FATURAS is used for both, CADASTRO_CARTAO only for the
     * activity result, and the other two only for replay.
     */
    private static final int DETALHES_FATURAS = 1;
    private static final int CADASTRO_CARTAO = 3;
    private static final int CONSULTAR_CARTAO = 4;
    private static final int REMOVER_CARTAO_RECYCLER = 5;
    Toolbar toolbar;
    /**
     * Vehicle tapped in the plate list. It is kept until the inspection-permission reply arrives,
     * which passes it on to RevistoriaActivity.
     */
    ClasseVeiculoLib _veiculoSelecionado;
    TextView txtTituloActivity;
    /**
     * Card last tapped in the card list. chamarUltmaRequisicao removes this card when a removal is
     * replayed after a new login.
     */
    ClasseRetornoCartaoCreditoSGA _cartaoSelecionado;
    private ImageButton botaoVoltar;
    private TextView txtNomeUsuarioBoasVindas;
    private ClasseAssociado _associado;
    private ClasseAssociacao _associacao;
    private Gson _gson;
    private ProgressDialog _progress;
    private Globals _globals;
    private RecyclerView _recyclerViewFaturas;
    private RecyclerView _recyclerViewPlacas;
    private AdapterListaFaturas _adapterListaFaturas;
    private AdapterListaPlacas _adapterListaPlacas;
    private List<ClasseFaturas> _listaFaturas;
    private RepositorioFinanceiro _repositorioFinanceiro;
    /**
     * Credentials read once in onCreate. validarSessao and consultarMeusCartoes use these copies,
     * while consultarDadosFatura reads Globals again on each call.
     */
    private String _login;
    private String _senha;
    private int _codigoAssociacaoUsuario;
    RecyclerView _recyclerViewCartoes;
    AdapterListaCartoes _adapterListaCartoes;
    private List<ClasseRetornoCartaoCreditoSGA> _listaMeusCartoes;
    /**
     * Latest session token. The invoice, card and re-login replies replace it, and it is handed to
     * RevistoriaActivity and CadastrarCartaoActivity.
     */
    private String _token;
    /**
     * These two fields are set when a reply reports a token problem. retornoValidarSessao reads
     * them after a successful login to decide whether, and which, request to send again.
     */
    private boolean _refazerRequisicao;
    private int _requisicaoTipo;
    /**
     * Number of pager tabs: one for invoices plus one for each enabled feature (inspection, card
     * payments), so the value is 1 to 3. It is counted in onCreate before the pager adapter and
     * tab bar are built.
     */
    private int _quantidadeAbas = 1;
    /**
     * Page view most recently inflated by the pager. configurarRecyclerMeusCartoes looks for the
     * card list inside this view.
     */
    private View _view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financeiro);

        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        _gson = new Gson();
        _globals = new Globals(this);
        _progress = new ProgressDialog(this);
        _repositorioFinanceiro = new RepositorioFinanceiro(getBaseContext());

        // Any exception during setup is only printed, so the screen can be left partly configured
        // without a message to the user.
        try {
            _associado = _globals.consultarDadosUsuario();
            _associacao = _globals.consultarDadosAssociacao();
            _login = _globals.consultarLogin();
            _senha = _globals.consultarSenha();
            _codigoAssociacaoUsuario = _globals.consultarCodigoAssociacaoLoginUsuario();

            // Stores the TOTAL_BOLETOS string resource in Globals. consultarDadosFatura reads it
            // back through consultarTotalBoletos into the request's totalBoletos field.
            _globals.gravarTotalBoletos(getResources().getString(R.string.TOTAL_BOLETOS));

            capturarComponentesTela();
            // Each enabled flag adds one tab. For example, inspection on and payments off gives 2
            // tabs: invoices and inspection.
            if (_globals.consultarDadosAssociacao().isUtilizaRevistoria())
                _quantidadeAbas++;
            if (_globals.consultarDadosAssociacao().isUtilizaPayments())
                _quantidadeAbas++;

            // Must run after _quantidadeAbas is final and _associacao is loaded, because both the
            // page choice and the tab models read them.
            configurarComponentesTela();

            // Sends the first network request; its reply arrives in retornoSegundaVia.
            consultarDadosFatura();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void capturarComponentesTela() {
        try {
            // The progress dialog is shared by every request. It cannot be cancelled, so the user
            // waits until a bus reply or onPause dismisses it.
            _progress.setCancelable(false);
            _progress.setMessage("Aguarde\nCarregando dados...");
            _progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            toolbar = findViewById(R.id.minhatoolbar);
            setSupportActionBar(toolbar);
            txtTituloActivity = findViewById(R.id.txtTituloActivity);
            botaoVoltar = findViewById(R.id.botaoVoltar);
            txtNomeUsuarioBoasVindas = findViewById(R.id.txtNomeUsuarioBoasVindas);

            txtTituloActivity.setText(R.string.titulo_activity_financeiro);
            // These lookups in the activity layout are later replaced by the recycler views found
            // inside each page the pager inflates.
            _recyclerViewFaturas = findViewById(R.id.recyclerViewFaturas);
            _recyclerViewPlacas = findViewById(R.id.recyclerViewPlacas);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void configurarComponentesTela() {
        // Builds the greeting, then the pager pages and the tab bar from the same association
        // flags, so each tab index matches its page.
        if (_associado != null) {
            String nome = _associado.getNome();
            // Splits the name on single spaces and shows the first piece. For example, a two-word
            // name greets with only its first word.
            String[] nomes = nome.split(" ");
            txtNomeUsuarioBoasVindas.setText(nomes[0]);
        }

        botaoVoltar.setOnClickListener(this);


        final ViewPager pager = findViewById(R.id.vp_horizontal_ntb);
        // Pages are built on demand in instantiateItem, and getCount reads _quantidadeAbas each
        // time it is asked.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return _quantidadeAbas;
            }

            @Override
            public boolean isViewFromObject(final View view, final Object object) {
                // Each page view is returned from instantiateItem as its own key, so a view
                // belongs to the key when both are the same object.
                return view.equals(object);
            }

            @Override
            public void destroyItem(final View container, final int position, final Object object) {
                ((ViewPager) container).removeView((View) object);
            }

            @Override
            public Object instantiateItem(final ViewGroup container, final int position) {

                // Position 0 is always the invoice list. Its adapter starts with _listaFaturas,
                // which stays null until retornoSegundaVia assigns it.
                if (position == 0) {
                    _view = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_viewpage_lista_segunda_via, null, false);
                    _recyclerViewFaturas = _view.findViewById(R.id.recyclerViewFaturas);
                    _recyclerViewFaturas.setHasFixedSize(true);
                    _recyclerViewFaturas.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false));
                    _adapterListaFaturas = new AdapterListaFaturas(FinanceiroActivity.this, _listaFaturas, FinanceiroActivity.this);
                    _recyclerViewFaturas.setAdapter(_adapterListaFaturas);
                } else if (position == 1) {
                    // Position 1 is the inspection page when inspection is enabled, otherwise the
                    // card page. With neither flag set, getCount is 1 and this branch is never
                    // reached.
                    if (_associacao.isUtilizaRevistoria()) {
                        _view = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_viewpage_lista_placas_rev, null, false);
                        _recyclerViewPlacas = _view.findViewById(R.id.recyclerViewPlacas);
                        _recyclerViewPlacas.setHasFixedSize(true);
                        _recyclerViewPlacas.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false));
                        // The plate list shows the vehicles of the associate loaded from Globals
                        // in onCreate.
                        _adapterListaPlacas = new AdapterListaPlacas(FinanceiroActivity.this, _associado.getListaVeiculos(), FinanceiroActivity.this);
                        _recyclerViewPlacas.setAdapter(_adapterListaPlacas);
                    } else if (_associacao.isUtilizaPayments()) {
                        _view = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_viewpage_meuscartoes, null, false);
                        Button botaoAdicionarCartao = _view.findViewById(R.id.botaoAdicionarCartao);
                        botaoAdicionarCartao.setOnClickListener(FinanceiroActivity.this);

                        // Binds the card list inside the page just inflated, because
                        // configurarRecyclerMeusCartoes searches _view.
                        configurarRecyclerMeusCartoes();
                    }

                } else if (position == 2) {
                    // Position 2 exists only when both flags are set, so it is always the card
                    // page.
                    _view = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_viewpage_meuscartoes, null, false);
                    Button botaoAdicionarCartao = _view.findViewById(R.id.botaoAdicionarCartao);
                    botaoAdicionarCartao.setOnClickListener(FinanceiroActivity.this);

                    configurarRecyclerMeusCartoes();
                }

                // The inflated view is added to the container and returned as the page key that
                // isViewFromObject compares.
                container.addView(_view);
                return _view;
            }
        });

        // Tab colors are taken by fixed index from default_preview: 0 for invoices, 1 for
        // inspection, 2 for cards, whichever tabs are actually present.
        String[] colors = getResources().getStringArray(R.array.default_preview);
        final NavigationTabBar navigationTabBar = findViewById(R.id.ntb_horizontal);

        final ArrayList<NavigationTabBar.Model> models = new ArrayList<>();
        // Models are added in the same order as the pager pages, so each tab selects its matching
        // page.
        models.add(new NavigationTabBar.Model.Builder(getResources().getDrawable(R.drawable.ic_segunda_via), Color.parseColor(colors[0]))
                .title("Segunda Via")
                .build()
        );

        if (_associacao.isUtilizaRevistoria()) {
            models.add(new NavigationTabBar.Model.Builder(getResources().getDrawable(R.drawable.ic_camera), Color.parseColor(colors[1]))
                    .title("Revistoria")
                    .build()
            );
        }

        if (_associacao.isUtilizaPayments()) {
            models.add(new NavigationTabBar.Model.Builder(getResources().getDrawable(R.drawable.ic_cartao_credito), Color.parseColor(colors[2]))
                    .title("Cartões")
                    .build()
            );
        }

        navigationTabBar.setModels(models);
        navigationTabBar.setViewPager(pager, 0);
        // Posted so the badge margin is read after layout; the pager's top margin is set to minus
        // that margin, which pulls it up under the tab bar.
        navigationTabBar.post(new Runnable() {
            @Override
            public void run() {
                final View c = findViewById(R.id.vp_horizontal_ntb);
                ((ViewGroup.MarginLayoutParams) c.getLayoutParams()).topMargin = (int) -navigationTabBar
                        .getBadgeMargin();
                c.requestLayout();
            }
        });
        navigationTabBar.setOnTabBarSelectedIndexListener(new NavigationTabBar.OnTabBarSelectedIndexListener() {
            @Override
            public void onStartTabSelected(final NavigationTabBar.Model model, final int index) {

            }

            @Override
            public void onEndTabSelected(final NavigationTabBar.Model model, final int index) {
                // The badge on a tab is hidden once selection of that tab finishes.
                model.hideBadge();
            }
        });

        final View mask = findViewById(R.id.mask);
        // Tapping the mask shows or updates a badge on every tab with a random number from 0 to
        // 14. Each tab waits 100 ms times its index, so the third tab changes after 200 ms.
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < navigationTabBar.getModels().size(); i++) {
                    final NavigationTabBar.Model model = navigationTabBar.getModels().get(i);
                    navigationTabBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final String title = String.valueOf(new Random().nextInt(15));
                            if (!model.isBadgeShowed()) {
                                model.setBadgeTitle(title);
                                model.showBadge();
                            } else model.updateBadgeTitle(title);
                        }
                    }, i * 100);
                }
            }
        });
    }

    private void configurarRecyclerMeusCartoes() {
        // Looks for the card list inside _view, the page inflated last. When that page has no
        // recyclerViewCartoes, the lookup returns null and nothing is bound. Each call creates a
        // new adapter over the current _listaMeusCartoes.
        try {

            _recyclerViewCartoes = _view.findViewById(R.id.recyclerViewCartoes);

            if (_recyclerViewCartoes != null) {

                _recyclerViewCartoes.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false));

                _adapterListaCartoes = new AdapterListaCartoes(this, _listaMeusCartoes, this);
                _recyclerViewCartoes.setAdapter(_adapterListaCartoes);
                _recyclerViewCartoes.setHasFixedSize(true);

                // Refreshes the newly attached adapter.
                _adapterListaCartoes.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the invoice query; the reply is handled in retornoSegundaVia.
     */
    public void consultarDadosFatura() {

        try {

            ClasseEntradaSessaoAplicativo sessaoAplicativo = _globals.consultarSessaoAplicativo();

            // Builds the JSON by concatenation with single-quoted keys. Login, password and
            // session pass through Gson, so they are quoted and escaped, while the association
            // code and total are inserted as they are.
            String json = "{'login':" + _gson.toJson(_globals.consultarLogin()) +
                    ", 'senha': " + _gson.toJson(_globals.consultarSenha()) +
                    ", 'codigoAssociacao': " + _globals.consultarCodigoAssociacaoLoginUsuario() +
                    "," + "'totalBoletos': " + _globals.consultarTotalBoletos() +
                    "," + "'sessaoAplicativo': " + _gson.toJson(sessaoAplicativo) +
                    "}";

            // Sends only with a non-empty login and password and a positive association code.
            // Otherwise it shows a toast and sends nothing.
            if (!TextUtils.isEmpty(_globals.consultarLogin()) && !TextUtils.isEmpty(_globals.consultarSenha()) && _codigoAssociacaoUsuario > 0) {
                _repositorioFinanceiro.consultarSegundaViaFatura(json);
                _progress.show();
            } else {
                Toast.makeText(FinanceiroActivity.this, "Falha ao consultar faturas. Efetue um novo login na área do associado e tente novamente. ", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void retornoSegundaVia(SegundaViaEvento e) {
        if (_progress.isShowing()) {
            _progress.dismiss();
        }

        try {

            if (e.mensagemErro == null) {

                JsonElement lista = e.retornoFatura.get("ListaFaturas");
                // If the Sucesso key is missing, Gson's get returns null and getAsBoolean throws,
                // which ends in the generic failure toast.
                Boolean sucesso = e.retornoFatura.get("Sucesso").getAsBoolean();

                if (sucesso) {

                    _token = e.retornoFatura.get("Token").getAsString();

                    // The token is saved in Globals because consultarMeusCartoes encrypts the
                    // token stored there rather than _token.
                    _globals.gravarTokenSessaoUsuario(_token);

                    if (lista != null && !lista.isJsonNull()) {

                        // Arrays.asList gives a fixed-size list backed by the parsed array, which
                        // the invoice adapter then displays.
                        _listaFaturas = Arrays.asList(_gson.fromJson(lista, ClasseFaturas[].class));
                        _adapterListaFaturas.atualizarItens(_listaFaturas);
                        // The card query is started only from this reply, on both success and
                        // server failure, so cards load after the invoices.
                        if (_associacao.isUtilizaPayments())
                            consultarMeusCartoes();

                    } else {
                        // When the reply has no invoice list, the card query is not started.
                        Toast.makeText(getBaseContext(), "Nenhum boleto encontrado para este Associado!", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    String retornoErro = e.retornoFatura.get("RetornoErro").getAsString();
                    Toast.makeText(this, retornoErro, Toast.LENGTH_LONG).show();
                    if (_associacao.isUtilizaPayments())
                        consultarMeusCartoes();
                }

            } else {
                String mensagemErro = e.mensagemErro;
                Toast.makeText(this, mensagemErro, Toast.LENGTH_LONG).show();
                // An error text containing "inválido" is taken to mean the session expired, and
                // triggers a new login, after which the invoices are queried again.
                if (mensagemErro.contains("inválido")) {
                    _requisicaoTipo = DETALHES_FATURAS;
                    _refazerRequisicao = true;
                    validarSessao();
                }
            }
        } catch (Exception ex) {
            Toast.makeText(this, "Uma falha foi detectada no aplicativo. Favor notificar a nossa equipe de desenvolvimento!", Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

    public void consultarMeusCartoes() {
        try {

            // If the dialog is already showing, for example during an activity-result refresh, its
            // current message is kept.
            if (!_progress.isShowing()) {
                _progress.setCancelable(false);
                _progress.setMessage("Aguarde\nConsultando cartões...");
                _progress.show();
            }

            ClasseEntradaMeusCartoes entradaMeusCartoes = new ClasseEntradaMeusCartoes();
            // The request sends a fixed cod value, the association code as emp, the login as cpf,
            // and the session token from Globals encrypted with the user's private key.
            entradaMeusCartoes.setCod("04124");
            entradaMeusCartoes.setEmp(String.valueOf(_codigoAssociacaoUsuario));
            String tokenCriptografado = UtilsLib.criptografarToken(_globals.consultarTokenSessaoUsuario(), _globals.consultarChavePrivadaUsuario());
            entradaMeusCartoes.setTkn(tokenCriptografado);
            entradaMeusCartoes.setCpf(_login);


            // Uses the same guard as the invoice query. The token is encrypted before this check,
            // even when nothing is sent.
            if (!TextUtils.isEmpty(_login) && !TextUtils.isEmpty(_senha) && _codigoAssociacaoUsuario > 0) {
                _repositorioFinanceiro.consultarMeusCartoes(_gson.toJson(entradaMeusCartoes));

            } else {
                Toast.makeText(FinanceiroActivity.this, "Falha ao consultar Cartões. Efetue um novo login na área do associado para continuar! ", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Subscribe
    public void retornoMeusCartoes(MeusCartoesEvento e) {

        try {

            _progress.dismiss();

            if (e.mensagemErro == null) {

                JsonElement listaCartoes = e.retornoMeusCartoes.get("msg");
                Boolean sucesso = e.retornoMeusCartoes.get("success").getAsBoolean();

                if (sucesso) {

                    _token = e.retornoMeusCartoes.get("token").getAsString();


                    _listaMeusCartoes = Arrays.asList(_gson.fromJson(listaCartoes, ClasseRetornoCartaoCreditoSGA[].class));
                    // Rebinds the card list, which only works when _view is still the card page.
                    configurarRecyclerMeusCartoes();
                } else {
                    // An error text containing Token or token is treated as a session problem and
                    // replays the card query after a new login. Any other error empties the list
                    // and shows the text.
                    if (listaCartoes.getAsString().contains("Token") || listaCartoes.getAsString().contains("token")) {
                        _requisicaoTipo = CONSULTAR_CARTAO;
                        _refazerRequisicao = true;
                        validarSessao();
                    } else {
                        _listaMeusCartoes = new ArrayList<ClasseRetornoCartaoCreditoSGA>();
                        configurarRecyclerMeusCartoes();
                        Toast.makeText(FinanceiroActivity.this, listaCartoes.getAsString(), Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                Toast.makeText(this, e.mensagemErro, Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            // Unlike the other handlers, this failure is only shown as a toast and is not printed.
            Toast.makeText(this, "Uma falha foi detectada no aplicativo. Favor notificar a nossa equipe de desenvolvimento!", Toast.LENGTH_LONG).show();

        }

    }

    public void removerCartao(ClasseRetornoCartaoCreditoSGA cartao) {
        // Removes a card. The request uses a new RepositorioFinanceiro bound to this activity and
        // encrypts _token rather than the token stored in Globals.
        try {
            if (!_progress.isShowing()) {
                _progress.setMessage("Removendo cartão, aguarde...");
                _progress.show();
            }

            RepositorioFinanceiro repositorioFinanceiro = new RepositorioFinanceiro(this);

            ClasseEntradaRemoverCartaoDTO entrada = new ClasseEntradaRemoverCartaoDTO();
            // The request sends a fixed cod value, the association code as emp, and the card's id.
            entrada.setCod("04082");
            entrada.setEmp(String.valueOf(_globals.consultarCodigoAssociacaoLoginUsuario()));
            String tokenCriptografado = UtilsLib.criptografarToken(_token, _globals.consultarChavePrivadaUsuario());
            entrada.setTkn(tokenCriptografado);
            entrada.setId_cartao(cartao.getId_cartao());

            // The reply arrives as RemoverCartaoEvento in retornoRemoverCartao.
            repositorioFinanceiro.removerCartaoSGA(_gson.toJson(entrada));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Subscribe
    public void retornoRemoverCartao(RemoverCartaoEvento e) {

        // Dismissed before parsing, so the dialog closes even if parsing fails.
        _progress.dismiss();

        try {

            if (e.mensagemErro == null) {

                Boolean sucesso = e.retornoRemoverCartao.get("success").getAsBoolean();
                JsonElement mensagem = e.retornoRemoverCartao.get("msg");
                if (sucesso) {

                    Toast.makeText(this, e.retornoRemoverCartao.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                    consultarMeusCartoes();

                } else {

                    if (mensagem.getAsString().contains("Token") || mensagem.getAsString().contains("token")) {
                        // Marks the removal for replay after a new login: chamarUltmaRequisicao
                        // sends it again for _cartaoSelecionado.
                        _requisicaoTipo = REMOVER_CARTAO_RECYCLER;
                        _refazerRequisicao = true;
                        validarSessao();
                    } else {
                        Toast.makeText(this, e.retornoRemoverCartao.get("msg").getAsString(), Toast.LENGTH_SHORT).show();

                    }


                }
            } else {
                Toast.makeText(getApplicationContext(), e.mensagemErro, Toast.LENGTH_LONG).show();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(getApplicationContext(), "Um erro foi encontrado ao processar a requisição! Favor contactar a Associação!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Logs in again with the stored credentials and asks for complete data; the reply arrives in
     * retornoValidarSessao. This method does not set _refazerRequisicao itself, so callers set it
     * before calling.
     */
    public void validarSessao() {
        ClasseLoginDTO classeLoginDTO = new ClasseLoginDTO();
        classeLoginDTO.setCodigoAssociacao(String.valueOf(_codigoAssociacaoUsuario));
        classeLoginDTO.setLogin(_login);
        classeLoginDTO.setSenha(_senha);
        classeLoginDTO.setVersaoApp(_globals.consultarVersaoApp());
        classeLoginDTO.setDadosCompletos(true);
        classeLoginDTO.setSessaoAplicativo(_globals.consultarSessaoAplicativo());

        _progress.show();

        _repositorioFinanceiro.refazerLogin(classeLoginDTO);
    }

    @Subscribe
    public void retornoValidarSessao(RefazerLoginEvento e) {

        _progress.dismiss();

        try {

            if (e.mensagemErro == null) {

                Boolean sucesso = e.retornoRefazerLogin.get("Success").getAsBoolean();

                if (sucesso) {

                    // Both _token and Globals are updated before the replay, so removerCartao and
                    // consultarMeusCartoes each encrypt the fresh token.
                    _token = e.retornoRefazerLogin.get("Token").getAsString();

                    _globals.gravarTokenSessaoUsuario(_token);

                    if (_refazerRequisicao) {
                        chamarUltmaRequisicao(_requisicaoTipo);
                    }

                } else {
                    // On failure, a message mentioning a token offers a retry through
                    // validarSessao or closes the activity. Any other message only offers a button
                    // that closes the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    String msg = e.retornoRefazerLogin.get("msg").getAsString();

                    // verificar tipo de erro, sendo de login ou outro
                    if (msg.contains("Token") || msg.contains("token")) {
                        builder.setMessage("Ocorreu uma falha no envio! \n" + msg)
                                .setTitle("Alerta")
                                .setPositiveButton("Tentar novamente", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        _refazerRequisicao = true;
                                        validarSessao();
                                    }
                                })
                                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                });
                    } else {
                        builder.setMessage("Ocorreu uma falha no envio! \n" + msg)
                                .setTitle("Falha")
                                .setPositiveButton("Cancelar", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                    }
                                });
                    }

                    builder.show();
                }
            } else {
                // A transport error only shows a toast; the pending request is not replayed.
                Toast.makeText(getApplicationContext(), "Falha ao autenticar, verifique sua conexão com a internet e tente novamente!", Toast.LENGTH_LONG).show();
            }
        } catch (Exception error) {
            error.printStackTrace();
            Toast.makeText(getApplicationContext(), "Um erro foi encontrado ao processar a requisição! Favor contactar a Associação!", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Maps the saved request kind to the call to repeat. Any other value, including
     * CADASTRO_CARTAO, does nothing.
     */
    public void chamarUltmaRequisicao(int requisicao) {
        switch (requisicao) {
            case DETALHES_FATURAS:
                consultarDadosFatura();
                break;
            case CONSULTAR_CARTAO:
                consultarMeusCartoes();
                break;
            case REMOVER_CARTAO_RECYCLER:
                // Removes the card remembered when it was tapped, not the card carried by the
                // failed reply.
                removerCartao(_cartaoSelecionado);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The dialog is dismissed here because a reply posted after the unregister below cannot
        // reach this activity's handlers to dismiss it.
        if (_progress.isShowing()) {
            _progress.dismiss();
        }
        // Must stay paired with the register call in onResume, so the activity is registered only
        // once while it is visible.
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void itemClickedFatura(ClasseFaturas classeFaturas) {

        Intent intent = new Intent(this, SegundaViaDetalhesActivity.class);
        intent.putExtra("Fatura", classeFaturas);
        startActivityForResult(intent, DETALHES_FATURAS);

    }

    @Override
    public void itemClickedPlacas(ClasseVeiculoLib classeVeiculoLib) {

        try {

            String situacoesVeiculoRevistoria = _globals.consultarDadosAssociacao().getSituacoesVeiculoRevistoria();
            List<String> situacoesRev = null;
            try {
                if (situacoesVeiculoRevistoria != null && !situacoesVeiculoRevistoria.isEmpty()) {
                    situacoesRev = Arrays.asList(situacoesVeiculoRevistoria.split(","));
                }
            } catch (Exception error) {
                situacoesRev = null;
            }

            if (situacoesRev != null && !situacoesRev.contains(classeVeiculoLib.getSituacao())) {
                new AlertDialog.Builder(this)
                        .setTitle("Atenção")
                        .setMessage("Situação do Veículo não permitida.")
                        .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        }).show();
            } else {
                _progress.setMessage("Consultando serviços...");
                _progress.show();
                // The permission request uses the default association code, not the login
                // association code used by the other requests.
                String json = "{'codigoAssociacao': " + _globals.consultarCodigoAssociacaoPadrao() +
                        "," + "'sessaoAplicativo': " + _gson.toJson(_globals.consultarSessaoAplicativo()) + "}";

                _repositorioFinanceiro.consultarPermissaoRevistoria(json);
                // Remembers the vehicle for the permission reply, which opens the inspection with
                // it.
                _veiculoSelecionado = classeVeiculoLib;
            }
        } catch (Exception ex) {
            // Any exception while checking ends in the same not-allowed alert.
            new AlertDialog.Builder(this)
                    .setTitle("Atenção")
                    .setMessage("Situação do Veículo não permitida.")
                    .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    }).show();
        }
    }

    @Subscribe
    public void retornoPermitirRevistoriaNaHoraComVeiculo(PermissaoRevistoriaEvento e) {

        _progress.dismiss();

        try {

            if (e.mensagemErro == null) {

                Boolean sucesso = e.retornoPermissaoRevistoria.get("Sucesso").getAsBoolean();

                if (sucesso) {
                    Intent intent = new Intent(this, RevistoriaActivity.class);
                    intent.putExtra("Veiculo", _veiculoSelecionado);
                    intent.putExtra("Token", _token);
                    startActivity(intent);

                } else {
                    String msg = e.retornoPermissaoRevistoria.get("RetornoErro").getAsString();

                    new AlertDialog.Builder(this)
                            .setTitle("Atenção")
                            .setMessage(msg)
                            .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            }).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), e.mensagemErro, Toast.LENGTH_LONG).show();
            }

        } catch (Exception error) {
            error.printStackTrace();
            Toast.makeText(getApplicationContext(), "Um erro foi encontrado ao processar a requisição! Favor contactar a Associação!", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void itemClickedCartao(final ClasseRetornoCartaoCreditoSGA cartaoSelecionado, int position) {

        _cartaoSelecionado = cartaoSelecionado;
        new AlertDialog.Builder(this)
                .setTitle("Alerta")
                .setMessage("Esta ação afaterá o tipo de cobrança do veículo vinculado. Deseja Continuar?")
                .setPositiveButton("Concordar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Removes the card passed to the listener; _cartaoSelecionado keeps it for
                        // a replay after a new login.
                        removerCartao(cartaoSelecionado);
                    }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling the confirmation only closes the dialog.
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == DETALHES_FATURAS) {
                consultarDadosFatura();
            }
            if (requestCode == CADASTRO_CARTAO) {
                // getExtras is read without a null check, so any exception here is not caught by
                // this method.
                Boolean sucessoCartao = data.getExtras().getBoolean("sucessoCartao", false);
                if (sucessoCartao) {
                    _progress.setMessage("Atualizando, aguarde...");
                    _progress.show();
                    consultarMeusCartoes();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.botaoVoltar) {
            finish();
        } else if (v.getId() == R.id.botaoAdicionarCartao) {
            Intent i = new Intent(getBaseContext(), CadastrarCartaoActivity.class);
            i.putExtra("Token", _token);
            startActivityForResult(i, CADASTRO_CARTAO);
        }
    }
}
