/*
 * Shows one invoice's due date, amount and plates and collects the credit card data needed to pay
 * it. onCreate reads the invoice from the launching intent and the stored member and association.
 * capturarComponentesTela then binds the views, and configurarComponentesTela fills them and wires
 * listeners that space the card number, detect its brand and move focus from the name to the
 * month, the year and then the CVV. The pay button runs validarCampos and the terms checkbox
 * check, then pagarBoletoAvulso sends the request through RepositorioFinanceiro. The answer comes
 * back as a TransacaoAvulsaEvento on the Otto bus, heard from onCreate to onDestroy, and opens a
 * success or failure dialog.
 */
package br.com.norvolin.modulofinanceiro.financeirolib.PagamentoAvulso;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.modulofinanceiro.R;
import br.com.norvolin.modulofinanceiro.dto.ClasseEntradaPagamentoAvulso;
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseAssociacao;
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseAssociado;
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseFaturas;
import br.com.norvolin.modulofinanceiro.repositorio.Eventos.TransacaoAvulsaEvento;
import br.com.norvolin.modulofinanceiro.repositorio.RepositorioFinanceiro;
import br.com.norvolin.modulofinanceiro.util.BusProvider;
import br.com.norvolin.modulofinanceiro.util.Globals;
import br.com.norvolin.modulofinanceiro.util.UtilsLib;

import com.google.android.material.textfield.TextInputEditText;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Implements View.OnClickListener so that one onClick method serves the back button, the pay
 * button and the terms link, telling them apart by view ID.
 */
public class PagamentoCartaoActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    private RepositorioFinanceiro _repositorioFinanceiro;
    private ProgressDialog _progress;
    private Globals _globals;
    /**
     * One builder is shared by sucesso_pagamento and insucesso_pagamento. Each of them sets its
     * own view just before create(), so the dialog shows whichever view was set last.
     */
    private AlertDialog.Builder _alert;
    /**
     * Must be present in the intent under the "fatura" extra. If it is null,
     * configurarComponentesTela stops at its first use and shows its failure toast.
     */
    private ClasseFaturas _fatura;
    private ClasseAssociado _associado;
    ClasseAssociacao _associacao;
    /**
     * Card digits with the spaces removed. validarCampos takes them from the field's current text
     * before checking them, so pagarBoletoAvulso sends the number the field shows.
     */
    private String numero_cartao_refatorado;
    private ImageButton botaoVoltar;
    private TextView termosDialog, txtTituloActivity, txtNomeUsuarioBoasVindas, txtVencimentoBoleto, txtValorBoleto, txtPlacaBoleto;
    private Button botaoEefetuarPagamento;
    private TextInputEditText txtNumeroCartao, txtNomeCartao, txtCVV;
    private ImageView iconeBandeiraCartao;
    private Spinner spinnerMesValidade, spinnerAnoValidade;
    private CheckBox checkBoxTermos;
    String nome_associacao;
    TextView txtTermos;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pagamento_cartao);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        BusProvider.getInstance().register(this);
        try {
            _alert = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
            _globals = new Globals(this);
            _repositorioFinanceiro = new RepositorioFinanceiro(getApplicationContext());
            _fatura = (ClasseFaturas) getIntent().getSerializableExtra("fatura");
            _associado = _globals.consultarDadosUsuario();
            _associacao = _globals.consultarDadosAssociacao();
            // Views must be bound before configurarComponentesTela writes to them and attaches
            // listeners. _fatura and _associado must already be loaded, because the configuration
            // reads them.
            capturarComponentesTela();
            configurarComponentesTela();
        } catch (Exception e){
            // Any failure during setup only shows the exception message. The activity stays open,
            // possibly with views left unbound or unfilled.
            Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void capturarComponentesTela(){

        try {
            this.toolbar = findViewById(R.id.minhatoolbar);
            setSupportActionBar(this.toolbar);

            this.txtTituloActivity = findViewById(R.id.txtTituloActivity);
            this.txtNomeUsuarioBoasVindas = findViewById(R.id.txtNomeUsuarioBoasVindas);
            this.botaoVoltar = findViewById(R.id.botaoVoltar);
            this.botaoEefetuarPagamento = findViewById(R.id.botaoEfetuarPagamento);
            this.txtVencimentoBoleto = findViewById(R.id.txtVencimentoBoleto);
            this.txtValorBoleto = findViewById(R.id.txtValorBoleto);
            this.txtPlacaBoleto = findViewById(R.id.txtPlacaBoleto);
            this.iconeBandeiraCartao = findViewById(R.id.iconeBandeiraCartao);
            this.txtNumeroCartao = findViewById(R.id.txtNumeroCartao);
            this.txtNomeCartao = findViewById(R.id.txtNomeCartao);
            this.spinnerMesValidade = findViewById(R.id.spinnerValidadeMes);
            this.spinnerAnoValidade = findViewById(R.id.spinnerValidadeAno);
            this.txtCVV = findViewById(R.id.txtCvv);
            checkBoxTermos = findViewById(R.id.termos_checkbox);
            termosDialog = findViewById(R.id.termos_aviso);
            txtTermos = findViewById(R.id.termos_aceite);
            // The progress dialog is built once here and reused for the payment; pagarBoletoAvulso
            // replaces this message and makes the dialog non-cancelable before showing it.
            this._progress = new ProgressDialog(this);
            this._progress.setMessage("Enviando . . .");
            this._progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        } catch (Exception e){
            Toast.makeText(getBaseContext(), "Uma falha foi detectada no Aplicativo. Favor comunicar nossa equipe.", Toast.LENGTH_SHORT).show();
        }
    }

    public void configurarComponentesTela(){
        try{
            this.txtTituloActivity.setText(R.string.titulo_activity_pagamento_avulso);
            if(_associado != null){
                // Shows only the member's first word; for example, a name "A B C" displays "A".
                this.txtNomeUsuarioBoasVindas.setText(this._associado.getNome().split(" ")[0]);
            }
            this.txtVencimentoBoleto.setText(UtilsLib.formatarData(this._fatura.getData_vencimento()));
            this.txtValorBoleto.setText("R$ " + _fatura.getValor());
            // When the invoice has a total value, it overwrites the base value set on the line
            // above, so the total wins whenever it is not null.
            if (this._fatura.getValor_total() != null){
                this.txtValorBoleto.setText("R$ " + this._fatura.getValor_total());
            }
            this.txtPlacaBoleto.setText(_fatura.getPlacas());
            this.iconeBandeiraCartao.bringToFront();
            // The spinners are made focusable so that requestFocus in the field-to-field chain can
            // land on them and trigger their focus listeners below.
            this.spinnerMesValidade.setFocusable(true);
            this.spinnerMesValidade.setFocusableInTouchMode(true);
            this.spinnerAnoValidade.setFocusable(true);
            this.spinnerAnoValidade.setFocusableInTouchMode(true);

            this.botaoVoltar.setOnClickListener(this);
            this.termosDialog.setOnClickListener(this);
            this.botaoEefetuarPagamento.setOnClickListener(this);

            // Both adapters are filled before the listeners are attached, so the month and year
            // spinners always have a selected item when the payment is built.
            this.addItemsSpinnerMes();
            this.addItemsSpinnerAno();
            txtNumeroCartao.addTextChangedListener(new TextWatcher() {
                // textoAnterior holds the last accepted text and is restored when a group grows
                // too long. keyDel becomes 1 after a delete key or a change that only removes
                // text, so that change skips the automatic spacing.
                String textoAnterior;
                int keyDel;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    iconeBandeiraCartao.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // gruposValidos stays true only while every space-separated group has at most four
                    // characters. For example, "1234 56789" has a five-character group, so the
                    // field is reset to textoAnterior.
                    boolean gruposValidos = true;
                    String[] cartao = txtNumeroCartao.getText().toString().split(" ");
                    int length = s.length();

                    for (int i = 0; i < cartao.length; ++i) {
                        if (cartao[i].length() > 4)
                            gruposValidos = false;
                    }
                    if (gruposValidos) {

                        // The key listener is replaced on every text change. It only records a
                        // delete key and returns false, so the key still reaches the field.
                        txtNumeroCartao.setOnKeyListener(new View.OnKeyListener() {
                            @Override
                            public boolean onKey(View v, int keyCode, KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_DEL) {
                                    keyDel = 1;
                                }
                                return false;
                            }
                        });
                        // On-screen keyboards send no key event for a deletion, so a change that
                        // only removes text marks it too.
                        if (before > 0 && count == 0) {
                            keyDel = 1;
                        }

                        if (keyDel == 0) {
                            // A space is appended when the length plus one is a multiple of five
                            // and there are at most three groups. For example, "1234" (length 4,
                            // one group) becomes "1234 ". "1234 5678 9012" (length 14, three
                            // groups) also gets a space. A full "1234 5678 9012 3456" (length 19,
                            // four groups) gets none.
                            if (((txtNumeroCartao.getText().length() + 1) % 5 == 0) && (txtNumeroCartao.getText().toString().split(" ").length <= 3)) {
                                // setText calls onTextChanged again. On that pass the length is 5,
                                // and (5 + 1) % 5 is not zero, so no second space is added. The
                                // cursor is then moved to the end.
                                txtNumeroCartao.setText(txtNumeroCartao.getText() + " ");
                                txtNumeroCartao.setSelection(txtNumeroCartao.getText().length());
                            }
                            textoAnterior = txtNumeroCartao.getText().toString();
                            // A length of 19 means 16 digits plus 3 separating spaces, which
                            // counts as a complete number, so focus jumps to the holder name.
                            if(textoAnterior.length()  == 19){
                                txtNomeCartao.requestFocus();
                            }
                        } else {
                            textoAnterior = txtNumeroCartao.getText().toString();
                            // After a deletion the spacing step is skipped once, which lets the
                            // user remove a trailing space without it being re-added right away.
                            // The flag is then cleared.
                            keyDel = 0;
                        }
                    } else {
                        // Restoring the previous text calls onTextChanged again. That pass sees
                        // only groups of four or fewer and is accepted.
                        txtNumeroCartao.setText(textoAnterior);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }

            });
            txtNumeroCartao.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus){
                        String numero_cartao = txtNumeroCartao.getText().toString();

                        StringTokenizer stringTokenizer = new StringTokenizer(numero_cartao, " ");

                        // Any input longer than 15 characters is treated as four space-separated
                        // groups and joined. For example, "1234 5678 9012 3456" becomes
                        // "1234567890123456". Shorter input is used as typed.
                        if(numero_cartao.length() > 15){
                            numero_cartao = stringTokenizer.nextToken() + stringTokenizer.nextToken() + stringTokenizer.nextToken() + stringTokenizer.nextToken();
                        }
                        // If validation fails, only a toast appears and numero_cartao_refatorado
                        // keeps the last number that passed.
                        if (UtilsLib.validarCartaoCredito(new String[]{numero_cartao})){
                            String bandeira = UtilsLib.getBandeiraCartao(UtilsLib.getIdCartao(numero_cartao));

                            int idBandeiraCartao = UtilsLib.INVALID;

                            // The brand name from UtilsLib is matched exactly against these
                            // literals. A name that matches none of them leaves idBandeiraCartao
                            // at -1.
                            switch (bandeira) {

                                case "Mastercard":
                                    idBandeiraCartao = UtilsLib.MASTERCARD;
                                    break;
                                case "Diner's CLub/Carte Blanche":
                                    idBandeiraCartao = UtilsLib.DINERS_CLUB;
                                    break;
                                case "American Express":
                                    idBandeiraCartao = UtilsLib.AMERICAN_EXPRESS;
                                    break;
                                case "Visa":
                                    idBandeiraCartao = UtilsLib.VISA;
                                    break;
                                case "En Route":
                                    idBandeiraCartao = UtilsLib.EN_ROUTE;
                                    break;
                                case "Hipercard":
                                    idBandeiraCartao = UtilsLib.HIPERCARD;
                                    break;
                                case "Elo":
                                    idBandeiraCartao = UtilsLib.ELO;
                                    break;
                                case "JCB":
                                    idBandeiraCartao = UtilsLib.JCB;
                                    break;
                                case "Aura":
                                    idBandeiraCartao = UtilsLib.AURA;
                                    break;
                                case "Discover":
                                    idBandeiraCartao = UtilsLib.DISCOVER;
                                    break;
                            }

                            // The number is stored only after it has passed validation, so the
                            // payment always sends the unspaced digits.
                            numero_cartao_refatorado = numero_cartao;

                            iconeBandeiraCartao.setVisibility(View.VISIBLE);

                            // Each brand id selects its icon. Id 3 and the unmatched -1 both hide
                            // the icon with GONE, so the field keeps no space reserved for it.
                            switch (idBandeiraCartao) {
                                case UtilsLib.VISA:
                                    iconeBandeiraCartao.setImageResource(R.drawable.icone_bandeira_visa);
                                    break;
                                case UtilsLib.MASTERCARD:
                                    iconeBandeiraCartao.setImageResource(R.drawable.icone_bandeira_master_card);
                                    break;
                                case UtilsLib.AMERICAN_EXPRESS:
                                    iconeBandeiraCartao.setImageResource(R.drawable.icone_bandeira_american_express);
                                    break;
                                case UtilsLib.EN_ROUTE:
                                    iconeBandeiraCartao.setVisibility(View.GONE);
                                    break;
                                case UtilsLib.DINERS_CLUB:
                                    iconeBandeiraCartao.setImageResource(R.drawable.icone_bandeira_diners_club);
                                    break;
                                case UtilsLib.HIPERCARD:
                                    iconeBandeiraCartao.setImageResource(R.drawable.icone_bandeira_hipercard);
                                    break;
                                case UtilsLib.ELO:
                                    iconeBandeiraCartao.setImageResource(R.drawable.icone_bandeira_elo);
                                    break;
                                case UtilsLib.JCB:
                                    iconeBandeiraCartao.setImageResource(R.drawable.icone_bandeira_jcb);
                                    break;
                                case UtilsLib.AURA:
                                    iconeBandeiraCartao.setImageResource(R.drawable.icone_bandeira_aura);
                                    break;
                                case UtilsLib.DISCOVER:
                                    iconeBandeiraCartao.setImageResource(R.drawable.icone_bandeira_discover);
                                    break;
                                default:
                                    iconeBandeiraCartao.setVisibility(View.GONE);
                                    break;
                            }
                        } else {
                            Toast.makeText(PagamentoCartaoActivity.this, "Cartão inválido ou não aceito.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            txtNomeCartao.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // When the name field loses focus, the month picker opens and the keyboard is
                    // hidden, continuing the entry order toward the expiry date.
                    if(!hasFocus){
                        spinnerMesValidade.requestFocus();
                        spinnerMesValidade.performClick();
                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            });
            spinnerMesValidade.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus){
                        // The selection listener is installed only once the month spinner has
                        // focus. Picking a month then opens the year picker.
                        spinnerMesValidade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                spinnerAnoValidade.requestFocus();
                                spinnerAnoValidade.performClick();
                                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    }
                }
            });
            spinnerAnoValidade.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus){
                        // Picking a year moves focus to the CVV field. If nothing is selected, the
                        // year picker opens again.
                        spinnerAnoValidade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                txtCVV.requestFocus();
                                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                                spinnerAnoValidade.performClick();
                            }
                        });
                    }
                }
            });
            txtCVV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Leaving the CVV field only hides the keyboard.
                    if (!hasFocus)
                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            });

        } catch (Exception e){
            e.printStackTrace();
            Toast.makeText(getBaseContext(), "Ocorreu uma falha ao mostrar os dados.", Toast.LENGTH_SHORT).show();
        }
    }

    //ADD ITENS SPINNER (MÊS)
    public void addItemsSpinnerMes (){
        // Months are two-digit strings, so the selected item's toString sends "01" to "12" as the
        // expiry month.
        String[] myResArray = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
        List<String> myResList = new ArrayList<>(myResArray.length);
        for (int i = 0; i<myResArray.length; i++) {
            myResList.add(myResArray[i]);
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, myResList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMesValidade.setAdapter(dataAdapter);
    }

    //ADD ITENS SPINNER (ANO)
    public void addItemsSpinnerAno (){
        // The list holds the current year Y and the nine years after it (Y to Y+9). Each Integer
        // is sent through toString as the expiry year.
        Calendar calendar = Calendar.getInstance();
        int anoAtual = calendar.get(Calendar.YEAR);
        int[] myResArray = new int[10];

        for(int i = 0; i < 10; i++){
            myResArray[i] = anoAtual+i;
        }

        List<Integer> myResList = new ArrayList<>();
        for (int i = 0; i<10; i++) {
            myResList.add(myResArray[i]);
        }
        ArrayAdapter<Integer> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, myResList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerAnoValidade.setAdapter(dataAdapter);
    }

    /**
     * The checks run in order: number present, current number valid, holder name present, CVV
     * present. The first one that fails shows its toast and returns false, and any exception also
     * returns false.
     */
    public boolean validarCampos(){
        try{
            if(TextUtils.isEmpty(txtNumeroCartao.getText().toString())){
                Toast.makeText(getBaseContext(), "Favor informar o número do cartão.", Toast.LENGTH_SHORT).show();
                return false;
            }
            // The number checked and then paid is the field's current text without its spaces.
            numero_cartao_refatorado = txtNumeroCartao.getText().toString().replace(" ", "");
            if(!UtilsLib.validarCartaoCredito(new String[]{numero_cartao_refatorado})){
                Toast.makeText(getBaseContext(), "Favor informar um Cartão de Crédito válido.", Toast.LENGTH_SHORT).show();
                return false;
            }
            if(TextUtils.isEmpty(txtNomeCartao.getText().toString())){
                Toast.makeText(getBaseContext(), "Favor informar o nome do proprietário do cartão.", Toast.LENGTH_SHORT).show();
                return false;
            }
            if(TextUtils.isEmpty(txtCVV.getText().toString())){
                Toast.makeText(getBaseContext(), "Favor informar o CVV do cartão.", Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (Exception e) {
            Toast.makeText(getBaseContext(), "Ocorreu uma falha ao validar suas informações!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public void mostrarTermosPagamento() {
        View termos_pagamento = getLayoutInflater().inflate(R.layout.termo_de_aceite, null);
        TextView txtTermoAceitePayments = termos_pagamento.findViewById(R.id.termos_aceite);
        nome_associacao = getResources().getString(R.string.app_name);
        // The terms text is a format string; the app name from resources fills its placeholder.
        txtTermoAceitePayments.setText(String.format(getResources().getString(R.string.termo_aceite_payments), nome_associacao));
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // The OK button's handler is empty, so pressing it only closes the dialog. It does not
        // tick checkBoxTermos, which the user must tick separately.
        alertDialogBuilder.setView(termos_pagamento).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialogBuilder.show();
    }

    /**
     * Called only from onClick after validation has passed and the terms box is ticked; it builds
     * the request from the stored card number and the current field values.
     */
    public void pagarBoletoAvulso(){
        try{
            ClasseEntradaPagamentoAvulso dadosPagamentoAvulso = new ClasseEntradaPagamentoAvulso();
            dadosPagamentoAvulso.setNumero_cartao(numero_cartao_refatorado);
            dadosPagamentoAvulso.setNome_cartao(txtNomeCartao.getText().toString());
            dadosPagamentoAvulso.setMes_validade_cartao(spinnerMesValidade.getSelectedItem().toString());
            dadosPagamentoAvulso.setAno_validade_cartao(spinnerAnoValidade.getSelectedItem().toString());
            dadosPagamentoAvulso.setCodigo_seguranca(txtCVV.getText().toString());
            dadosPagamentoAvulso.setAmbiente("P");
            // The member id comes from the invoice's user id, not from _associado.
            dadosPagamentoAvulso.setId_associado(_fatura.getId_usuario());

            dadosPagamentoAvulso.setId_boleto(_fatura.getId_objeto());

            this._progress.setMessage("Processando pagamento...");
            this._progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this._progress.show();
            // Made non-cancelable so the user cannot dismiss the dialog before the outcome event
            // arrives; retornoPagamentoBoletoAvulso is the place that dismisses it.
            this._progress.setCancelable(false);
            // The outcome is delivered as a TransacaoAvulsaEvento to retornoPagamentoBoletoAvulso.
            // An exception before this call is only printed.
            this._repositorioFinanceiro.criarTransacaoAvulsaPayments(dadosPagamentoAvulso, _globals.consultarChavePaymentsUsuario());
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The outcome is chosen as follows. If both the error and the transaction are null, a generic
     * failure is shown. If there is no error, the payment succeeded. Otherwise the error text is
     * shown. An error message therefore takes priority even when a transaction is also present.
     */
    @Subscribe
    public void retornoPagamentoBoletoAvulso(TransacaoAvulsaEvento retornoPagamentoBoletoAvulso){
        try{
            // The progress dialog is dismissed first, so it closes in every branch before a result
            // dialog opens.
            this._progress.dismiss();
            if (retornoPagamentoBoletoAvulso.mensagemErro == null && retornoPagamentoBoletoAvulso.retornoTransacao == null) {
                insucesso_pagamento("Falha ao efetuar o pagamento!");
            } else if (retornoPagamentoBoletoAvulso.mensagemErro == null){
                sucesso_pagamento();
            } else {
                insucesso_pagamento(retornoPagamentoBoletoAvulso.mensagemErro);
            }
        } catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this, "Uma falha foi detectada no aplicativo. Favor notificar a nossa equipe de desenvolvimento!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The success dialog's button is the only path in this code that sets RESULT_OK before
     * finishing.
     */
    public void sucesso_pagamento(){

        View transacao_aceita = getLayoutInflater().inflate(R.layout.transacao_aceita, null);
        this._alert.setView(transacao_aceita);
        LinearLayout botao_dismiss_transacao_aceita = transacao_aceita.findViewById(R.id.botao_dismiss_alert);
        final AlertDialog dialog2 = this._alert.create();
        botao_dismiss_transacao_aceita.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting RESULT_OK tells the activity that started this screen that the invoice
                // was paid.
                PagamentoCartaoActivity.this.setResult(Activity.RESULT_OK);
                PagamentoCartaoActivity.this.finish();
            }
        });

        dialog2.show();
    }

    /**
     * Shows the failure text in a dialog. Its button only dismisses the dialog, leaving the form
     * filled in so the user can retry.
     */
    public void insucesso_pagamento(String mensagem){
        try{
            View transacao_negada = getLayoutInflater().inflate(R.layout.transacao_negada, null);

            TextView mensagem_retorno_error = transacao_negada.findViewById(R.id.error_title);
            mensagem_retorno_error.setText(mensagem);

            this._alert.setView(transacao_negada);
            LinearLayout botao_dismiss_transacao_negada = transacao_negada.findViewById(R.id.botao_dismiss_alert);

            final AlertDialog dialog3 = this._alert.create();
            botao_dismiss_transacao_negada.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog3.dismiss();
                }
            });
            dialog3.show();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registered from onCreate to here, so a TransacaoAvulsaEvento posted while the screen is
        // paused still reaches it and closes the progress dialog.
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is matched by ID against the fields bound in capturarComponentesTela.
        if(v.getId() == this.botaoVoltar.getId()){
            // Finishing without setResult gives the caller the default RESULT_CANCELED.
            finish();
        }else if(v.getId() == this.botaoEefetuarPagamento.getId()){
            if(validarCampos()){
                // The terms checkbox is checked only after validarCampos passes, so field errors
                // are reported before the terms reminder.
                if(checkBoxTermos.isChecked()) {
                    pagarBoletoAvulso();
                } else {
                    Toast.makeText(getBaseContext(), "Por favor leia os termos de aceite para pagamento.", Toast.LENGTH_SHORT).show();
                }
            }
        }else if (v.getId() == this.termosDialog.getId()){
            mostrarTermosPagamento();
        } else if (v.getId() == this.spinnerAnoValidade.getId()){
            spinnerMesValidade.performClick();
        }

    }
}
