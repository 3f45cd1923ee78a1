/*
 * Shows the detail screen for one event, built from text extras that the opening screen puts on
 * the intent. onCreate parses the "evento" extra into a JSON object, looks up the views, fills in
 * the toolbar, vehicle icon and greeting, then turns the object's "data" array into
 * ClasseHistorico rows for AdapterHistorico. The same loop that builds the rows also writes the
 * header fields, so the header ends up showing the values of the last row. Each step catches and
 * prints its own exceptions, so a failure leaves the screen partly filled instead of closing it.
 */
package br.com.norvolin.modulosiga.controller;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.modulosiga.R;
import br.com.norvolin.modulosiga.adapter.AdapterHistorico;
import br.com.norvolin.modulosiga.objetodominio.ClasseHistorico;
import br.com.norvolin.modulosiga.util.Globals;
import br.com.norvolin.modulosiga.util.UtilsMobile;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class DetalhesEventoActivity extends AppCompatActivity implements View.OnClickListener {

    private AppCompatImageButton botaoVoltar;
    private AppCompatTextView txtTituloActivity, txtNomeUsuarioBoasVindas, txtSituacao, txtPlaca,
            txtVeiculo,txtProtocolo, txtAssociado, txtErrorMsg, txtData;
    private AppCompatImageView logoVeiculo;
    private Toolbar toolbar;
    private RecyclerView _recyclerListaHistorico;
    /**
     * Copies of the intent extras. _data, _situacao and _protocolo go into the header unchanged,
     * except that _data passes through UtilsMobile.formataData first.
     */
    private String tipo_veiculo, _data, _situacao, _protocolo;
    private Globals _globals;
    private ProgressDialog _progress;
    private JsonArray _jsonArray;
    private JsonObject _jsonObjectEvento, _jsonObjectProtocolo;
    private LinearLayoutManager _linearLayoutManager;
    private AdapterHistorico _adapterListaHitorico;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalhes_evento);

        _globals = new Globals(DetalhesEventoActivity.this);
        _progress = new ProgressDialog(this);
        _linearLayoutManager = new LinearLayoutManager(this);

        _progress.setMessage("Carregando...");
        _progress.show();

        // These keys must match the ones SigaActivity.mostrarDetalhesSinistro writes; a missing
        // key reads as null.
        String eventos = getIntent().getStringExtra("evento");
        tipo_veiculo = getIntent().getStringExtra("tipo_veiculo");
        _data = getIntent().getStringExtra("data");
        _situacao = getIntent().getStringExtra("situacao");
        _protocolo = getIntent().getStringExtra("protocolo");

        // Parsing happens before the views are bound, so "evento" must hold the text of a JSON
        // object; anything else fails here, outside any try block.
        _jsonObjectEvento = new JsonParser().parse (eventos).getAsJsonObject();

        // Order matters: configurarComponentesTela and carregarListaDetalhes both use the view
        // fields that capturarComponentesTela assigns.
        capturarComponentesTela();
        configurarComponentesTela();

        carregarListaDetalhes(_jsonObjectEvento, _jsonObjectProtocolo);
    }

    private void capturarComponentesTela(){
        try {

            toolbar = findViewById(R.id.minhatoolbar);
            txtTituloActivity = findViewById(R.id.txtTituloActivity);
            logoVeiculo = findViewById(R.id.logo_veiculo);
            txtNomeUsuarioBoasVindas = findViewById(R.id.txtNomeUsuarioBoasVindas);
            txtAssociado = findViewById(R.id.txtAssociado);
            txtData = findViewById(R.id.txtDataAbertura);
            txtProtocolo = findViewById(R.id.txtProtocolo);
            txtSituacao = findViewById(R.id.txtSituacao);
            txtPlaca = findViewById(R.id.txtPlaca);
            txtVeiculo = findViewById(R.id.txtVeiculo);
            txtErrorMsg = findViewById(R.id.txtErrorMsg);
            _recyclerListaHistorico = findViewById(R.id.recyclerListaHistorico);
            botaoVoltar = findViewById(R.id.botaoVoltar);

        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void configurarComponentesTela(){
        try {

            // The progress dialog is dismissed before the list is built, so it only covers parsing
            // and view lookup.
            _progress.dismiss();

            setSupportActionBar(toolbar);
            txtTituloActivity.setText(getResources().getString(R.string.titulo_activity_detalhes_evento_siga));

            // The match is case-sensitive and checks only the all-upper and all-lower forms.
            // "Automovel" contains neither "AUTO" nor "auto", so the layout's default image stays.
            // A value containing both words gets the car icon, because AUTO is tested first.
            if (tipo_veiculo.contains("AUTO") || tipo_veiculo.contains("auto")){
                logoVeiculo.setImageResource(R.drawable.carro);
            }  else if (tipo_veiculo.contains("MOTO") || tipo_veiculo.contains("moto")){
                logoVeiculo.setImageResource(R.drawable.moto);
            }

            botaoVoltar.setOnClickListener(this);

            // Only the first space-separated word is shown; "Nome Sobrenome" becomes "Nome".
            // getStringListFromJsonArray later overwrites this text.
            if(_globals.consultarDadosUsuario().getNome()!=null) {
                txtNomeUsuarioBoasVindas.setText(_globals.consultarDadosUsuario().getNome().split(" ")[0]);
            }

            if (_jsonObjectEvento != null && _jsonObjectEvento.has("msg")){
                try {

                    String msg = _jsonObjectEvento.get("msg").getAsString();

                    txtErrorMsg.setVisibility(View.VISIBLE);
                    txtErrorMsg.setText(msg);

                } catch (Exception ex){
                    ex.printStackTrace();
                }
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void carregarListaDetalhes(JsonObject jsonObjectEvento, JsonObject jsonObjectProtocolo) {
        try {
            // The rows come from the "data" array of the parsed response. If that key is missing,
            // the exception is caught and no adapter is set.
            List<ClasseHistorico> list = getStringListFromJsonArray(jsonObjectEvento.get("data").getAsJsonArray());

            _recyclerListaHistorico.setHasFixedSize(true);
            _recyclerListaHistorico.setNestedScrollingEnabled(true);
            _linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            _recyclerListaHistorico.setLayoutManager(_linearLayoutManager);

            // A new adapter is created on each load and gets the list directly. A null list from
            // the parser is passed on as it is.
            _adapterListaHitorico = new AdapterHistorico(DetalhesEventoActivity.this, list);
            _recyclerListaHistorico.setAdapter(_adapterListaHitorico);
            _recyclerListaHistorico.requestLayout();
            _recyclerListaHistorico.invalidate();
            _adapterListaHitorico.notifyDataSetChanged();

        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Converts each element of the array into a ClasseHistorico and also fills the header views as
     * a side effect. Any missing or non-string field stops the whole conversion and returns null,
     * not a partial list.
     */
    private List<ClasseHistorico> getStringListFromJsonArray(JsonArray jsonArray) {

        try {
            List<ClasseHistorico> list = new ArrayList<>();

            for(int i = 0; i < jsonArray.size(); i++) {
                JsonObject object = jsonArray.get(i).getAsJsonObject();

                String associado = object.get("associado").getAsString();
                String placa = object.get("placa").getAsString();
                String veiculo = object.get("veiculo").getAsString();
                String resumo = object.get("eh_resumo").getAsString();
                String executadoPor = object.get("executado_por").getAsString();
                String finalizado = object.get("finalizado").getAsString();
                String tarefa = object.get("tarefa").getAsString();

                // Runs for every element, so with three entries the greeting, associado, placa and
                // veiculo show the third entry's values. The greeting is replaced by the first
                // word of the associado name instead of the logged-in user's.
                txtNomeUsuarioBoasVindas.setText(associado.split(" ")[0]);
                txtAssociado.setText(associado);
                txtPlaca.setText(placa);
                txtVeiculo.setText(veiculo);
                txtData.setText(UtilsMobile.formataData(_data));
                txtProtocolo.setText(_protocolo);
                txtSituacao.setText(_situacao);

                // The colour depends only on the situacao extra, not on the row. ABERTO gets
                // vermelho, FINALIZADO and FECHADO get verde, and any other text gets laranja.
                switch (_situacao) {
                    case "ABERTO":
                        txtSituacao.setTextColor(getResources().getColor(R.color.vermelho));
                        break;
                    case "FINALIZADO":
                        txtSituacao.setTextColor(getResources().getColor(R.color.verde));
                        break;
                    case "FECHADO":
                        txtSituacao.setTextColor(getResources().getColor(R.color.verde));
                        break;
                    default:
                        txtSituacao.setTextColor(getResources().getColor(R.color.laranja));
                        break;
                }

                // The loop index is the row's first constructor argument, so the rows are numbered
                // 0, 1, 2… in array order.
                list.add(new ClasseHistorico(i,
                        associado,
                        placa,
                        veiculo,
                        resumo,
                        executadoPor,
                        finalizado,
                        tarefa));
            }
            return list;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public void onClick(View view) {

        // The back button in the toolbar closes this screen and returns to the protocol list.
        if (view.getId() == botaoVoltar.getId()) {
            finish();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }




}
