/*
 * Screen that loads the ClasseOficinas records for the user's default association and lets the
 * user rate one. onCreate binds the views, builds a spinner dialog and reads the user from
 * Globals, then calls ConsultarOficinas once location permission is held, either at once or from
 * onRequestPermissionsResult. ConsultarOficinas turns a request object into JSON, hands it to
 * AssociacaoRepositorio and shows the spinner. Replies come back as Otto events to the two
 * retornoRepositorio overloads: the list reply fills a RecyclerView, and the rating reply reloads
 * the list. A rating starts as a callback from the adapter, is confirmed in a dialog and is sent
 * through the same repository.
 */
package br.com.norvolin.liderprevencoes.Oficinas;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.liderprevencoes.Adapters.adapterGridOficinasSinistro;
import br.com.norvolin.liderprevencoes.DTO.ClasseEntradaAvaliarOficina;
import br.com.norvolin.liderprevencoes.DTO.ClasseEntradaOficinasAssociacaoDTO;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseEndereco;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseOficinas;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Repositorio.AssociacaoRepositorio;
import br.com.norvolin.liderprevencoes.Repositorio.Evento.OficinaAvaliacaoEvento;
import br.com.norvolin.liderprevencoes.Repositorio.Evento.OficinaEvento;
import br.com.norvolin.liderprevencoes.Util.BusProvider;
import br.com.norvolin.liderprevencoes.Util.Globals;
import br.com.norvolin.liderprevencoes.Util.Localizacao;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.squareup.otto.Subscribe;

import java.util.Arrays;
import java.util.List;

public class OficinasActivity extends AppCompatActivity
        implements Localizacao.LocalicacaoListiner, adapterGridOficinasSinistro.OficinasListiner {

    /**
     * Request code passed to requestPermissions and compared in onRequestPermissionsResult to
     * recognise the answer to this request.
     */
    private static final int ACCESS_LOCATION = 1;
    @BindView(R.id.minhatoolbar)
    Toolbar toolbar;
    @BindView(R.id.txtTituloActivity)
    TextView txtTituloActivity;
    @BindView(R.id.txtNomeUsuarioBoasVindas)
    TextView txtNomeUsuarioBoasVindas;

    Globals globals;
    ProgressDialog progress;
    Gson gson;
    /**
     * Replaced on every successful reply; Arrays.asList gives a fixed-size list backed by the
     * parsed array, so add or remove on it throws UnsupportedOperationException.
     */
    List<ClasseOficinas> listaOficinas;
    /**
     * Read once in onCreate and handed to the adapter; the rating request takes its CPF from
     * consultarLogin() instead.
     */
    String cpfAssociado;
    int codigoAssociacao;
    private AssociacaoRepositorio _repositorioAssociacao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oficinas);
        // Registered for the screen's whole life, so a reply that arrives while it is paused
        // still closes its progress dialog.
        BusProvider.getInstance().register(this);
        // Must run after setContentView: the binder looks the views up in the window's content,
        // and every bound view is required, so binding earlier throws.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        txtTituloActivity.setText(R.string.titulo_activity_sinistro);

        progress = new ProgressDialog(this);
        progress.setMessage("Carregando . . . ");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        globals = new Globals(this);
        _repositorioAssociacao = new AssociacaoRepositorio(this);

        // Shows only the first word of the name, e.g. "Ana Maria Souza" becomes "Ana"; a name with
        // no spaces is shown whole, and an empty name gives empty text.
        txtNomeUsuarioBoasVindas.setText(globals.consultarDadosUsuario().getNome().split(" ")[0]);
        cpfAssociado = globals.consultarDadosUsuario().getCpf();
        codigoAssociacao = globals.consultarCodigoAssociacaoPadrao();

        // False means a permission request is now pending, so the first load waits for
        // onRequestPermissionsResult instead of running here.
        if (getLocationPermission(null)) {
            ConsultarOficinas();
        }
    }

    private boolean getLocationPermission(View view) {
        // Below API 23 permissions are granted at install time and Activity.checkSelfPermission
        // does not exist, so the runtime check is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;

        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            // The request is asynchronous; the user's answer arrives later in
            // onRequestPermissionsResult with ACCESS_LOCATION as the request code.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, ACCESS_LOCATION);
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            // grantResults can be empty when the request is interrupted, hence the length test;
            // only index 0 is read because only one permission was requested. On a denial the list
            // is never loaded on this screen, only the toast appears.
            if (requestCode == ACCESS_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ConsultarOficinas();
            } else {
                Toast.makeText(getBaseContext(), "O serviço de Localização é necessário para essa funcionalidade!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the bus would keep this destroyed
        // activity and keep delivering replies to it.
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Rebuilds the request from Globals on every call, so each reload uses the current
     * association, CPF and session.
     */
    public void ConsultarOficinas() {
        ClasseEntradaOficinasAssociacaoDTO oficinas = new ClasseEntradaOficinasAssociacaoDTO();

        oficinas.setCodigoAssociacao(globals.consultarCodigoAssociacaoPadrao());
        oficinas.setCpfAssociado(globals.consultarDadosUsuario().getCpf());
        oficinas.setSessaoAplicativo(globals.consultarSessaoAplicativo());

        String json = new Gson().toJson(oficinas);

        // The reply does not come back from this call; it arrives later as an OficinaEvento on
        // retornoRepositorio.
        _repositorioAssociacao.consultarOficina(json);

        // The spinner is closed by whichever retornoRepositorio overload receives the reply.
        progress.show();
    }

    @Subscribe
    public void retornoRepositorio(OficinaEvento oficinaEvento) {
        try {
            progress.dismiss();

            if (oficinaEvento.mensagemErro == null) {
                if (oficinaEvento.retornoOficina.get("Sucesso").getAsBoolean()) {
                    JsonElement jsonListaOficinas = oficinaEvento.retornoOficina.get("ListaOficinas");

                    gson = new Gson();
                    listaOficinas = Arrays.asList(gson.fromJson(jsonListaOficinas, ClasseOficinas[].class));
                    // An empty array only shows a toast; the RecyclerView is not touched, so any
                    // list already on screen stays.
                    if (listaOficinas.size() > 0) {
                        montarLista();
                    } else {
                        Toast.makeText(getBaseContext(), "Não foram encontradas Oficinas para esta Associação!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getBaseContext(), oficinaEvento.retornoOficina.get("RetornoErro").getAsString(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(OficinasActivity.this, oficinaEvento.mensagemErro, Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            Toast.makeText(OficinasActivity.this, "Uma falha foi detectada no aplicativo. Favor notificar a nossa equipe de desenvolvimento!", Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe
    public void retornoRepositorio(OficinaAvaliacaoEvento oficinaEvento) {
        try {
            progress.dismiss();
            ConsultarOficinas();
        } catch (Exception ex) {
            Toast.makeText(OficinasActivity.this, "Uma falha foi detectada no aplicativo. Favor notificar a nossa equipe de desenvolvimento!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Each call creates a new layout manager and adapter, replacing whatever the RecyclerView
     * showed before.
     */
    public void montarLista() {
        try {
            RecyclerView recList = findViewById(R.id.cardList);
            recList.setHasFixedSize(true);
            LinearLayoutManager llm = new LinearLayoutManager(this);
            llm.setOrientation(LinearLayoutManager.VERTICAL);

            recList.setLayoutManager(llm);

            // The activity is passed in and implements
            // adapterGridOficinasSinistro.OficinasListiner, which is how the adapter's star taps
            // reach avaliarOficinaComEstrelas.
            adapterGridOficinasSinistro oficinas = new adapterGridOficinasSinistro(this, recList, listaOficinas, cpfAssociado);
            recList.setAdapter(oficinas);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void AtualizarMapa(ClasseEndereco endereco) {
    }

    @OnClick(R.id.botaoVoltar)
    public void botaoVoltar() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activitys, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void avaliarOficinaComEstrelas(int qtdEstrelas, ClasseOficinas oficina) {
        new AlertDialog.Builder(this).setTitle("Avaliação")
                .setMessage("Deseja avaliar com " + qtdEstrelas + " estrelas a: " + oficina.getNome())
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ClasseEntradaAvaliarOficina oficinaavaliar = new ClasseEntradaAvaliarOficina();
                        oficinaavaliar.setCodigoAssociacao(globals.consultarCodigoAssociacaoPadrao());
                        oficinaavaliar.setIdOficina(oficina.getId());
                        oficinaavaliar.setCpfAssociado(globals.consultarLogin());
                        oficinaavaliar.setAvaliacaoUsuario(qtdEstrelas);
                        oficinaavaliar.setSessaoAplicativo(globals.consultarSessaoAplicativo());

                        String json = new Gson().toJson(oficinaavaliar);

                        // Shown before sending; the OficinaAvaliacaoEvento handler closes it and
                        // then reloads the list.
                        progress.show();
                        _repositorioAssociacao.enviarAvaliacaoOficina(json);
                    }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }
}
