/*
 * Shows the details of one invoice received through the launching intent and lets the user copy
 * its digitable line, open its URL in a Custom Tab, email it, or open card payment. onCreate loads
 * the invoice, user and association data, then configurarInterface binds the views before
 * montarDadosTela fills them. Emailing is asynchronous: enviarEmailBoleto shows a progress dialog
 * and hands a JSON string to the repository, and the reply comes back as a SegundaViaEvento on the
 * Otto bus, which this activity listens to only between onResume and onPause.
 */
package br.com.norvolin.modulofinanceiro.financeirolib.SegundaViaLib;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;

import br.com.norvolin.modulofinanceiro.R;
import br.com.norvolin.modulofinanceiro.dto.ClasseEntradaSessaoAplicativo;
import br.com.norvolin.modulofinanceiro.dto.ClasseRetornoCartaoCreditoSGA;
import br.com.norvolin.modulofinanceiro.financeirolib.PagamentoAvulso.PagamentoCartaoActivity;
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseAssociacao;
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseAssociado;
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseFaturas;
import br.com.norvolin.modulofinanceiro.repositorio.Eventos.SegundaViaEvento;
import br.com.norvolin.modulofinanceiro.repositorio.RepositorioFinanceiro;
import br.com.norvolin.modulofinanceiro.util.BusProvider;
import br.com.norvolin.modulofinanceiro.util.Globals;
import br.com.norvolin.modulofinanceiro.util.UtilsLib;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.otto.Subscribe;

public class SegundaViaDetalhesActivity extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Shown while an email request is pending and dismissed only by retornoRepositorio when the
	 * reply event arrives.
	 */
	private ProgressDialog _progress;
	/**
	 * Invoice read from the "Fatura" extra; every screen field and button action reads from it.
	 */
	private ClasseFaturas _fatura;
	private ClasseAssociado _associado;
	private ClasseAssociacao _associacao;
	private ClasseRetornoCartaoCreditoSGA cartao;

	private RepositorioFinanceiro _repositorioLib;
	private Globals _globals;

	Toolbar toolbar;
	TextView txtTituloActivity;
	TextView txtNomeUsuarioBoasVindas;
	private Button botaoCopiarCodigo;
	private Button botaoVisualizarFatura;
	private Button botaoEnviarEmail;
	private ImageButton botaoVoltar;
	private TextView txtDataVencimento;
	private TextView txtValor;
	private TextView txtCodigoBarras;
	private TextView txtStatus;
	private EditText txtEmailDestino;
	private TextView txtPlacas;
	private TextView txtValorMultaMora;
	private LinearLayout linearValorMultaMora;
	private Button botaoPagarFatura;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_segunda_via_detalhes);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Any setup exception is printed and its message toasted, but the activity stays open with
		// whatever views were already filled.
		try {
			_globals = new Globals(this);
			_repositorioLib = new RepositorioFinanceiro(getBaseContext());

			// captura a fatura selecionada para seus devidos tratamentos
			_fatura = (ClasseFaturas) getIntent().getSerializableExtra("Fatura");
			// Loaded before configurarInterface because the greeting reads _associado, and
			// montarDadosTela later reads both objects.
			_associado = _globals.consultarDadosUsuario();
			_associacao = _globals.consultarDadosAssociacao();

			configurarInterface();
			montarDadosTela();


		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
		}

	}

	public void configurarInterface() {

		try {

			toolbar = findViewById(R.id.minhatoolbar);
			setSupportActionBar(toolbar);

			txtTituloActivity = findViewById(R.id.txtTituloActivity);
			txtNomeUsuarioBoasVindas = findViewById(R.id.txtNomeUsuarioBoasVindas);
			botaoVoltar = findViewById(R.id.botaoVoltar);
			botaoEnviarEmail = findViewById(R.id.botaoEnviarEmailFatura);
			botaoCopiarCodigo = findViewById(R.id.botaoCopiarCodigo);
			botaoVisualizarFatura = findViewById(R.id.botaoVisualizarFatura);
			botaoPagarFatura = findViewById(R.id.botaoPagar);
			txtDataVencimento = findViewById(R.id.txtDataVencimento);
			txtValor = findViewById(R.id.txtValor);
			txtValorMultaMora = findViewById(R.id.txtValorMultaMora);
			linearValorMultaMora = findViewById(R.id.linearValorMultaMora);
			txtCodigoBarras = findViewById(R.id.txtCodigoBarras);
			txtStatus = findViewById(R.id.txtStatus);
			txtEmailDestino = findViewById(R.id.txtEmailDestino);
			txtPlacas = findViewById(R.id.txtPlacas);

			txtTituloActivity.setText(R.string.titulo_activity_segunda_via);

			_progress = new ProgressDialog(this);
			_progress.setMessage("Enviando . . .");
			_progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);

			// The greeting uses the text before the first space, so "first last" becomes "first";
			// it is skipped when no user data is stored.
			if (_associado != null) {
				String[] nomeSeparado = _associado.getNome().split(" ");
				String primeiroNome = nomeSeparado[0];

				txtNomeUsuarioBoasVindas.setText(primeiroNome);
			}

		} catch (Exception e) {
			// A failure here leaves later views unbound, so montarDadosTela then fails too and
			// shows its own toast.
			Toast.makeText(getBaseContext(), "Uma falha foi detectada no Aplicativo. Favor comunicar nossa equipe.", Toast.LENGTH_SHORT).show();
		}


	}


	public void montarDadosTela() {

		try {

			// The base value is shown first and is replaced by the total whenever a total is
			// present.
			txtDataVencimento.setText(UtilsLib.formatarData(_fatura.getData_vencimento()));
			txtValor.setText("R$ " + _fatura.getValor());

			//exibe os labels caso contenha o valor total
			if (_fatura.getValor_total() != null) {
				// The fine and interest row reads "R$ <multa> / R$ <mora>"; without a total, the
				// whole row is removed from the layout.
				txtValor.setText("R$ " + _fatura.getValor_total());
				txtValorMultaMora.setText("R$ " + _fatura.getValor_total_multa() + " / R$ " + _fatura.getValor_total_mora());
			} else {
				linearValorMultaMora.setVisibility(View.GONE);
			}

			txtCodigoBarras.setText(_fatura.getLinha_digitavel());

			// A digitable line mentioning "Cartão" has nothing to copy, so the copy button is
			// hidden while INVISIBLE still keeps its space.
			if (txtCodigoBarras.getText().toString().contains("Cartão")){
				botaoCopiarCodigo.setVisibility(View.INVISIBLE);
			}

			txtStatus.setText(_fatura.getDescricao_situacao());

			// Hidden by default; it is shown again only for an ABERTO invoice when the association
			// allows stand-alone payment and the URL does not contain "Expirada".
			botaoPagarFatura.setVisibility(View.GONE);

			// Status colours: ABERTO is red, BAIXADO is green, and any other status, including
			// null, is orange.
			if (TextUtils.equals(_fatura.getDescricao_situacao(), "ABERTO")) {
				txtStatus.setTextColor(Color.RED);

				if (_associacao.isUtilizaPagamentoAvulso() && !_fatura.getUrl().contains("Expirada") ){
					botaoPagarFatura.setVisibility(View.VISIBLE);
				}
			} else if (TextUtils.equals(_fatura.getDescricao_situacao(), "BAIXADO")) {
				txtStatus.setTextColor(Color.GREEN);
			} else {
				txtStatus.setTextColor(getResources().getColor(R.color.orange));
			}


			// Pre-fills an editable field; enviarEmailBoleto sends to whatever the field holds at
			// click time, not to the stored address.
			String emailDestino = _associado.getEmail();

			txtEmailDestino.setText(emailDestino);

			txtPlacas.setText(_fatura.getPlacas());

			// Listeners are attached last, so if an earlier step throws, none of the buttons
			// respond.
			botaoVoltar.setOnClickListener(this);
			botaoEnviarEmail.setOnClickListener(this);
			botaoCopiarCodigo.setOnClickListener(this);
			botaoVisualizarFatura.setOnClickListener(this);
			botaoPagarFatura.setOnClickListener(this);

		} catch (Exception e) {
			Toast.makeText(getBaseContext(), "Ocorreu uma falha", Toast.LENGTH_SHORT).show();
		}
	}

	public void enviarEmailBoleto() {
		try{

			// Session data is serialized with Gson and embedded as a nested object in the request.
			ClasseEntradaSessaoAplicativo dados = _globals.consultarSessaoAplicativo();
			String emailDestino = txtEmailDestino.getText().toString();
			String cpfAssociado = _associado.getCpf();
			String codigoBarras = _fatura.getLinha_digitavel();
			String dataVencimento = UtilsLib.formatarData(_fatura.getData_vencimento());
			String valor = _fatura.getValor();

			if (_fatura.getValor_total() != null) {
				valor = _fatura.getValor_total(); // Send the total value for email
			}

			String urlFatura = _fatura.getUrl();

			// CPF, digitable line, due date and value must all be non-empty; otherwise the user is
			// asked to generate a new bill.
			if (!TextUtils.isEmpty(cpfAssociado) && !TextUtils.isEmpty(codigoBarras) && !TextUtils.isEmpty(dataVencimento) && !TextUtils.isEmpty(valor)) {

				if (_fatura != null && !TextUtils.isEmpty(emailDestino)) {

					// The body is assembled by hand with single-quoted keys and values, a "R$ "
					// prefix on the value, and unquoted codigoAssociacao and sessaoAplicativo
					// entries.
					String json = "{'emailDestino':'" + emailDestino + "', "
							+ "'cpfAssociado':'" + cpfAssociado + "', "
							+ "'dataVencimento': '" + dataVencimento + "', "
							+ "'valor': 'R$ " + valor + "', "
							+ "'linhaDigitavel': '" + codigoBarras + "', "
							+ "'urlfatura': '" + urlFatura + "',"
							+ "'remetente': '" + _associacao.getEmailSegundaViaFatura() + "', "
							+ "'codigoAssociacao': " + _associacao.getCodigo() + ", "
							+ "'sessaoAplicativo': " + new Gson().toJson(dados) + "}";


					// Shown before the request so that the event handler's dismiss has a dialog to
					// close.
					_progress.show();

					_repositorioLib.enviarEmailFatura(json);

				} else {
					Toast.makeText(getBaseContext(), "Favor informar um email de destino", Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(getBaseContext(), "Alguns dados da fatura não foram carregados corretamente. Favor gerar um novo boleto para continuar!", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Called by the bus when the repository posts its reply. A null mensagemErro means
	 * retornoFatura holds the server JSON: boolean "Sucesso" chooses between toasting "EnvioEmail"
	 * or "RetornoErro", and a missing key falls to the generic failure toast.
	 */
	@Subscribe
	public void retornoRepositorio(SegundaViaEvento eventoRequisicao) {
		try {

			// Dismissed first so the spinner closes whether the reply is a success, a server error
			// or a transport error.
			_progress.dismiss();

			if (eventoRequisicao.mensagemErro == null) {

				JsonObject dados = eventoRequisicao.retornoFatura;
				boolean sucesso = dados.get("Sucesso").getAsBoolean();

				if (sucesso) {
					String mensagemEnvio = dados.get("EnvioEmail").getAsString();

					Toast.makeText(getBaseContext(), mensagemEnvio, Toast.LENGTH_SHORT).show();
				} else {
					String retornoErro = dados.get("RetornoErro").getAsString();
					Toast.makeText(getBaseContext(), retornoErro, Toast.LENGTH_SHORT).show();

				}

			} else {
				Toast.makeText(this, eventoRequisicao.mensagemErro, Toast.LENGTH_LONG)
						.show();
			}


		} catch (Exception e) {
			Toast.makeText(this, "Uma falha foi detectada no aplicativo. Favor notificar a nossa equipe de desenvolvimento!", Toast.LENGTH_LONG).show();
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Registering here and unregistering in onPause means replies are handled only while the
		// screen is in the foreground.
		BusProvider.getInstance().register(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		BusProvider.getInstance().unregister(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so the toolbar shows no menu items.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();


		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the payment screen; when it succeeds, this screen passes RESULT_OK
		// back to its caller and closes.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@Override
	public void onClick(View view) {

		int id = view.getId();


		// Clicks are routed by comparing the clicked view's id against each bound button's id.
		if (id == botaoVoltar.getId()) {
			finish();
		} else if (id == botaoEnviarEmail.getId()) {
			enviarEmailBoleto();
		} else if (id == botaoCopiarCodigo.getId()) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			clipboard.setText(_fatura.getLinha_digitavel());

			Toast.makeText(getBaseContext(), "Código de barras copiado: " + _fatura.getLinha_digitavel(), Toast.LENGTH_SHORT).show();
		} else if (id == botaoVisualizarFatura.getId()) {
			String url = _fatura.getUrl();

			// A URL containing "Expirada" carries a message rather than a link, so it is shown as
			// the reason instead of being opened.
			if (url.contains("Expirada")) {
				Toast.makeText(getBaseContext(), "Falha ao visualizar fatura. \nMotivo: " + _fatura.getUrl(), Toast.LENGTH_SHORT).show();
			} else {
				CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
				builder.setToolbarColor(getResources().getColor(R.color.toolbar_background_secundaria));
				builder.setShowTitle(true);

				CustomTabsIntent customTabsIntent = builder.build();

				// NEW_TASK is set because the tab is launched from the base context rather than
				// from the activity.
				customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				customTabsIntent.launchUrl(getBaseContext(), Uri.parse(url));
			}
		} else if (id == botaoPagarFatura.getId()) {

			Intent telaPagamentoCartao = new Intent(this, PagamentoCartaoActivity.class);
			// The invoice goes under the lowercase "fatura" key, and request code 1 ties the
			// result back to onActivityResult.
			telaPagamentoCartao.putExtra("fatura", _fatura);

			startActivityForResult(telaPagamentoCartao, 1);
		}

	}
}
