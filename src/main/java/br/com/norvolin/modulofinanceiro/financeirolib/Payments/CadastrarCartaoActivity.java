/*
 * Collects a credit card's number, holder name, expiry and CVV, plus the vehicles the card should
 * be linked to, and registers the card through a chain of asynchronous requests. The save button
 * validates the fields and opens a terms-of-use screen. Only when that screen returns OK does the
 * activity fetch the payment gateway's public key, RSA-encrypt the card data into a card hash and
 * have the gateway validate it. A valid card's returned data, the vehicle ids and an encrypted
 * session token are then sent to be saved, and a successful save triggers an audit record whose
 * success closes the activity with RESULT_OK. Requests go through RepositorioFinanceiro, and
 * answers arrive as bus events handled by the @Subscribe methods, which are registered only
 * between onResume and onPause. State passes between steps in fields, and a token failure on save
 * can re-login and resend the save with the stored gateway result.
 */
package br.com.norvolin.modulofinanceiro.financeirolib.Payments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.modulofinanceiro.R;
import br.com.norvolin.modulofinanceiro.adapters.AdapterListaVeiculosVinculados;
import br.com.norvolin.modulofinanceiro.dto.ClasseEntradaCartaoCreditoDTO;
import br.com.norvolin.modulofinanceiro.dto.ClasseEntradaCartaoCreditoPagarme;
import br.com.norvolin.modulofinanceiro.dto.ClasseEntradaSessaoAplicativo;
import br.com.norvolin.modulofinanceiro.dto.ClasseLoginDTO;
import br.com.norvolin.modulofinanceiro.dto.ClasseRetornoCartaoPagarme;
import br.com.norvolin.modulofinanceiro.dto.ClasseRetornoChavePublica;
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseAssociacao;
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseAssociado;
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseAuditoria;
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseVeiculoLib;
import br.com.norvolin.modulofinanceiro.repositorio.Eventos.AceitarTermoPaymentsEvento;
import br.com.norvolin.modulofinanceiro.repositorio.Eventos.ChavePublicaPagarmeEvento;
import br.com.norvolin.modulofinanceiro.repositorio.Eventos.RefazerLoginEvento;
import br.com.norvolin.modulofinanceiro.repositorio.Eventos.SalvarCartaoSgaEvento;
import br.com.norvolin.modulofinanceiro.repositorio.Eventos.ValidacaoPagarmeEvento;
import br.com.norvolin.modulofinanceiro.repositorio.RepositorioFinanceiro;
import br.com.norvolin.modulofinanceiro.util.BusProvider;
import br.com.norvolin.modulofinanceiro.util.Globals;
import br.com.norvolin.modulofinanceiro.util.Localizacao;
import br.com.norvolin.modulofinanceiro.util.UtilsLib;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Acts as the click listener for its own three buttons and as the vehicle adapter's listener, so
 * clicks on a linked vehicle come back through itemClickedVeiculo.
 */
public class CadastrarCartaoActivity extends AppCompatActivity implements AdapterListaVeiculosVinculados.iAdapterListenerVeiculos, View.OnClickListener {

    Toolbar toolbar;
    //propriedades da classe
    private TextView txtTituloActivity,
            txtNomeUsuarioBoasVindas, txtNomeCartao, txtCVV;
    private TextInputEditText txtNumeroCartao;
    ClasseAssociacao _associacao;
    private ClasseAssociado _associado;
    /**
     * Session token sent, encrypted, with the save request; it stays null unless passed in the
     * "Token" extra, and it is replaced by each successful re-login in retornoValidaSessao.
     */
    private String _token;
    private int _codigoAssociacaoUsuario;
    private ImageView botaoVoltar, iconeBandeiraCartao;
    private RecyclerView _recyclerListaVeinculosVinculados;
    private AdapterListaVeiculosVinculados _adapterListaVeiculosVinculados;
    /**
     * Request code for the vehicle-selection screen; onActivityResult tells it apart from
     * TERMOS_USO.
     */
    private static int SELECIONAR_VEICULO = 1;
    private List<ClasseVeiculoLib> _listaVeiculosVinculados;
    private Spinner spinnerAnoValidade, spinnerMesValidade;
    private Button botaoAdicionarVinculado, botaoSalvarCartao;
    private Localizacao _localizacao;
    private RepositorioFinanceiro _repositorioFinanceiro;
    /**
     * Request code for the terms-of-use screen; an OK result for it is the only path shown that
     * starts the gateway requests.
     */
    private static final int TERMOS_USO = 2;
    private Globals _globals;
    private Gson _gson;
    /**
     * A single non-cancelable spinner dialog is reused for every step; each request changes its
     * message and shows it, and each bus handler dismisses it.
     */
    private ProgressDialog _progress;
    /**
     * Vehicle ids rebuilt by validarCampos on every save attempt and later sent with the card; a
     * re-login retry resends the same list.
     */
    private List<String> _idsVeiculos;
    /**
     * Gateway answer for a valid card, kept so a token-failure retry can call salvarDadosCartaoSGA
     * again without validating the card a second time.
     */
    private ClasseRetornoCartaoPagarme _retornoCartaoPagarme;
    private String _login, _senha;
    /**
     * Tells retornoValidaSessao whether a successful re-login should resend the card save or only
     * refresh the token.
     */
    private boolean _refazerRequisicao = false;
    /**
     * Card number without spaces that is put into the encrypted card hash; validarCampos
     * overwrites it from the current field text before each save.
     */
    private String numero_cartao_refatorado;

    /**
     * Loads the user, association and login data from Globals before building the screen, because
     * configurarComponentesTela reads _associado, _globals, _login and _senha. Any exception
     * thrown here is only shown as a toast, so the screen can stay open partly set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cadastrar_cartao);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        try {
            Bundle extras = getIntent().getExtras();
            _token = extras.getString("Token");
            _gson = new Gson();
            _globals = new Globals(this);
            _repositorioFinanceiro = new RepositorioFinanceiro(this);
            _associado = _globals.consultarDadosUsuario();
            _associacao = _globals.consultarDadosAssociacao();
            _codigoAssociacaoUsuario = _globals.consultarCodigoAssociacaoLoginUsuario();
            _localizacao = new Localizacao(this);
            // If fine location permission is missing, a dialog asks for it, and answering "Não"
            // closes the activity. The location is later written into the audit record.
            solicitarPermissaoLocalizacao(); // verificar permissao de localização
            capturarComponentesTela(); // capturar os elementos
            configurarComponentesTela(); // configurar os elementos
            // With no token passed in the intent, a re-login runs at once. _refazerRequisicao is
            // still false at this point, so the answer only stores the new token.
            if (_token == null){
                validarSessao();
            }
        } catch (Exception ex) {
            Toast.makeText(getBaseContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds the view fields to the layout. It must run before configurarComponentesTela, which
     * dereferences every one of them.
     */
    public void capturarComponentesTela() {
        try {
            //toolbar
            toolbar = findViewById(R.id.minhatoolbar);
            setSupportActionBar(toolbar);
            //textviews
            txtTituloActivity = findViewById(R.id.txtTituloActivity);
            txtNomeUsuarioBoasVindas = findViewById(R.id.txtNomeUsuarioBoasVindas);
            txtNumeroCartao = findViewById(R.id.txtNumeroCartao);
            iconeBandeiraCartao = findViewById(R.id.iconeBandeiraCartao);
            txtNomeCartao = findViewById(R.id.txtNomeCartao);
            spinnerMesValidade = findViewById(R.id.spinnerValidadeMes);
            spinnerAnoValidade = findViewById(R.id.spinnerValidadeAno);
            txtCVV = findViewById(R.id.txtCvv);

            //recyclers
            _recyclerListaVeinculosVinculados = findViewById(R.id.recyclerViewVeiculosVinculados);

            //botoes
            botaoAdicionarVinculado = findViewById(R.id.botaoAdicionarVinculado);
            botaoSalvarCartao = findViewById(R.id.botaoSalvarCartao);
            botaoVoltar = findViewById(R.id.botaoVoltar);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Wires the adapter, buttons, progress dialog, spinners and input listeners. Together these
     * listeners move focus step by step from the card number to the name, month, year and CVV
     * fields.
     */
    public void configurarComponentesTela() {
        try {
            txtTituloActivity.setText(getResources().getString(R.string.titulo_activity_adicionar_cartao));
            _recyclerListaVeinculosVinculados.setHasFixedSize(true);
            iconeBandeiraCartao.bringToFront();

            _recyclerListaVeinculosVinculados.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false));

            // _listaVeiculosVinculados is still null here; the adapter only gets items once
            // onActivityResult delivers the selected vehicles.
            _adapterListaVeiculosVinculados = new AdapterListaVeiculosVinculados(this, _listaVeiculosVinculados);
            _recyclerListaVeinculosVinculados.setAdapter(_adapterListaVeiculosVinculados);

            botaoAdicionarVinculado.setOnClickListener(this);

            botaoSalvarCartao.setOnClickListener(this);

            botaoVoltar.setOnClickListener(this);

            _progress = new ProgressDialog(this);
            _progress.setMessage("Enviando . . .");
            _progress.setCancelable(false);
            _progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            // The stored login and password are kept so validarSessao can log in again without
            // asking the user.
            _login = _globals.consultarLogin();
            _senha = _globals.consultarSenha();

            // Only the first space-separated word of the member's name is shown. For example, a
            // two-word name shows just its first word.
            if(_associado != null) {
                String[] nomeSobrenome = _associado.getNome().split(" ");

                txtNomeUsuarioBoasVindas.setText(nomeSobrenome[0]);
            }

            addItemsSpinnerMes();
            addItemsSpinnerAno();


            // Formats the card number as four groups of four digits separated by spaces. keyDel
            // marks that the last change was a deletion, so no space is added then. textoAnterior
            // holds the last accepted text, which is restored when a group grows past four
            // characters.
            txtNumeroCartao.addTextChangedListener(new TextWatcher() {
                private int keyDel;
                private String textoAnterior;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // The brand icon is hidden while the number changes; it is shown again only
                    // when the field loses focus and the number is valid.
                    iconeBandeiraCartao.setVisibility(View.INVISIBLE);
                }

                // Reads the field's current text rather than s. Each setText call below triggers
                // this method again with the new text.
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //separa o texto digitado em partes, aonde tiver espaço, cria uma nova 'cadeia'. Ou seja, uma nova string.
                    String[] cartaoEmPartes = txtNumeroCartao.getText().toString().split(" ");
                    //pegar o tamanho do cartão.
                    int tamanhoNumeroCartao = s.length();
                    // Stays true only while every space-separated group has at most four
                    // characters. For example, "1234 56789" has a five-character group and sets it
                    // to false.
                    boolean validaCartao = true;


                    //percorrer cada cadeia (string) do vetor de cadeias.
                    for (int i = 0; i < cartaoEmPartes.length; i++) {
                        if (cartaoEmPartes[i].length() > 4) {
                            validaCartao = false;
                        }
                    }

                    // A new key listener is attached on each accepted change. It flags hardware
                    // delete keys before the next text change is handled.
                    if (validaCartao) {
                         txtNumeroCartao.setOnKeyListener(new View.OnKeyListener() {
                            @Override
                            public boolean onKey(View v, int keyCode, KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_DEL) {
                                    keyDel = 1;
                                }
                                return false;
                            }
                        });
                        // teclados virtuais não enviam evento de tecla ao apagar
                        if (before > 0 && count == 0) {
                            // A change that removed characters and inserted none is treated as a
                            // deletion, so the branch below neither adds a space nor moves focus.
                            keyDel = 1;
                        }

                        // A space is added when the length plus one is a multiple of five, that is
                        // at lengths 4, 9 and 14. For example, typing the fourth digit turns
                        // "1234" into "1234 " and moves the cursor to the end.
                        if (keyDel == 0) {
                            //DEPOIS DE CADA 4 DIGITOS INSERE UM " "
                            if ((((txtNumeroCartao.getText().length() + 1) % 5) == 0)) {
                                // At length 19 the text already has four groups, so split gives 4
                                // parts and no trailing space is added after the last group.
                                if (txtNumeroCartao.getText().toString().split(" ").length <= 3) {
                                    txtNumeroCartao.setText(txtNumeroCartao.getText() + " ");
                                    txtNumeroCartao.setSelection(txtNumeroCartao.getText().length());
                                }
                            }
                            //PARA DE APAGAR QUANDO CHEGA NO " "
                            textoAnterior = txtNumeroCartao.getText().toString();

                            // Nineteen characters is sixteen digits plus three spaces, a full
                            // number, so input moves on to the holder name.
                            if (textoAnterior.length() == 19) {
                                txtNomeCartao.requestFocus();
                            }

                        } else {
                            // After a deletion, the shortened text becomes the accepted text and
                            // the flag is cleared, so the next insertion formats normally.
                            textoAnterior = txtNumeroCartao.getText().toString();
                            keyDel = 0;
                        }

                    } else {
                        // Rejects the edit by restoring the last accepted text. That setText fires
                        // onTextChanged again with text whose groups are all at most four
                        // characters long.
                        txtNumeroCartao.setText(textoAnterior);
                    }




                }

                public void afterTextChanged(Editable s) {
                }
            });

            //validação para o cartão
            txtNumeroCartao.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                // Checks the number only when the field loses focus. On a valid number it records
                // the digits and picks the brand icon; otherwise it shows an "invalid card" toast.
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (!b) {
                        String numero_cartao = txtNumeroCartao.getText().toString();
                        StringTokenizer stringTokenizer = new StringTokenizer(numero_cartao," ");

                        // Numbers longer than 15 characters are joined from their first four
                        // space-separated tokens. For example, "1234 5678 9012 3456" (19
                        // characters) becomes "1234567890123456".
                        if (numero_cartao.length() > 15){
                            numero_cartao = stringTokenizer.nextToken().concat(stringTokenizer.nextToken().concat(stringTokenizer.nextToken().concat(stringTokenizer.nextToken())));
                        }

                        // The brand name from UtilsLib selects the icon. "En Route" and any name
                        // without a drawable hide the icon.
                        if (UtilsLib.validarCartaoCredito(new String[]{numero_cartao})){

                            int idBandeiraCartao = UtilsLib.getIdCartao(numero_cartao);
                            String bandeira = UtilsLib.getBandeiraCartao(idBandeiraCartao);

                            // Keeps the spaceless number for the card hash, though validarCampos
                            // replaces it again when save is pressed.
                            numero_cartao_refatorado = numero_cartao;
                            iconeBandeiraCartao.setVisibility(View.VISIBLE);
                            switch (bandeira) {
                                case "Visa":
                                    iconeBandeiraCartao.setImageResource(R.drawable.icone_bandeira_visa);
                                    break;
                                case "Mastercard":
                                    iconeBandeiraCartao.setImageResource(R.drawable.icone_bandeira_master_card);
                                    break;
                                case "American Express":
                                    iconeBandeiraCartao.setImageResource(R.drawable.icone_bandeira_american_express);
                                    break;
                                case "En Route":
                                    iconeBandeiraCartao.setVisibility(View.GONE);
                                    break;
                                case "Diner's CLub/Carte Blanche":
                                    iconeBandeiraCartao.setImageResource(R.drawable.icone_bandeira_diners_club);
                                    break;
                                case "Hipercard":
                                    iconeBandeiraCartao.setImageResource(R.drawable.icone_bandeira_hipercard);
                                    break;
                                case "Elo":
                                    iconeBandeiraCartao.setImageResource(R.drawable.icone_bandeira_elo);
                                    break;
                                case "JCB":
                                    iconeBandeiraCartao.setImageResource(R.drawable.icone_bandeira_jcb);
                                    break;
                                case "Aura":
                                    iconeBandeiraCartao.setImageResource(R.drawable.icone_bandeira_aura);
                                    break;
                                case "Discover":
                                    iconeBandeiraCartao.setImageResource(R.drawable.icone_bandeira_discover);
                                    break;
                                default:
                                    iconeBandeiraCartao.setVisibility(View.GONE);
                                    break;
                            }
                        } else {
                            Toast.makeText(CadastrarCartaoActivity.this, "Cartão inválido ou não aceito.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            // Leaving the holder name field opens the month spinner's list and hides the keyboard.
            txtNomeCartao.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Runs only when focus is lost, so tapping into the name field does nothing
                    // here.
                    if(!hasFocus){
                        spinnerMesValidade.requestFocus();
                        spinnerMesValidade.performClick();
                        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            });

            // The month listener is installed only after the spinner gains focus. Choosing a month
            // then opens the year spinner and hides the keyboard.
            spinnerMesValidade.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus) {
                        spinnerMesValidade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                                spinnerAnoValidade.requestFocus();
                                spinnerAnoValidade.performClick();
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(selectedView.getWindowToken(), 0);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    }
                }
            });

            // Works the same way for the year: choosing a year moves focus to the CVV field.
            spinnerAnoValidade.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus) {
                        spinnerAnoValidade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                                txtCVV.requestFocus();
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(selectedView.getWindowToken(), 0);
                            }

                            // When the selection is cleared, the year list is opened again so a
                            // year is chosen.
                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                                spinnerAnoValidade.performClick();
                            }
                        });
                    }
                }
            });

            // Hides the keyboard when the CVV field loses focus; the CVV is only read later, in
            // validarCartaoPagarme.
            txtCVV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(!hasFocus) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            });





        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills the month spinner with two-digit strings "01" to "12". validarCartaoPagarme puts the
     * chosen string directly into the expiry, so the leading zero matters.
     */
    public void addItemsSpinnerMes() {
        String[] meses = new String[]{"01","02","03","04","05","06","07","08","09","10","11","12"};
        List<String> list = new ArrayList<String>(meses.length);
        for (int i = 0; i < meses.length; i += 1) {
            list.add(meses[i]);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMesValidade.setAdapter(adapter);
    }

    /**
     * Fills the year spinner with the current year and the nine years after it, ten entries in
     * all, starting from the device clock at the moment this runs.
     */
    public void addItemsSpinnerAno() {
        Calendar calendarInstance = Calendar.getInstance();
        int year = calendarInstance.get(Calendar.YEAR);
        int[] anoAtual = new int[10];

        for (int i =0; i < anoAtual.length; i+=1) {
            anoAtual[i] = year + i;
        }

        List<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < 10; i+=1) {
            list.add(anoAtual[i]);
        }

        ArrayAdapter<Integer> adapter = new ArrayAdapter<Integer>(this,
                android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerAnoValidade.setAdapter(adapter);
    }

    /**
     * Creates a fresh Localizacao, replacing the one made in onCreate, and asks for fine location
     * only when it is not yet granted.
     */
    public void solicitarPermissaoLocalizacao() {
        _localizacao = new Localizacao(this);
        if (!_localizacao.verificarPermissaoDeLocalizacaoFina(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("O Aplicativo precisa do acesso a sua Localização para realizar esta ação. \nPermitir?")
                    .setTitle("Permissão de Localização")
                    .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            _localizacao.obterPermissaoDeLocalizacaoFina(CadastrarCartaoActivity.this);
                        }
                    })
                    .setNegativeButton("Não", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Refusing location ends the screen, because the audit step needs
                            // latitude and longitude.
                            finish();
                        }
                    });
            builder.show();
        }
    }

    /**
     * Returns false at the first failed check after showing its toast. Any exception also gives
     * false, with no message. On success, numero_cartao_refatorado and _idsVeiculos are ready for
     * the later requests.
     */
    private boolean validarCampos() {
        try {
            if (TextUtils.isEmpty(txtNumeroCartao.getText().toString())) {
                Toast.makeText(this, "Informe o Número do Cartão", Toast.LENGTH_SHORT).show();
                return false;
            }

            // o número atual do campo, sem os espaços, é o validado e o registrado
            numero_cartao_refatorado = txtNumeroCartao.getText().toString().replace(" ", "");
            // The spaceless number is checked here, so a number that only passed the focus check
            // in another form is checked again. For example, "1234 5678 9012 3456" is tested as
            // "1234567890123456".
            if (!UtilsLib.validarCartaoCredito(new String[]{numero_cartao_refatorado})) {
                Toast.makeText(getBaseContext(), "Favor informar um cartão de crédito válido.", Toast.LENGTH_SHORT).show();
                return false;
            }

            if (TextUtils.isEmpty(txtNomeCartao.getText().toString())) {
                Toast.makeText(this, "Informe o Nome do Titular", Toast.LENGTH_SHORT).show();
                return false;
            }

            if (TextUtils.isEmpty(txtCVV.getText().toString())) {
                Toast.makeText(this, "Informe o Codigo Verificador (CVV) ", Toast.LENGTH_SHORT).show();
                return false;
            }


            // The id list is rebuilt on each attempt, so vehicles removed since the last try are
            // not sent.
            _idsVeiculos = new ArrayList<>();

            // A null list, meaning no vehicles were ever chosen, leaves the id list empty, and the
            // check below rejects it.
            if (_listaVeiculosVinculados != null) {
                for (ClasseVeiculoLib veiculo :
                        _listaVeiculosVinculados) {
                    // One vehicle with an empty id rejects the whole save, even if other vehicles
                    // are fine.
                    if (veiculo.getId_Veiculo().isEmpty()) {
                        Toast.makeText(this, "Veículo selecionado sem ID configurado.", Toast.LENGTH_SHORT).show();
                        return false;
                    } else {
                        _idsVeiculos.add(veiculo.getId_Veiculo());
                    }
                }
            }

            if (_idsVeiculos.size() == 0) {
                Toast.makeText(this, "Nenhum veículo vinculado a este cartão.", Toast.LENGTH_SHORT).show();
                return false;
            }

            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * First network step of the save. It shows the progress dialog and asks the repository for the
     * gateway's public key; the answer arrives in retornoChavePublica.
     */
    private void consultarChavePublicaPagarme() {
        try {
            _progress.show();
            // The API key comes from string resources. On an exception the dialog is dismissed,
            // since no answer event will follow.
            _repositorioFinanceiro.obterChavePublicaPagarme(getResources().getString(R.string.API_KEY_PAGARME));
        } catch (Exception ex) {
            ex.printStackTrace();
            _progress.dismiss();
        }
    }

    /**
     * Builds the public key from the gateway's JSON fields "id", "date_created", "ip" and
     * "public_key" and passes it straight to validarCartaoPagarme. The dialog stays up through the
     * next request.
     */
    @Subscribe
    public void retornoChavePublica(ChavePublicaPagarmeEvento eventoChavePublica) {
        try {
            // A non-null mensagemErro means the request failed; the chain stops here and the error
            // text is shown.
            if (eventoChavePublica.mensagemErro == null) {
                JsonObject retorno = eventoChavePublica.retornoChavePublicaPagarme;
                ClasseRetornoChavePublica retornoChavePublica = new ClasseRetornoChavePublica();
                // A missing field makes get return null and throws on getAsString; the catch below
                // then dismisses the dialog.
                retornoChavePublica.setId(retorno.get("id").getAsString());
                retornoChavePublica.setDate_created(retorno.get("date_created").getAsString());
                retornoChavePublica.setIp(retorno.get("ip").getAsString());
                retornoChavePublica.setPublic_key(retorno.get("public_key").getAsString());
                validarCartaoPagarme(retornoChavePublica);
            } else {
                _progress.dismiss();
                Toast.makeText(this, eventoChavePublica.mensagemErro, Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            Toast.makeText(this, "Falha ao validar o Cartão. Se o problema persistir, consulte a equipe de Suporte.", Toast.LENGTH_LONG).show();
            ex.printStackTrace();
            _progress.dismiss();
        }
    }

    /**
     * Builds a URL-style string with the card fields, encrypts it with the key's public key and
     * sends only the resulting hash with the API key. The answer arrives in
     * retornoValidarCartaoPagarme.
     */
    private void validarCartaoPagarme(ClasseRetornoChavePublica chavePublica) {
        try {
            ClasseEntradaCartaoCreditoPagarme dadosValidarCartao = new ClasseEntradaCartaoCreditoPagarme();
            dadosValidarCartao.setCard_number(numero_cartao_refatorado);
            dadosValidarCartao.setCard_holder_name(txtNomeCartao.getText().toString());
            // The expiry is MMYY: the month string plus the last two digits of the chosen year.
            // For example, month "03" and a year ending in "29" give "0329".
            dadosValidarCartao.setCard_expiration_date(spinnerMesValidade.getSelectedItem().toString() + spinnerAnoValidade.getSelectedItem().toString().substring(2));
            dadosValidarCartao.setCard_cvv(txtCVV.getText().toString());



            String apiKey = getResources().getString(R.string.API_KEY_PAGARME);

            // The fields are joined with "&" and "=" and no escaping, so the encrypted text is
            // exactly these characters.
            String dadosString = "card_number=" + dadosValidarCartao.getCard_number()+
                    "&card_holder_name=" + dadosValidarCartao.getCard_holder_name() +
                    "&card_expiration_date=" + dadosValidarCartao.getCard_expiration_date() +
                    "&card_cvv=" + dadosValidarCartao.getCard_cvv();

            // criptografa os dados do cartão com a chave pública; só o hash (id da chave + dados cifrados) é enviado
            ClasseEntradaCartaoCreditoPagarme cartaoCriptografado = new ClasseEntradaCartaoCreditoPagarme();
            cartaoCriptografado.setCard_hash(chavePublica.getId() + "_" + UtilsLib.encryptRSA(dadosString, chavePublica.getPublic_key()));

            Log.d("hash_cartao", chavePublica.getId());

            // The progress message changes after the request is sent; the dialog is still showing
            // from consultarChavePublicaPagarme.
            _repositorioFinanceiro.validarCartaoPagarme(cartaoCriptografado, apiKey);
            _progress.setMessage("Registrando cartão, aguarde...");
            _progress.show();

        } catch (Exception ex) {
            _progress.dismiss();
            Toast.makeText(this, "Falha ao registrar Cartão. Operação não permitida. ", Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

    /**
     * Continues only when the gateway's "valid" flag is true. The whole JSON is then mapped with
     * Gson into ClasseRetornoCartaoPagarme, kept in _retornoCartaoPagarme for later retries, and
     * passed to salvarDadosCartaoSGA.
     */
    @Subscribe
    public void retornoValidarCartaoPagarme(ValidacaoPagarmeEvento eventoValidacaoPagarme) {
        try {
            // The dialog is dismissed first, so every branch below, including errors, leaves no
            // spinner on screen until the next request shows it.
            _progress.dismiss();
            if (eventoValidacaoPagarme.mensagemErro == null) {
                JsonObject retornoValidarCartao = eventoValidacaoPagarme.retornoValidacaoPagarme;
                boolean valido = retornoValidarCartao.get("valid").getAsBoolean();
                if (valido){
                    _retornoCartaoPagarme = _gson.fromJson(retornoValidarCartao, ClasseRetornoCartaoPagarme.class);
                    salvarDadosCartaoSGA(_retornoCartaoPagarme);
                } else {
                    Toast.makeText(this, "Este cartão não pode ser utilizado, verifique junto a sua instituição financeira.", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, eventoValidacaoPagarme.mensagemErro, Toast.LENGTH_LONG).show();
            }

        } catch (Exception ex) {
            Toast.makeText(this, "Falha ao validar o Cartão. Se o problema persistir, consulte sua Central.", Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

    /**
     * Copies each gateway card field into the save request, adds the association code, the
     * encrypted token and the vehicle ids, and sends it as JSON. Called after validation and again
     * from retornoValidaSessao after a re-login, both times using the stored gateway result.
     */
    private void salvarDadosCartaoSGA(ClasseRetornoCartaoPagarme dadosSalvarCartao) {
        try {
            ClasseEntradaCartaoCreditoDTO entradaSalvarCartao = new ClasseEntradaCartaoCreditoDTO();
            entradaSalvarCartao.setCartao_brand(dadosSalvarCartao.getBrand());
            entradaSalvarCartao.setCartao_country(dadosSalvarCartao.getCountry());
            entradaSalvarCartao.setCartao_customer(dadosSalvarCartao.getCustomer());
            entradaSalvarCartao.setCartao_date_created(dadosSalvarCartao.getDate_created());
            entradaSalvarCartao.setCartao_date_updated(dadosSalvarCartao.getDate_updated());
            entradaSalvarCartao.setCartao_expiration_date(dadosSalvarCartao.getExpiration_date());
            entradaSalvarCartao.setCartao_fingerprint(dadosSalvarCartao.getFingerprint());
            entradaSalvarCartao.setCartao_first_digits(dadosSalvarCartao.getFirst_digits());
            entradaSalvarCartao.setCartao_holder_name(dadosSalvarCartao.getHolder_name());
            entradaSalvarCartao.setCartao_id(dadosSalvarCartao.getId());
            entradaSalvarCartao.setCartao_last_digits(dadosSalvarCartao.getLast_digits());
            entradaSalvarCartao.setCartao_object(dadosSalvarCartao.getObject());
            entradaSalvarCartao.setCartao_valid(dadosSalvarCartao.getValid());
            entradaSalvarCartao.setCod("04081");
            // The association code is read from Globals again here rather than from
            // _codigoAssociacaoUsuario.
            entradaSalvarCartao.setEmp(String.valueOf(_globals.consultarCodigoAssociacaoLoginUsuario()));
            // Uses the current _token, so a retry after re-login sends the new token, encrypted
            // with the user's private key from Globals.
            entradaSalvarCartao.setTkn(UtilsLib.criptografarToken(_token, _globals.consultarChavePrivadaUsuario()));
            // Uses the list built by the last validarCampos call, not the vehicles currently on
            // screen.
            entradaSalvarCartao.setIds_veiculos(_idsVeiculos);


            // The answer arrives in retornoSalvarDadosCartao.
            _repositorioFinanceiro.salvarDadosCartao(_gson.toJson(entradaSalvarCartao));
            _progress.setMessage("Concluindo operação...");
            _progress.show();
        } catch (Exception ex) {
            Toast.makeText(this, "Falha ao validar o Cartão. Se o problema persistir, consulte sua Central.", Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

    /**
     * Reads "msg" and "success" from the answer. Success moves on to the audit; failure shows msg
     * in a dialog, with a retry button only when msg mentions a token.
     */
    @Subscribe
    public void retornoSalvarDadosCartao(SalvarCartaoSgaEvento eventoSalvarCartaoSga) {
        try {
            _progress.dismiss();
            if (eventoSalvarCartaoSga.mensagemErro == null) {
                JsonObject retornoSalvarCartao = eventoSalvarCartaoSga.retornoSalvarCartaoSga;

                // Both fields must be present; a missing one throws and ends in the generic
                // failure toast.
                String msg = retornoSalvarCartao.get("msg").getAsString();
                boolean sucesso = retornoSalvarCartao.get("success").getAsBoolean();

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(msg);
                // On success, the builder with msg is never shown; the user sees only the final
                // dialog after the audit.
                if (sucesso) {
                    gravarAuditoriaHinovaPayments();
                } else {
                    // Token errors are detected by the substring "Token" or "token" in the
                    // message. Retrying sets _refazerRequisicao so the re-login answer resends
                    // this save.
                    if (msg.contains("Token") || msg.contains("token")) {
                        builder.setPositiveButton("Tentar novamente", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                _refazerRequisicao = true;
                                validarSessao();
                            }
                        }).setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).show();
                    } else {
                        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).show();
                    }
                }
            } else {
                Toast.makeText(this, eventoSalvarCartaoSga.mensagemErro, Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            Toast.makeText(this, "Falha ao validar o Cartão. Se o problema persistir, consulte sua Central.", Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

    /**
     * Sends an audit record for the new card: association, member, location, platform and device
     * token, with the association's invoice e-mail as sender and copy, plus the app session. The
     * answer arrives in retornoGravarAuditoriaHinovaPayments.
     */
    private void gravarAuditoriaHinovaPayments() {
        try {
            ClasseAuditoria auditoria = new ClasseAuditoria();
            auditoria.setCodigoAssociacao(_codigoAssociacaoUsuario);
            auditoria.setAssociado(_associado);
            auditoria.setNomeDocumento("Cadastro novo cartão");
            // Location comes from the Localizacao made in solicitarPermissaoLocalizacao, read at
            // the moment of sending.
            auditoria.setLatitude(String.valueOf(_localizacao.getLatitude()));
            auditoria.setLongitude(String.valueOf(_localizacao.getLongitude()));
            auditoria.setPlataformaOrigem(_globals.consultarSistemaOperacional());
            auditoria.setIPOrigem("");
            auditoria.setToken(_globals.consultarDeviceToken());

            // The copy list holds only the association's invoice e-mail; it is serialized as a
            // JSON array and wrapped in quotes below.
            String[] email = {_associacao.getEmailSegundaViaFatura()};

            ClasseEntradaSessaoAplicativo sessaoAplicativo = _globals.consultarSessaoAplicativo();

            // The outer object is built by string joining with single quotes. Only its inner
            // parts, the audit, the copy array and the session, are produced by Gson.
            String objeto = "{'Auditoria': " + _gson.toJson(auditoria) +
                    ",'Remetente': '" + _associacao.getEmailSegundaViaFatura() +
                    "','Copias': '" + _gson.toJson(email) + "'," +
                    "'SessaoAplicativo':" + _gson.toJson(sessaoAplicativo) +
                    "}";
            _repositorioFinanceiro.aceitarTermoHinovaPayments(objeto);
            _progress.setMessage("Gravando auditoria...");
            _progress.show();
        } catch (Exception ex) {
            Toast.makeText(this, "Falha ao gravar Auditoria. Se o problema persistir, consulte sua Central.", Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

    /**
     * Final step: when "Sucesso" is true, shows a success dialog whose OK button returns RESULT_OK
     * with the extra "sucessoCartao" set to true. Otherwise it shows the "RetornoErro" text or the
     * transport error.
     */
    @Subscribe
    public void retornoGravarAuditoriaHinovaPayments(AceitarTermoPaymentsEvento eventoAceitarTermoPayments) {
        try {
            _progress.dismiss();

            if (eventoAceitarTermoPayments.mensagemErro == null) {
                boolean sucesso = eventoAceitarTermoPayments.retornoAceitarTermo.get("Sucesso").getAsBoolean();

                if (sucesso) {
                    String msg = "Cartão de crédito cadastrado com sucesso!";
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(msg);
                    builder.setTitle("Sucesso").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                                // The result is set before finish, so the calling screen receives
                                // it along with the extra.
                                Intent retorno = new Intent();
                                retorno.putExtra("sucessoCartao", true);
                                setResult(RESULT_OK, retorno);
                                finish();
                                dialogInterface.dismiss();
                        }
                    }).show();
                } else {
                    Toast.makeText(this, eventoAceitarTermoPayments.retornoAceitarTermo.get("RetornoErro").getAsString(), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, eventoAceitarTermoPayments.mensagemErro, Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            Toast.makeText(this, "Falha ao gravar Auditoria. Se o problema persistir, consulte sua Central.", Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

    /**
     * Logs in again with the stored credentials and app session, without full data. The answer
     * arrives in retornoValidaSessao, which uses _refazerRequisicao to decide whether to resend
     * the save.
     */
    public void validarSessao() {
        ClasseLoginDTO dadosLogin = new ClasseLoginDTO();
        dadosLogin.setCodigoAssociacao(String.valueOf(_codigoAssociacaoUsuario));
        dadosLogin.setLogin(_login);
        dadosLogin.setSenha(_senha);
        dadosLogin.setVersaoApp(_globals.consultarVersaoApp());
        dadosLogin.setDadosCompletos(false);
        dadosLogin.setSessaoAplicativo(_globals.consultarSessaoAplicativo());

        _progress.setMessage("Autenticando . . .");
        _progress.show();
        _repositorioFinanceiro.refazerLogin(dadosLogin);
    }

    /**
     * On success, stores the new "Token" and, if a retry was requested, resends the card save with
     * the stored gateway result. On failure, a token-related message offers another re-login or
     * closes the screen; any other message only offers Cancelar.
     */
    @Subscribe
    public void retornoValidaSessao(RefazerLoginEvento refazerLoginEvento) {
        // Dismissed before the try, so the dialog closes even when parsing the answer throws.
        _progress.dismiss();

        try {
            if (refazerLoginEvento.mensagemErro == null) {
                boolean sucesso = refazerLoginEvento.retornoRefazerLogin.get("Success").getAsBoolean();

                if (sucesso) {
                    // Every later save request uses this token through salvarDadosCartaoSGA.
                    _token = refazerLoginEvento.retornoRefazerLogin.get("Token").getAsString();

                    // Without this flag, a re-login started from onCreate would send a save with
                    // no gateway data yet.
                    if (_refazerRequisicao) {
                        salvarDadosCartaoSGA(_retornoCartaoPagarme);
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    String msg = refazerLoginEvento.retornoRefazerLogin.get("msg").getAsString();
                    if (msg.contains("Token") || msg.contains("token")) {
                        builder.setMessage("Ocorreu uma falha no envio! \n" + msg)
                                .setTitle("Alerta").setPositiveButton("Tentar novamente", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                _refazerRequisicao = true;
                                validarSessao();
                                dialogInterface.dismiss();
                            }
                        }).setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Cancelling after a failed token re-login closes the whole
                                // registration screen, not just the dialog.
                                finish();
                                dialogInterface.dismiss();
                            }
                        });
                    } else {
                        builder.setMessage("Ocorreu uma falha no envio! \n" + msg)
                                .setTitle("Falha").setPositiveButton("Cancelar", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                    }
                    builder.show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Falha ao autenticar, verifique sua conexão com a internet e tente novamente!", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Um erro foi encontrado ao processar a requisição! Favor contactar a Associação!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Two results are handled, and only with RESULT_OK: chosen vehicles, which replace the list
     * shown, and accepted terms, which start the gateway requests.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECIONAR_VEICULO){
                try {
                    String vinculadosString = data.getStringExtra("listaVeiculos");
                    // The vehicles arrive as a JSON array in the "listaVeiculos" extra.
                    // Arrays.asList gives a fixed-size list, which is why itemClickedVeiculo
                    // copies it before removing.
                    _listaVeiculosVinculados = (Arrays.asList(_gson.fromJson(vinculadosString, ClasseVeiculoLib[].class)));
                    _adapterListaVeiculosVinculados.atualizarItens(_listaVeiculosVinculados);
                } catch (Exception ex) {
                    Toast.makeText(CadastrarCartaoActivity.this, "Falha ao recuperar veículos vinculados", Toast.LENGTH_LONG).show();
                }
            } else if (requestCode == TERMOS_USO) {
                // Accepting the terms is what starts the network part of the save; declining sends
                // no request.
                consultarChavePublicaPagarme();
            }
        }
    }

    /**
     * Clicking a linked vehicle unlinks it. The adapter shows the updated list, and the next
     * validarCampos builds the ids from it.
     */
    @Override
    public void itemClickedVeiculo(ClasseVeiculoLib veiculo) {
        // the list may come from Arrays.asList (fixed size), so it is copied before removing
        _listaVeiculosVinculados = new ArrayList<>(_listaVeiculosVinculados);
        _listaVeiculosVinculados.remove(veiculo);
        _adapterListaVeiculosVinculados.atualizarItens(_listaVeiculosVinculados);
    }

    /**
     * Back returns RESULT_CANCELED, so the caller can tell it apart from the RESULT_OK with
     * "sucessoCartao" set after a completed registration.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Adding vehicles and saving each open another screen for a result; saving opens the terms
     * screen only when validarCampos passes.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.botaoAdicionarVinculado) {
            Intent intent = new Intent(this, SelecionarVeiculosActivity.class);
            startActivityForResult(intent, SELECIONAR_VEICULO);
        } else if (id == R.id.botaoSalvarCartao) {
            if (validarCampos()) {
                Intent intentTermos = new Intent(this, TermoUsoActivity.class);
                startActivityForResult(intentTermos, TERMOS_USO);
            }
        } else if (id == R.id.botaoVoltar) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        BusProvider.getInstance().register(this);
    }

    /**
     * Unregisters on pause, pairing each registration in onResume with one removal.
     */
    @Override
    protected void onPause() {
        super.onPause();

        BusProvider.getInstance().unregister(this);
    }
}
