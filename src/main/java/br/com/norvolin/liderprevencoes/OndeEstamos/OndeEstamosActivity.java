/*
 * Shows the branches of the user's association as swipeable tabs. onCreate checks the
 * fine-location permission, and once it is granted, either at once or later in
 * onRequestPermissionsResult, ConsultarOndeEstamos sends a JSON request through
 * AssociacaoRepositorio behind a spinner. The answer arrives on the Otto bus as a
 * FilialAssociacaoEvento in retornoRepositorio, which closes the spinner and turns the
 * ListaFiliais array into ClasseFilial objects for a meuPagerAdapter shown by the ViewPager and
 * SlidingTabLayout. The bus register in onCreate is paired with the unregister in onDestroy.
 * Repository errors, server errors and parse failures all end in a toast.
 */
package br.com.norvolin.liderprevencoes.OndeEstamos;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import br.com.norvolin.liderprevencoes.DTO.ClasseEntradaGenerica;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseEndereco;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseFilial;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Repositorio.AssociacaoRepositorio;
import br.com.norvolin.liderprevencoes.Repositorio.Evento.FilialAssociacaoEvento;
import br.com.norvolin.liderprevencoes.Util.BusProvider;
import br.com.norvolin.liderprevencoes.Util.Globals;
import br.com.norvolin.liderprevencoes.Util.Localizacao;
import br.com.norvolin.liderprevencoes.Util.SlidingTabLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.squareup.otto.Subscribe;

import java.util.Arrays;
import java.util.List;

public class OndeEstamosActivity extends AppCompatActivity implements Localizacao.LocalicacaoListiner  {
    /**
     * Request code of the location permission request, matched in onRequestPermissionsResult.
     */
    private  static final int ACCESS_LOCATION = 1;


    @BindView(R.id.minhatoolbar)
    Toolbar toolbar;
    @BindView(R.id.txtTituloActivity)
    TextView txtTituloActivity;
    @BindView(R.id.txtNomeUsuarioBoasVindas)
    TextView txtNomeUsuarioBoasVindas;
    @BindView(R.id.tabs)

    SlidingTabLayout _tabs;

    @BindView(R.id.viewPager)
    ViewPager _pager;


    /**
     * Built in onCreate and read again by ConsultarOndeEstamos for the association code and
     * session.
     */
    Globals globals;
    /**
     * Created before the first query can run, because ConsultarOndeEstamos calls show() on it.
     */
    ProgressDialog progress;
    private AssociacaoRepositorio _repositorioAssociacao;

    /**
     * Holds the branches from the latest successful answer; each answer replaces it.
     */
    List<ClasseFilial> listaOndeEstamos;
    Gson gson;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onde_estamos);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        txtTituloActivity.setText(R.string.titulo_activity_onde_estamos);

        // The dialog, the globals and the repository must all exist before the call below, because
        // ConsultarOndeEstamos uses all three.
        progress = new ProgressDialog(this);
        progress.setMessage("Carregando . . . ");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        globals = new Globals(this);
        _repositorioAssociacao = new AssociacaoRepositorio(this);
        // Registered for the screen's whole life, so an answer that arrives while it is paused
        // still reaches retornoRepositorio and closes the spinner.
        BusProvider.getInstance().register(this);

        // Greets the user by the first space-separated word of the name, so a name "A B" shows
        // "A"; without stored user data it greets a visitor.
        if(globals.consultarDadosUsuario() != null)
            txtNomeUsuarioBoasVindas.setText(globals.consultarDadosUsuario().getNome().split(" ")[0]);
        else
            txtNomeUsuarioBoasVindas.setText("visitante.");

        // When permission is not yet granted, the query is left to onRequestPermissionsResult.
        if(getLocationPermission(null))
            ConsultarOndeEstamos();

    }


    /**
     * Returns true below API 23, where location is granted at install, or when fine location is
     * already granted. Otherwise it starts the system request and returns false, and the answer
     * comes back through onRequestPermissionsResult with code ACCESS_LOCATION.
     */
    private boolean getLocationPermission(View v){

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;

        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }else {
            // You can directly ask for the permission.
            requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION },ACCESS_LOCATION);
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            // grantResults is empty when the permission dialog is dismissed, so the length is
            // checked before index 0 is read; any refusal only shows the toast and loads nothing.
            if((requestCode == ACCESS_LOCATION) && (grantResults.length >0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                ConsultarOndeEstamos();
            }
            else{
                Toast.makeText(getBaseContext(), "O serviço de Localização é necessário para essa funcionalidade!",
                        Toast.LENGTH_SHORT).show();
            }

        }catch(Exception ex){
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the register in onCreate so the bus no longer delivers events to a destroyed
        // activity.
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Sends the association code and app session as JSON and shows the spinner first. The result
     * arrives later, and asynchronously, in retornoRepositorio.
     */
    public void ConsultarOndeEstamos(){
        ClasseEntradaGenerica classeEntradaConsultaOndeEstamos = new ClasseEntradaGenerica();
        classeEntradaConsultaOndeEstamos.setCodigoAssociacao(globals.consultarCodigoAssociacaoPadrao());;
        classeEntradaConsultaOndeEstamos.setSessaoAplicativo(globals.consultarSessaoAplicativo());

        String retornoJson = new Gson().toJson(classeEntradaConsultaOndeEstamos);
        progress.show();
        _repositorioAssociacao.consultarOndeEstamos(retornoJson);
    }

    @Subscribe
    public void retornoRepositorio(FilialAssociacaoEvento eventoFilial){
        try{
            // Dismissed first so the spinner closes on every branch below, including the exception
            // path.
            progress.dismiss();
            // Three outcomes: a repository error message is shown as is; a false Sucesso shows the
            // server's RetornoErro text; a true Sucesso parses ListaFiliais.
            if(eventoFilial.mensagemErro == null){
                if( eventoFilial.retornoFilial.get("Sucesso").getAsBoolean() == true){
                    JsonElement jsonListaFiliais = eventoFilial.retornoFilial.get("ListaFiliais");
                    gson = new Gson();
                    // Arrays.asList wraps the parsed array in a fixed-size list.
                    listaOndeEstamos = Arrays.asList(gson.fromJson(jsonListaFiliais, ClasseFilial[].class));

                    // With no branches, the pager keeps whatever adapter it had and only a toast
                    // is shown.
                    if(listaOndeEstamos.size() > 0) {
                        meuPagerAdapter pagerAdapter = new meuPagerAdapter(getSupportFragmentManager(),listaOndeEstamos,this);
                        _pager.setAdapter(pagerAdapter);
                        _tabs.setDistributeEvenly(true);
                        _tabs.setViewPager(_pager);
                    }else {
                        Toast.makeText(getBaseContext(),"Nenhuma filial encontrada para esta Associação!",Toast.LENGTH_SHORT).show();
                    }

                }else {
                    Toast.makeText(getBaseContext(), eventoFilial.retornoFilial.get("RetornoErro").getAsString(), Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(this,eventoFilial.mensagemErro, Toast.LENGTH_SHORT).show();
            }

        }catch(Exception ex){
            Toast.makeText(this, "Uma falha foi detectada no aplicativo. Favor notificar a nossa equipe de desenvolvimento!" ,
                    Toast.LENGTH_LONG).show();
        }
    }


    /*** Eventos sobre o mapa ***/

    @Override
    public void AtualizarMapa(ClasseEndereco endereco) {

    }
    /***   Eventos   *****/
    @OnClick(R.id.botaoVoltar)
    public void botaoVoltar(){
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activitys, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


}
