/*
 * Lets the user type an address, geocodes it with the platform Geocoder and lists up to ten
 * matches; tapping one returns it to the caller. A submitted query shows a spinner, then
 * buscarEndereco runs on a later UI-thread message, fills _listaEnderecos through
 * getEnderecosPorNome and binds it to the ListView. The item click reads that same _listaEnderecos
 * by position, serializes the chosen ClasseEndereco to JSON with Gson and finishes with result
 * code 1 under the extra "endereco".
 */
package br.com.norvolin.liderprevencoes.MapaLocalizacao;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.liderprevencoes.Adapters.adapterLocalizarEndereco;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseEndereco;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Util.Localizacao;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocalizarEnderecoActivity extends AppCompatActivity implements Localizacao.LocalicacaoListiner {


    @BindView(R.id.minhatoolbar)
    Toolbar toolbar;
    @BindView(R.id.txtTituloActivity)
    TextView txtTituloActivity;

    @BindView(R.id.minhaSearchView)
    SearchView minhaSearchView;

    @BindView(R.id.listaEnderecos)
    ListView listaEnderecos;

    ProgressDialog progress;
    /**
     * Matches of the last search, replaced on each submit; the item click indexes into it by row
     * position, so it must be the list the current adapter was built from.
     */
    List<ClasseEndereco> _listaEnderecos;
    Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_localizar_endereco);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        txtTituloActivity.setText(R.string.titulo_activity_mapa);

        progress = new ProgressDialog(this);
        progress.setMessage("Buscando endereços, aguarde...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        gson = new Gson();

        // Result code 1 with a JSON string is what MapaActivity.onActivityResult looks for; any
        // exception while reading or serializing the entry is shown as a toast and the screen
        // stays open.
        listaEnderecos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {
                    Intent i = new Intent();
                    ClasseEndereco classeEndereco = _listaEnderecos.get(position);
                    i.putExtra("endereco", gson.toJson(classeEndereco));
                    setResult(1, i);
                    finish();
                } catch (Exception e) {
                    Toast.makeText(getBaseContext(), "Falha ao acessar lista: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        minhaSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            // Returning true marks the query as handled, so the SearchView starts no search of its
            // own.
            @Override
            public boolean onQueryTextSubmit(final String s) {

                progress.show();
                minhaSearchView.clearFocus();

                // The blocking lookup runs in a later message of the UI thread, after the dialog
                // has been drawn, so the dialog stays on screen while it runs.
                minhaSearchView.post(new Runnable() {
                    @Override
                    public void run() {
                        buscarEndereco(s);

                        progress.dismiss();
                    }
                });
                return true;
            }

            // Returning false leaves typing to the SearchView's default behaviour; only a submit
            // runs a lookup.
            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });

        // With iconified-by-default off the field is always expanded, so the focus request lands
        // in an open text box.
        minhaSearchView.setFocusable(true);
        minhaSearchView.requestFocus();
        minhaSearchView.setIconifiedByDefault(false);
    }

    /**
     * Runs on the UI thread, so the Geocoder call blocks it until results arrive; any exception
     * here is only printed to the log.
     */
    public void buscarEndereco(String nomeEndereco) {

        try {
            _listaEnderecos = getEnderecosPorNome(nomeEndereco);
            adapterLocalizarEndereco adapterEndereco = new adapterLocalizarEndereco(this, _listaEnderecos);
            listaEnderecos.setAdapter(adapterEndereco);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Asks Geocoder for at most 10 matches of the free text and copies each Address into a
     * ClasseEndereco in the same order. Returns null, not an empty list, when nothing matches or
     * the lookup throws IOException.
     */
    public List<ClasseEndereco> getEnderecosPorNome(String strAddress) {
        Geocoder coder = new Geocoder(this, Locale.getDefault());
        List<Address> address;
        List<ClasseEndereco> listaEnderecos = new ArrayList<>();
        try {
            address = coder.getFromLocationName(strAddress, 10);

            if (address.size() > 0) {
                for (int i = 0; i < address.size(); i++) {

                    ClasseEndereco endereco = new ClasseEndereco();
                    endereco.setLogradouro(address.get(i).getThoroughfare());
                    endereco.setNumero(address.get(i).getSubThoroughfare());
                    endereco.setBairro(address.get(i).getSubLocality());
                    endereco.setCidade(address.get(i).getLocality());
                    // Some matches carry no locality; the sub-admin area then fills the city.
                    if (endereco.getCidade() == null)
                        endereco.setCidade(address.get(i).getSubAdminArea());
                    endereco.setEstados(address.get(i).getAdminArea());
                    endereco.setCep(address.get(i).getPostalCode());
                    // The country is stored as its code, not its name.
                    endereco.setPais(address.get(i).getCountryCode());
                    endereco.setLatitude(address.get(i).getLatitude());
                    endereco.setLongitude(address.get(i).getLongitude());
                    listaEnderecos.add(endereco);

                }
                return listaEnderecos;
            }
            return null;

        } catch (IOException ex) {

            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activitys, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Closes without setResult, so the caller gets the default canceled result, which MapaActivity
     * ignores.
     */
    @OnClick({R.id.botaoVoltar})
    public void botaoVoltar() {
        minhaSearchView.clearFocus();
        finish();

    }

    @Override
    public void AtualizarMapa(ClasseEndereco classeEndereco) {

    }
}
