/*
 * Binds the views of a TrocarSenhaActivity to its fields, wires two buttons to its trocarSenha and
 * botaoVoltar methods, and undoes all of it on unbind. The constructor looks up each view by id
 * under a source view, and Utils fails if a required view is missing or has the wrong type. The
 * two clickable views are kept in fields so that unbind can detach their listeners. Construction
 * must come before unbind, and unbind may run only once.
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

public class TrocarSenhaActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings were already cleared.
   */
  private TrocarSenhaActivity target;

  private View view2131296401;

  private View view2131296399;

  @UiThread
  public TrocarSenhaActivity_ViewBinding(TrocarSenhaActivity target) {
    // With no source given, lookups search the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrocarSenhaActivity_ViewBinding(final TrocarSenhaActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.minhatoolbar, "field 'toolbar'", Toolbar.class);
    target.txtTituloActivity = Utils.findRequiredViewAsType(source, R.id.txtTituloActivity, "field 'txtTituloActivity'", TextView.class);
    target.mCampoExtraDado = Utils.findRequiredViewAsType(source, R.id.txtExtraDado, "field 'mCampoExtraDado'", EditText.class);
    target.mCampoSenhaAnterior = Utils.findRequiredViewAsType(source, R.id.txtSenhaAnterior, "field 'mCampoSenhaAnterior'", EditText.class);
    target.mCampoNovaSenha = Utils.findRequiredViewAsType(source, R.id.txtNovaSenha, "field 'mCampoNovaSenha'", EditText.class);
    target.mCampoConfirmarNovaSenha = Utils.findRequiredViewAsType(source, R.id.txtConfirmatNovaSenha, "field 'mCampoConfirmarNovaSenha'", EditText.class);
    // One view both fills mBtnTrocarSenha and triggers trocarSenha, so it is found once here and
    // cast afterwards.
    view = Utils.findRequiredView(source, R.id.botaoEnviarSenhaEmail, "field 'mBtnTrocarSenha' and method 'trocarSenha'");
    target.mBtnTrocarSenha = Utils.castView(view, R.id.botaoEnviarSenhaEmail, "field 'mBtnTrocarSenha'", Button.class);
    view2131296401 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one double tap does
    // not run trocarSenha twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trocarSenha();
      }
    });
    target.txtNomeUsuarioBoasVindas = Utils.findRequiredViewAsType(source, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'", TextView.class);
    view = Utils.findRequiredView(source, R.id.botaoVoltar, "method 'botaoVoltar'");
    view2131296399 = view;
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
    TrocarSenhaActivity target = this.target;
    // The first call nulls target, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtTituloActivity = null;
    target.mCampoExtraDado = null;
    target.mCampoSenhaAnterior = null;
    target.mCampoNovaSenha = null;
    target.mCampoConfirmarNovaSenha = null;
    target.mBtnTrocarSenha = null;
    target.txtNomeUsuarioBoasVindas = null;

    // The anonymous listeners capture target, so they are removed to stop the views from holding
    // on to the activity.
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
  }
}
