/*
 * Lets the user pick one of their vehicles by plate and opens VisualizarCartaoActivity to show the
 * card for it. onCreate loads user data from Globals, finds the views, wires the buttons and fills
 * the spinner. The spinner listener keeps _veiculoSelecionado in step with the choice, and the
 * generate button reads it. The activity is registered with the BusProvider bus only while
 * resumed, and it closes itself when the card screen returns.
 */
package br.com.norvolin.liderprevencoes.CartaoVirtual;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.liderprevencoes.Adapters.adapterListaSimples;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseVeiculo;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Util.BusProvider;
import br.com.norvolin.liderprevencoes.Util.Globals;

import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class GerarCartaoActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView txtTituloActivity;
    TextView txtNomeUsuarioBoasVindas;
    Globals _globals;
    Spinner txtSpinnerVeiculos;

    List<ClasseVeiculo> _listaDeVeiculo;
    /**
     * The chosen vehicle, or null when the placeholder or a vehicle whose situation is rejected is
     * selected.
     */
    ClasseVeiculo _veiculoSelecionado;

    Button botaoGerarCartao;
    ImageButton botaoVoltar;
    ProgressDialog _progress;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gerar_cartao_beneficio);
        // The toolbar field is set only later in configurarInterface, so the view is looked up here.
        setSupportActionBar(findViewById(R.id.minhatoolbar));

        try {
            _globals = new Globals(GerarCartaoActivity.this);
            // configurarInterface assigns every view field, so it must run before any of them is
            // used.
            configurarInterface();
            if (_globals.consultarDadosUsuario() != null) {
                // Shows only the first word of the name; a name of three words shows just its
                // first.
                txtNomeUsuarioBoasVindas.setText(_globals.consultarDadosUsuario().getNome().split(" ")[0]);
            }
            configurarCliquesFormulario();

            // If consultarDadosUsuario returns null, this line throws, the catch below shows the
            // toast and the spinner is never filled, though the buttons are already wired.
            _listaDeVeiculo = _globals.consultarDadosUsuario().getListaVeiculos();
            preencherSpinnerVeiculos();

        } catch (Exception e) {
            Toast.makeText(getBaseContext(), "Não foi possível acessar o cartão virtual. Erro " + " " + e + " .", Toast.LENGTH_SHORT).show();

        }
    }

    protected void preencherSpinnerVeiculos() {
        try {
            // Index 0 is the placeholder, so each plate sits one position after its vehicle in
            // _listaDeVeiculo; spinner position 3 maps to list index 2.
            List<String> spinnerArray = new ArrayList<String>();
            spinnerArray.add("Selecione...");
            for (ClasseVeiculo veiculo : _listaDeVeiculo) {
                spinnerArray.add(veiculo.getPlaca());
            }
            adapterListaSimples adapter = new adapterListaSimples(getBaseContext(), spinnerArray);
            txtSpinnerVeiculos.setAdapter(adapter);
            txtSpinnerVeiculos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    if (position > 0) {
                        _veiculoSelecionado = _listaDeVeiculo.get(position - 1);
                        // After upper-casing, a situation is rejected when it lacks "ATIVO" or
                        // equals "INATIVO": "ativo" passes, while "Inativo" and "SUSPENSO" are
                        // rejected. Because "INATIVO" contains "ATIVO", only the equality test
                        // rejects it.
                        if (!_veiculoSelecionado.getSituacao().toUpperCase().contains("ATIVO") || _veiculoSelecionado.getSituacao().toUpperCase().equals("INATIVO")) {
                            _veiculoSelecionado = null;
                            Toast.makeText(getBaseContext(), "Veículo selecionado encontra-se INATIVO!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Picking the placeholder again clears any earlier choice.
                        _veiculoSelecionado = null;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        } catch (Exception e) {
            // Failures here are only logged, so the spinner can stay without an adapter.
            e.printStackTrace();
        }
    }

    private void configurarCliquesFormulario() {

        botaoGerarCartao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (_veiculoSelecionado != null) {
                    // Stricter than the spinner check: only an exact "ATIVO" in any case passes,
                    // so a situation such as "ATIVO PENDENTE" gets through the spinner but is
                    // refused here.
                    if (_veiculoSelecionado.getSituacao().toUpperCase().equals("ATIVO")) {
                        Intent _intent = new Intent(GerarCartaoActivity.this, VisualizarCartaoActivity.class);
                        // VisualizarCartaoActivity reads this back with getSerializableExtra under
                        // the same key, so ClasseVeiculo must be Serializable for that read to
                        // work.
                        _intent.putExtra("VeiculoSelecionado", _veiculoSelecionado);
                        // Request code 0 is matched in onActivityResult, which closes this screen
                        // when the card screen returns.
                        startActivityForResult(_intent, 0);
                    } else {
                        Toast.makeText(GerarCartaoActivity.this, "Selecione um veiculo Ativo.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(GerarCartaoActivity.this, "Selecione um veiculo.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        botaoVoltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                finish();
            }
        });

    }

    public void configurarInterface() {
        toolbar = findViewById(R.id.minhatoolbar);
        txtTituloActivity = findViewById(R.id.txtTituloActivity);
        txtNomeUsuarioBoasVindas = findViewById(R.id.txtNomeUsuarioBoasVindas);
        txtSpinnerVeiculos = findViewById(R.id.txtPlacasVeiculos);
        botaoGerarCartao = findViewById(R.id.botaoGerarCartao);
        botaoVoltar = findViewById(R.id.botaoVoltar);
        txtTituloActivity.setText(R.string.titulo_activity_gerarcartaobeneficio);
        _progress = new ProgressDialog(this);
        _progress.setMessage("Aguarde... ");

    }

    /**
     * Opens the card screen with startActivity and no vehicle extra, so no result comes back here
     * and this screen stays open.
     */
    public void GerarCartao(final View view) {
        try {
            Intent _intent = new Intent(GerarCartaoActivity.this, VisualizarCartaoActivity.class);
            startActivity(_intent);
        } catch (Exception e) {
            Toast.makeText(getBaseContext(), "Não foi possível acessar o cartão virtual. Erro " + " " + e + " .", Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so the activity is on the bus only between resume
        // and pause.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Has the same effect as the back listener set in configurarCliquesFormulario; the annotation
     * ties it to the same button id through GerarCartaoActivity_ViewBinding.
     */
    @OnClick(R.id.botaoVoltar)
    public void botaoVoltar() {
        finish();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 0 closes this screen, whatever the result code, including
        // RESULT_CANCELED from the card screen's back button.
        if (requestCode == 0)
            finish();
    }
}
