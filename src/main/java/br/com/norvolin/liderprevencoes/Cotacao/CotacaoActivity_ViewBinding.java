/*
 * Connects CotacaoActivity's @BindView fields and @OnClick methods to the views of its layout, and
 * undoes that on unbind. The constructor looks up each view by id, casts it and stores it in the
 * activity's field. For the five clickable views it also keeps the view and sets a listener that
 * calls the activity's method. unbind clears the fields and those listeners, and it can run only
 * once per instance.
 */
package br.com.norvolin.liderprevencoes.Cotacao;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.liderprevencoes.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CotacaoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; a null target means the bindings were cleared.
   */
  private CotacaoActivity target;

  /**
   * Views that got a click listener, kept so that unbind can remove the listener, even from views
   * that have no field in the activity.
   */
  private View viewBotaoCarro;
  private View viewBotaoCaminhao;
  private View viewBotaoMoto;
  private View viewBotaoEnviarCotacao;
  private View viewBotaoVoltar;

  /**
   * Searches from the window's decor view, so any view in the activity window can be found.
   */
  @UiThread
  public CotacaoActivity_ViewBinding(CotacaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView or findRequiredViewAsType call throws if the id is absent under source
   * or the view has another type; the quoted text names the field or method for that error. A
   * throw leaves the earlier fields already set.
   */
  @UiThread
  public CotacaoActivity_ViewBinding(final CotacaoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.minhatoolbar, "field 'toolbar'", Toolbar.class);
    target.txtTituloActivity = Utils.findRequiredViewAsType(source, R.id.txtTituloActivity, "field 'txtTituloActivity'", TextView.class);
    target.txtNomeUsuarioBoasVindas = Utils.findRequiredViewAsType(source, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'", TextView.class);
    // botaoCarro is both a field and a click target, so the view is found once, cast for the field
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.botaoCarro, "field 'botaoCarro' and method 'botaoCarro'");
    target.botaoCarro = Utils.castView(view, R.id.botaoCarro, "field 'botaoCarro'", ImageView.class);
    viewBotaoCarro = view;
    // The debouncing listener ignores a click that follows an accepted one too closely, so a quick
    // double tap calls botaoCarro only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.botaoCarro();
      }
    });
    target.labelCarro = Utils.findRequiredViewAsType(source, R.id.labelCarro, "field 'labelCarro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.botaoCaminhao, "field 'botaoCaminhao' and method 'botaoCaminhao'");
    target.botaoCaminhao = Utils.castView(view, R.id.botaoCaminhao, "field 'botaoCaminhao'", ImageView.class);
    viewBotaoCaminhao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.botaoCaminhao();
      }
    });
    target.labelCaminhao = Utils.findRequiredViewAsType(source, R.id.labelCaminhao, "field 'labelCaminhao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.botaoMoto, "field 'botaoMoto' and method 'botaoMoto'");
    target.botaoMoto = Utils.castView(view, R.id.botaoMoto, "field 'botaoMoto'", ImageView.class);
    viewBotaoMoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.botaoMoto();
      }
    });
    target.labelMoto = Utils.findRequiredViewAsType(source, R.id.labelMoto, "field 'labelMoto'", TextView.class);
    target.txtCpfUsuario = Utils.findRequiredViewAsType(source, R.id.txtCpfUsuario, "field 'txtCpfUsuario'", EditText.class);
    target.txtNomeUsuario = Utils.findRequiredViewAsType(source, R.id.txtNomeUsuario, "field 'txtNomeUsuario'", EditText.class);
    target.txtTelefoneUsuario = Utils.findRequiredViewAsType(source, R.id.txtTelefoneUsuario, "field 'txtTelefoneUsuario'", EditText.class);
    target.txtEmailUsuario = Utils.findRequiredViewAsType(source, R.id.txtEmailUsuario, "field 'txtEmailUsuario'", EditText.class);
    target.txtCidadeUsuario = Utils.findRequiredViewAsType(source, R.id.txtCidadeUsuario, "field 'txtCidadeUsuario'", EditText.class);
    target.txtObservacao = Utils.findRequiredViewAsType(source, R.id.txtObservacao, "field 'txtObservacao'", EditText.class);
    target.listEstados = Utils.findRequiredViewAsType(source, R.id.listEstados, "field 'listEstados'", Spinner.class);
    target.txtMarca = Utils.findRequiredViewAsType(source, R.id.txtMarca, "field 'txtMarca'", EditText.class);
    target.txtModelo = Utils.findRequiredViewAsType(source, R.id.txtModelo, "field 'txtModelo'", EditText.class);
    target.txtAnoModelo = Utils.findRequiredViewAsType(source, R.id.txtAnoModelo, "field 'txtAnoModelo'", EditText.class);
    // The send and back buttons have no field in the activity; only the view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.botaoEnviarCotacao, "method 'botaoEnviarCotacaoClick'");
    viewBotaoEnviarCotacao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.botaoEnviarCotacaoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.botaoVoltar, "method 'botaoVoltar'");
    viewBotaoVoltar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.botaoVoltar();
      }
    });
  }

  /**
   * Clears the activity's fields first and then the listeners. A second call throws
   * IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CotacaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtTituloActivity = null;
    target.txtNomeUsuarioBoasVindas = null;
    target.botaoCarro = null;
    target.labelCarro = null;
    target.botaoCaminhao = null;
    target.labelCaminhao = null;
    target.botaoMoto = null;
    target.labelMoto = null;
    target.txtCpfUsuario = null;
    target.txtNomeUsuario = null;
    target.txtTelefoneUsuario = null;
    target.txtEmailUsuario = null;
    target.txtCidadeUsuario = null;
    target.txtObservacao = null;
    target.listEstados = null;
    target.txtMarca = null;
    target.txtModelo = null;
    target.txtAnoModelo = null;

    // Removing the listeners drops their references to the activity, which each holds through the
    // captured target.
    viewBotaoCarro.setOnClickListener(null);
    viewBotaoCarro = null;
    viewBotaoCaminhao.setOnClickListener(null);
    viewBotaoCaminhao = null;
    viewBotaoMoto.setOnClickListener(null);
    viewBotaoMoto = null;
    viewBotaoEnviarCotacao.setOnClickListener(null);
    viewBotaoEnviarCotacao = null;
    viewBotaoVoltar.setOnClickListener(null);
    viewBotaoVoltar = null;
  }
}
