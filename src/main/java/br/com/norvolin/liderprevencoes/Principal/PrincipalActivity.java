/*
 * Home screen that shows a banner carousel, a side drawer menu and shortcut buttons, and opens the
 * feature screens. onCreate stores the app version, sets up the drawer, asks for association data
 * when _globals reports a refresh is due, and fills the carousel. The reply comes back as an
 * AssociacaoEvento on the bus registered in onResume and released in onPause; it stores the data
 * and rebuilds the banners. Almost every abrirModulo* method first checks
 * _globals.atualizarDadosAssociacao(): when true, it only sends a new association query and the
 * user must tap again; otherwise it opens the screen, some only for logged-in members.
 */
package br.com.norvolin.liderprevencoes.Principal;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.liderprevencoes.Adapters.adapterMenuLateral;
import br.com.norvolin.liderprevencoes.Assistencia24h.Assistencia24hProvisorio;
import br.com.norvolin.liderprevencoes.Associacao.AssociacaoActivity;
import br.com.norvolin.liderprevencoes.Associado.LoginAssociadoActivity;
import br.com.norvolin.liderprevencoes.CartaoVirtual.GerarCartaoActivity;
import br.com.norvolin.liderprevencoes.ClubeBeneficios.BeneficiosActivity;
import br.com.norvolin.liderprevencoes.Cotacao.CotacaoActivity;
import br.com.norvolin.liderprevencoes.DTO.ClasseEntradaDadosAssociacao;
import br.com.norvolin.liderprevencoes.FCM.FCMService;
import br.com.norvolin.liderprevencoes.FurtoRoubo.FurtoRouboActivity;
import br.com.norvolin.liderprevencoes.IndiqueAmigo.IndiqueUmAmigo;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseAssociacao;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseAssociacaoBanner;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseMenuLateral;
import br.com.norvolin.liderprevencoes.Oficinas.OficinasActivity;
import br.com.norvolin.liderprevencoes.OndeEstamos.OndeEstamosActivity;
import br.com.norvolin.liderprevencoes.Promocao.PromocaoActivity;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Repositorio.AssociacaoRepositorio;
import br.com.norvolin.liderprevencoes.Repositorio.Evento.AssociacaoEvento;
import br.com.norvolin.liderprevencoes.Util.BusProvider;
import br.com.norvolin.liderprevencoes.Util.Globals;
import br.com.norvolin.modulofinanceiro.financeirolib.FinanceiroActivity;
import br.com.norvolin.modulosiga.controller.SigaActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Also receives taps from the drawer adapter through onClickMenuLateralItem, using the labels the
 * adapter was built with.
 */
public class PrincipalActivity extends AppCompatActivity implements adapterMenuLateral.adapterMenuLateralListner {


    /**
     * Activity title captured in onCreate and restored on the action bar each time the drawer
     * closes.
     */
    private String mActivityTitle;
    Gson _gson;
    /**
     * Drawer entries for the current login state, rebuilt by addItemsLateral on every resume and
     * after logoff.
     */
    List<ClasseMenuLateral> _listaMenuLateral;
    ProgressDialog progress;
    SliderLayout bannerSlide;
    /**
     * Shared app state: login, stored association data, app version and session, all read through
     * this object.
     */
    Globals _globals;
    /**
     * Stays null until stored association data supplies a banner list; onResume restarts
     * auto-cycling only when it is non-null.
     */
    List<ClasseAssociacaoBanner> listaBanners = null;

    @BindView(R.id.recyclerListaLateral)
    RecyclerView recyclerViewListaLateral;

    /**
     * Replaced with a new adapter on each addItemsLateral call rather than updated in place.
     */
    adapterMenuLateral mAdapterMenu;
    /**
     * Created in configurarMenuLateral; onPostCreate, onConfigurationChanged and
     * onOptionsItemSelected all use it afterwards, so configurarMenuLateral must run during
     * onCreate.
     */
    private ActionBarDrawerToggle mDrawerToggle;
    @BindView(R.id.menu_lateral)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.minhatoolbar)
    Toolbar toolbar;

    @BindView(R.id.labelAreaDoAssociado)
    TextView labelAreaDoAssociado;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal_modelo1);
        ButterKnife.bind(this);


        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0);
        // Globals needs the activity context, so it is built here before any of the calls below
        // read login or association state.
        _globals = new Globals(this);
        _gson = new Gson();
        // Spinner dialog shown by consultarDadosAssociacao and dismissed in retornoDadosAssociacao
        // once the reply event arrives.
        progress = new ProgressDialog(this);
        progress.setMessage("Atualizando dados, aguarde...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The version name is saved before consultarDadosAssociacao runs further down, because
        // that request reads it back through consultarVersaoApp.
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        _globals.gravarVersaoApp(pInfo.versionName);
        // The new FCMService instance is not kept in a field.
        new FCMService(getBaseContext());
        mActivityTitle = getTitle().toString();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The carousel uses a custom page indicator view from the same layout instead of its
        // default one.
        bannerSlide = findViewById(R.id.bannerSlide);
        bannerSlide.setCustomIndicator(findViewById(R.id.custom_indicator));


        LinearLayout linearLayout = findViewById(R.id.linearBanner);
        ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
        Display display = this.getWindowManager().getDefaultDisplay();
        // Sizes the banner container from the screen: 28% of the display height by the full width,
        // so a 2000 px tall screen gives a 560 px banner.
        params.height = display.getHeight() * 28 / 100;
        params.width = display.getWidth();
        linearLayout.setLayoutParams(params);
        // Drawer setup, the association query and the banner load run in this order; any exception
        // from them shows a single generic toast and leaves the screen open.
        try {
            configurarMenuLateral();
            consultarDadosAssociacao();
            addImagensBanner();

        } catch (Exception e) {

            Toast.makeText(getBaseContext(), "Falha ao configurar dados do aplicativo", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Runs on every return to the screen, so the drawer and greeting follow logins or logoffs made
     * in other activities.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Registering here means association replies are delivered only while the screen is in the
        // foreground, since onPause unregisters it.
        BusProvider.getInstance().register(this);
        addItemsLateral();
        if (_globals.isUsuarioLogado()) {
            // Greets the member by the first space-separated word of the stored name; "Maria
            // Silva" gives "Olá, Maria".
            String firtNameUsuario = _globals.consultarDadosUsuario().getNome().split(" ")[0];
            labelAreaDoAssociado.setText("Olá, " + firtNameUsuario);
        } else {
            labelAreaDoAssociado.setText("Área do Associado");
        }
        // Resumes the carousel paused in onPause, but only once a banner list has been read from
        // the association data.
        if (listaBanners != null)
            bannerSlide.startAutoCycle();
    }
    /**
     * Pairs with onResume: bus registration and carousel cycling stop together.
     */
    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
        bannerSlide.stopAutoCycle();
    }
    /**
     * Rebuilds the carousel from the stored association data; it is called from onCreate and again
     * after each successful association reply.
     */
    private void addImagensBanner() {
        // If no association data is stored, listaBanners keeps its previous value.
        if (_globals.consultarDadosAssociacao() != null)
            listaBanners = _globals.consultarDadosAssociacao().getListaBanners();
        // Clears the old slides first, so a second call after a refresh does not duplicate them.
        bannerSlide.removeAllSliders();
        if (listaBanners != null && !listaBanners.isEmpty()) {
            final List<ClasseAssociacaoBanner> midias = listaBanners;
            // Each banner becomes one slide showing the image at getLink, with its own click
            // action captured from that entry.
            for (int i = 0; i < midias.size(); i++) {
                DefaultSliderView sliderView = new DefaultSliderView(this);
                final String telaParametro = midias.get(i).getTelaDestino();
                // Copy of the loop index so the listener can read this banner's external link when
                // clicked later.
                final int finalI = i;
                sliderView
                        .image(midias.get(i).getLink())
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                            @Override
                            public void onSliderClick(BaseSliderView sliderView) {
                                // A non-empty destination screen takes priority: it is matched
                                // against the exact keys below, and an unknown key does nothing.
                                // Only when there is no destination is the external link opened,
                                // and only if it is non-empty.
                                if (telaParametro != null && !telaParametro.equals("")) {
                                    switch (telaParametro) {
                                        case "Assistência":
                                            abrirModuloAssistencia();
                                            break;
                                        case "OndeEstamos":
                                            abrirModuloOndeEstamos();
                                            break;
                                        case "Conheça Associação":
                                            abrirModuloAssociacao();
                                            break;
                                        case "Cotação":
                                            abrirModuloCotacao();
                                            break;
                                        case "Eventos":
                                            abrirModuloFurtoRoubo();
                                            break;
                                        case "Indicação":
                                            abrirModuloIndiqueUmAmigo();
                                            break;
                                        case "Oficinas":
                                            abrirModuloOficinas();
                                            break;
                                        case "Promoção":
                                            abrirModuloPromocao();
                                            break;
                                        case "Rastreamento":
                                            abrirModuloRastreamento();
                                            break;
                                        case "Financeiro":
                                            abrirModuloFinanceiro();
                                            break;
                                        case "Benefícios":
                                            abrirModuloClubeBeneficios();
                                            break;
                                        case "Login":
                                            abrirModuloAreaAssociado(false);
                                            break;
                                        default:
                                            break;
                                    }
                                } else if (midias.get(finalI).getLinkExterno() != null && !midias.get(finalI).getLinkExterno().equals(""))
                                    clickBannersUrlExterna(midias.get(finalI).getLinkExterno());
                            }
                        });
                bannerSlide.addSlider(sliderView);
                // Duration and auto-cycle are set inside the loop, so they are applied again for
                // every slide; each slide stays up 7000 ms, or 7 seconds.
                bannerSlide.setDuration(7000L);
                bannerSlide.startAutoCycle();
            }
        } else {
            // Fallback when there are no banners: one local image with no click listener, and
            // auto-cycling turned off.
            DefaultSliderView sliderView = new DefaultSliderView(this);
            sliderView
                    .image(R.drawable.banner)
                    .setScaleType(BaseSliderView.ScaleType.Fit);
            bannerSlide.addSlider(sliderView);
            bannerSlide.setDuration(70000L);
            bannerSlide.stopAutoCycle();
        }
        // The Stack transition applies to both the remote banners and the fallback slide.
        bannerSlide.setPresetTransformer(SliderLayout.Transformer.Stack);
    }
    /**
     * Opens a banner's external link in a Custom Tab using the app's secondary toolbar colour; any
     * failure shows a short toast.
     */
    public void clickBannersUrlExterna(String linkExterno) {

        try {
            String url = linkExterno;
            if (!url.contains("http"))
                url = "http://" + url;
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(getResources().getColor(R.color.toolbar_background_secundaria));
            builder.setShowTitle(true);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(this, Uri.parse(url));
        } catch (Exception e) {
            Toast.makeText(getBaseContext(), "Falha ao abrir Link externo", Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Sends the association query only when _globals says a refresh is due; otherwise it does
     * nothing and no dialog appears.
     */
    private void consultarDadosAssociacao() {
        if (_globals.atualizarDadosAssociacao()) {
            ClasseEntradaDadosAssociacao entradaDados = new ClasseEntradaDadosAssociacao();
            // The request body is the default association code, the saved app version and the app
            // session, serialized with Gson.
            entradaDados.setCodigoAssociacao(_globals.consultarCodigoAssociacaoPadrao());
            entradaDados.setVersaoApp(_globals.consultarVersaoApp());
            entradaDados.setSessaoAplicativo(_globals.consultarSessaoAplicativo());
            String json = new Gson().toJson(entradaDados);
            AssociacaoRepositorio repositorio = new AssociacaoRepositorio(this);
            repositorio.consultarAssociacao(json);
            // The dialog is shown after the request is sent, and it stays up until
            // retornoDadosAssociacao handles the reply event.
            progress.show();

        }
    }
    /**
     * Bus callback for the association query; the event carries either mensagemErro or a JSON
     * object in retornoAssociacao.
     */
    @Subscribe
    public void retornoDadosAssociacao(AssociacaoEvento retornoAssociacao) {
        try {
            progress.dismiss();
            // Three outcomes: a transport error message, a reply with Sucesso false whose
            // RetornoErro text is shown, or a reply with Sucesso true whose Associacao object is
            // parsed.
            if (retornoAssociacao.mensagemErro == null) {
                if (retornoAssociacao.retornoAssociacao.get("Sucesso").getAsBoolean()) {
                    ClasseAssociacao classeAssociacao = _gson.fromJson(retornoAssociacao.retornoAssociacao.get("Associacao"), ClasseAssociacao.class);
                    if (classeAssociacao != null) {
                        _globals.gravarDadosAssociacao(classeAssociacao);
                        // Stores the parsed data, then rebuilds the carousel from it; a logged-in
                        // member is then sent to the member area with the return flag set.
                        addImagensBanner();
                        if (_globals.isUsuarioLogado())
                            abrirModuloAreaAssociado(true);
                    } else
                        Toast.makeText(this, "Falha ao gravar dados!", Toast.LENGTH_LONG).show();

                } else
                    Toast.makeText(getBaseContext(), retornoAssociacao.retornoAssociacao.get("RetornoErro").getAsString(), Toast.LENGTH_SHORT).show();

            } else
                Toast.makeText(this, retornoAssociacao.mensagemErro, Toast.LENGTH_LONG).show();

        } catch (Exception ex) {
            // Any exception while reading the reply, such as a missing Sucesso field, ends here
            // with a generic toast.
            Toast.makeText(this, "Uma falha foi detectada no aplicativo. Favor notificar a nossa equipe de desenvolvimento!", Toast.LENGTH_LONG).show();
        }
        // Dismissing again here covers the path where the first dismiss was skipped because of an
        // exception.
        progress.dismiss();
    }
    /**
     * Sets up the drawer list from scratch with a vertical layout and a new adapter for the
     * current login state.
     */
    private void addItemsLateral() {
        recyclerViewListaLateral.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewListaLateral.setLayoutManager(linearLayoutManager);
        _listaMenuLateral = montarListaMenuLateral(_globals.isUsuarioLogado());
        mAdapterMenu = new adapterMenuLateral(_listaMenuLateral, this, recyclerViewListaLateral, this);
        recyclerViewListaLateral.setAdapter(mAdapterMenu);
    }
    /**
     * Builds drawer entries from two resource string arrays read in parallel: a name and an icon
     * at each index.
     */
    private List<ClasseMenuLateral> montarListaMenuLateral(boolean isUsuarioLogado) {
        try {
            String[] menuItens = getResources().getStringArray(R.array.MENU_ITEM_DESLOGADO);
            String[] menuIcones = getResources().getStringArray(R.array.MENU_ICONE_DESLOGADO);
            // Logged-in members get the LOGADO arrays in place of the default DESLOGADO ones.
            if (isUsuarioLogado) {
                menuItens = getResources().getStringArray(R.array.MENU_ITEM_LOGADO);
                menuIcones = getResources().getStringArray(R.array.MENU_ICONE_LOGADO);
            }
            List<ClasseMenuLateral> listaMenuLateral = new ArrayList<>();
            // The loop runs over the names, so the icon array must have at least as many entries;
            // any exception here shows a toast and the method returns null.
            for (int i = 0; i < menuItens.length; i++) {
                ClasseMenuLateral menuLateral = new ClasseMenuLateral();
                menuLateral.setNomeMenu(menuItens[i]);
                menuLateral.setIconeMenu(menuIcones[i]);
                listaMenuLateral.add(menuLateral);
            }
            return listaMenuLateral;
        } catch (Exception ex) {
            Toast.makeText(this, "Menu não configurado", Toast.LENGTH_LONG).show();
        }

        return null;
    }
    /**
     * Creates the drawer toggle that swaps the action bar title between "Menu!" and the saved
     * activity title, and attaches it to the drawer.
     */
    private void configurarMenuLateral() {
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                getSupportActionBar().setTitle(mActivityTitle);
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                getSupportActionBar().setTitle("Menu!");
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }
        };

        // Set the drawer toggle as the DrawerListener
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        // Drawer open and close events now reach the toggle, which drives the title change and the
        // indicator animation.
        mDrawerLayout.setDrawerListener(mDrawerToggle);

    }
    /**
     * Routes a drawer tap by its exact label text; labels come from the menu string arrays, so
     * renaming an entry there needs the same change here.
     */
    @Override
    public void onClickMenuLateralItem(String opcao) {
        mDrawerLayout.closeDrawer(Gravity.LEFT);
        // Unmatched labels fall through to the final toast.
        if (TextUtils.equals(opcao, "Assistência 24h")) {
            abrirModuloAssistencia();
        } else if (TextUtils.equals(opcao, "Aviso de Furto e Roubo")) {
            abrirModuloFurtoRoubo();
        } else if (TextUtils.equals(opcao, "Cartão Virtual")) {
            abrirModuloCartaoVirtual();
        } else if (TextUtils.equals(opcao, "Chat Online")) {
            abrirModuloChatOnline();
        } else if (TextUtils.equals(opcao, "Clube Certo")) {
            abrirModuloClubeCerto();
        } else if (TextUtils.equals(opcao, "Financeiro")) {
            abrirModuloFinanceiro();
        } else if (TextUtils.equals(opcao, "Indique um Amigo")) {
            abrirModuloIndiqueUmAmigo();
        } else if (TextUtils.equals(opcao, "Oficinas Credenciadas")) {
            abrirModuloOficinas();
        } else if (TextUtils.equals(opcao, "Promoção")) {
            abrirModuloPromocao();
        } else if (TextUtils.equals(opcao, "Rastreamento")) {
            abrirModuloRastreamento();
        } else if (TextUtils.equals(opcao, "SIGA")) {
            abrirModuloSIGA();
        } else if (TextUtils.equals(opcao, "Efetuar Login")) {
            abrirModuloAreaAssociado(false);
        } else if(TextUtils.equals(opcao, "Sair")) {
            // Logoff followed by a rebuilt drawer, so the drawer switches to the logged-out
            // entries at once and the greeting is reset.
            _globals.efetuarLogoff();
            addItemsLateral();
            labelAreaDoAssociado.setText("Área do Associado");
        } else
            Toast.makeText(this, "Ocorreu uma falha ao acessar menu.", Toast.LENGTH_SHORT).show();

    }
    /**
     * Only sends a pending association refresh; it opens no screen.
     */
    private void abrirModuloChatOnline() {
        if (_globals.atualizarDadosAssociacao())
            consultarDadosAssociacao();
    }
    private void abrirModuloRastreamento() {
    }
    private void abrirModuloClubeCerto() {
    }
    /**
     * retornarTelaAnterior adds the RetornarTelaAnterior extra to the login screen; it is true
     * when called after a successful association reply or from the not-logged-in alert.
     */
    private void abrirModuloAreaAssociado(Boolean retornarTelaAnterior) {
        if (_globals.atualizarDadosAssociacao())
            consultarDadosAssociacao();
        else {
            Intent intent = new Intent(getBaseContext(), LoginAssociadoActivity.class);
            // Boolean unboxing here means a null argument would throw; every caller passes a
            // literal true or false.
            if (retornarTelaAnterior)
                intent.putExtra("RetornarTelaAnterior", 1);
            startActivity(intent);
        }
    }
    private void abrirModuloAssociacao() {
        if (_globals.atualizarDadosAssociacao())
            consultarDadosAssociacao();
        else
            startActivity(new Intent(getBaseContext(), AssociacaoActivity.class));
    }
    /**
     * Members-only screens follow this pattern: refresh if due, otherwise the login alert for
     * visitors, otherwise the screen.
     */
    private void abrirModuloFurtoRoubo() {
        if (_globals.atualizarDadosAssociacao())
            consultarDadosAssociacao();
        else {
            // Visitors get a dialog offering login instead of the screen.
            if (!_globals.isUsuarioLogado())
                exibirAlertaNaoAssociado();
            else
                startActivity(new Intent(this, FurtoRouboActivity.class));
        }
    }
    private void abrirModuloAssistencia() {
        if (_globals.atualizarDadosAssociacao())
            consultarDadosAssociacao();
        else {
            if (!_globals.isUsuarioLogado())
                exibirAlertaNaoAssociado();
            else
                startActivity(new Intent(this, Assistencia24hProvisorio.class));
        }
    }
    private void abrirModuloClubeBeneficios() {
        if (_globals.atualizarDadosAssociacao())
            consultarDadosAssociacao();
        else
            startActivity(new Intent(getBaseContext(), BeneficiosActivity.class));
    }
    private void abrirModuloCotacao() {
        if (_globals.atualizarDadosAssociacao())
            consultarDadosAssociacao();
        else
            startActivity(new Intent(getBaseContext(), CotacaoActivity.class));
    }
    /**
     * The shortcut buttons below are bound by ButterKnife in onCreate and each delegates to the
     * matching abrirModulo method.
     */
    @OnClick(R.id.botaoAssociado)
    public void onClickBotaoAssociado() {
        abrirModuloAreaAssociado(false);
    }
    @OnClick(R.id.botaoCotacao)
    public void onClickBotaoCotacao() {
        abrirModuloCotacao();
    }
    @OnClick(R.id.botaoAssociacao)
    public void onClickBotaoAssociacao() {
        abrirModuloAssociacao();
    }
    @OnClick(R.id.botaoClubeBeneficios)
    public void onClickBotaoClubeBeneficio() {
        abrirModuloClubeBeneficios();
    }
    @OnClick(R.id.botaoBaseProxima)
    public void onClickBotaoBaseProxima() {
        abrirModuloOndeEstamos();
    }
    private void abrirModuloOndeEstamos() {
        if (_globals.atualizarDadosAssociacao())
            consultarDadosAssociacao();
        else
            startActivity(new Intent(getBaseContext(), OndeEstamosActivity.class));
    }
    /**
     * Opens the finance screen from the financeirolib module for logged-in members.
     */
    private void abrirModuloFinanceiro() {
        if (_globals.atualizarDadosAssociacao()) {
            consultarDadosAssociacao();
        }
        else
        {
            if(!_globals.isUsuarioLogado())
                exibirAlertaNaoAssociado();
            else
                 startActivity(new Intent(this, FinanceiroActivity.class));
        }
    }
    /**
     * Opens the SIGA screen directly, with no association refresh check and no login check.
     */
    private void abrirModuloSIGA()
    {
        startActivity(new Intent(this, SigaActivity.class));
    }
    private void abrirModuloPromocao() {
        if (_globals.atualizarDadosAssociacao()) {
            consultarDadosAssociacao();
        } else {
            if (!_globals.isUsuarioLogado())
                exibirAlertaNaoAssociado();
            else
                startActivity(new Intent(this, PromocaoActivity.class));

        }
    }
    private void abrirModuloOficinas() {
        if (_globals.atualizarDadosAssociacao()) {
            consultarDadosAssociacao();
        } else {
            if (!_globals.isUsuarioLogado())
                exibirAlertaNaoAssociado();
            else
                startActivity(new Intent(this, OficinasActivity.class));
        }
    }
    /**
     * Any exception from startActivity is caught and shown in a toast together with the exception
     * text.
     */
    private void abrirModuloCartaoVirtual() {
        if (_globals.atualizarDadosAssociacao())
            consultarDadosAssociacao();
        else {
            try {
                startActivity(new Intent(this, GerarCartaoActivity.class));
            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(getBaseContext(), "Não foi possível abrir o cartão virtual apartir do menu. Erro  " + ex + " .", Toast.LENGTH_SHORT).show();
            }
        }
    }
    private void abrirModuloIndiqueUmAmigo() {
        if (_globals.atualizarDadosAssociacao()) consultarDadosAssociacao();
        else {
            if (!_globals.isUsuarioLogado()) exibirAlertaNaoAssociado();
            else startActivity(new Intent(this, IndiqueUmAmigo.class));
        }
    }
    /**
     * Yes/No dialog: Yes opens the login screen with the return flag, and No just closes the
     * dialog.
     */
    private void exibirAlertaNaoAssociado() {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Você não está logado como Associado. Deseja efetuar login?")
                    .setTitle("Alerta")
                    .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Passing true asks the login screen to return here afterwards.
                            abrirModuloAreaAssociado(true);
                        }
                    })
                    .setNegativeButton("Não", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            builder.show();
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }
    /**
     * After the state is restored, syncs the drawer indicator with whether the drawer is open.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDrawerToggle.syncState();
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_principal, menu);
        return true;
    }
    /**
     * The toggle consumes taps on the home button to open or close the drawer; other items go to
     * the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Back first closes an open drawer; otherwise it sends the user to the launcher, so the app
     * moves to the background and this activity is not finished.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawers();
        } else {
            // NEW_TASK lets the home screen start in its own task.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }




}
