/*
 * Builds a portrait screen with a toolbar and a greeting, lists the logged-in member's vehicles in
 * a vertical RecyclerView, and collects in _veiculosSelecionados the vehicles the adapter reports
 * through itemClickedVeiculo. Either button finishes the screen, but only the confirm button sets
 * a result.
 */
package br.com.norvolin.modulofinanceiro.financeirolib.Payments;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.modulofinanceiro.R;
import br.com.norvolin.modulofinanceiro.adapters.AdapterListaVeiculos;
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseAssociado;
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseVeiculoLib;
import br.com.norvolin.modulofinanceiro.util.Globals;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the member's vehicles; each switch adds or removes its vehicle from the selection, and
 * confirming returns it to CadastrarCartaoActivity as the extra listaVeiculos (JSON).
 */
public class SelecionarVeiculosActivity extends AppCompatActivity implements AdapterListaVeiculos.iAdapterListenerVeiculos, View.OnClickListener {

    /**
     * The order follows the taps, not the list, and that order is kept in the returned JSON.
     */
    private List<ClasseVeiculoLib> _veiculosSelecionados = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selecionar_veiculos);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        try {
            setSupportActionBar((Toolbar) findViewById(R.id.minhatoolbar));
            ((TextView) findViewById(R.id.txtTituloActivity)).setText(R.string.titulo_activity_selecionar_veiculos);
            findViewById(R.id.botaoVoltar).setOnClickListener(this);
            findViewById(R.id.botaoConfirmar).setOnClickListener(this);

            // With no stored member, the greeting is skipped and the adapter receives a null list.
            ClasseAssociado associado = new Globals(this).consultarDadosUsuario();
            if (associado != null) {
                ((TextView) findViewById(R.id.txtNomeUsuarioBoasVindas)).setText(associado.getNome().split(" ")[0]);
            }

            RecyclerView recyclerViewVeiculos = findViewById(R.id.recyclerViewVeiculos);
            recyclerViewVeiculos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerViewVeiculos.setAdapter(new AdapterListaVeiculos(this, associado != null ? associado.getListaVeiculos() : null));
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(getBaseContext(), "Falha ao carregar os veículos.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void itemClickedVeiculo(ClasseVeiculoLib veiculo) {
        // List.remove returns false when the vehicle is absent, and only then is it added, so a
        // second tap removes it; matching uses the vehicle's equals.
        if (!_veiculosSelecionados.remove(veiculo)) {
            _veiculosSelecionados.add(veiculo);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.botaoConfirmar) {
            Intent retorno = new Intent();
            // With nothing selected, the extra is the JSON empty array [].
            retorno.putExtra("listaVeiculos", new Gson().toJson(_veiculosSelecionados));
            setResult(RESULT_OK, retorno);
        }
        // The back button reaches this line without setResult, so the caller gets RESULT_CANCELED
        // and no data.
        finish();
    }
}
