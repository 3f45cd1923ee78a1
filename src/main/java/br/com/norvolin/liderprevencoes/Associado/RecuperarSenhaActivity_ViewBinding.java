/*
 * Connects RecuperarSenhaActivity to its layout for ButterKnife. The constructor looks up each
 * required view, casts it to the field's type and stores it in the activity. It also attaches
 * click listeners that call enviarSenhaEmail and botaoVoltar. The two button views are kept so
 * that unbind can detach their listeners, and unbind clears the activity's view fields. unbind can
 * run only once.
 */
package br.com.norvolin.liderprevencoes.Associado;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.liderprevencoes.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RecuperarSenhaActivity_ViewBinding implements Unbinder {
  private RecuperarSenhaActivity target;

  private View botaoEnviarSenhaEmailView;

  private View botaoVoltarView;

  @UiThread
  public RecuperarSenhaActivity_ViewBinding(RecuperarSenhaActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout. This means it must run after setContentView has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecuperarSenhaActivity_ViewBinding(final RecuperarSenhaActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.minhatoolbar, "field 'toolbar'", Toolbar.class);
    target.txtTituloActivity = Utils.findRequiredViewAsType(source, R.id.txtTituloActivity, "field 'txtTituloActivity'", TextView.class);
    target.mCampoCpf = Utils.findRequiredViewAsType(source, R.id.txtCpfAssociadoEnviarSenha, "field 'mCampoCpf'", EditText.class);
    target.mCampoEmail = Utils.findRequiredViewAsType(source, R.id.txtEmailEnviarSenha, "field 'mCampoEmail'", EditText.class);
    // The send button is both a field and a click target, so one lookup serves both, and the
    // description names both uses.
    view = Utils.findRequiredView(source, R.id.botaoEnviarSenhaEmail, "field 'mBtnTrocarSenha' and method 'enviarSenhaEmail'");
    target.mBtnTrocarSenha = Utils.castView(view, R.id.botaoEnviarSenhaEmail, "field 'mBtnTrocarSenha'", Button.class);
    botaoEnviarSenhaEmailView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been posted through, so a quick double tap reaches enviarSenhaEmail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enviarSenhaEmail();
      }
    });
    target.txtNomeUsuarioBoasVindas = Utils.findRequiredViewAsType(source, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'", TextView.class);
    view = Utils.findRequiredView(source, R.id.botaoVoltar, "method 'botaoVoltar'");
    botaoVoltarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.botaoVoltar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecuperarSenhaActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtTituloActivity = null;
    target.mCampoCpf = null;
    target.mCampoEmail = null;
    target.mBtnTrocarSenha = null;
    target.txtNomeUsuarioBoasVindas = null;

    // Removing the listeners drops their captured reference to the activity along with the stored
    // button views.
    botaoEnviarSenhaEmailView.setOnClickListener(null);
    botaoEnviarSenhaEmailView = null;
    botaoVoltarView.setOnClickListener(null);
    botaoVoltarView = null;
  }
}
