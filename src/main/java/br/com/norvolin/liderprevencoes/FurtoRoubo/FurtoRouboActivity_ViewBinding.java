/*
 * Connects FurtoRouboActivity's annotated fields to views looked up by id in a source view. It
 * also attaches a click listener to the back view that calls the activity's botaoVoltar. The
 * target and the back view are held until unbind, which clears every field it set and detaches the
 * listener. unbind can run only once.
 */
package br.com.norvolin.liderprevencoes.FurtoRoubo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.liderprevencoes.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FurtoRouboActivity_ViewBinding implements Unbinder {
  private FurtoRouboActivity target;

  private View viewBotaoVoltar;

  @UiThread
  public FurtoRouboActivity_ViewBinding(FurtoRouboActivity target) {
    // Uses the window's decor view as the search root, so any id in the whole window content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FurtoRouboActivity_ViewBinding(final FurtoRouboActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view is not of the
    // given class. The quoted text names the field in that error message.
    target.txtTelefoneAssistencia = Utils.findRequiredViewAsType(source, R.id.txtTelefoneAssistencia, "field 'txtTelefoneAssistencia'", TextView.class);
    target.botaoTelefoneFurtoRoubo = Utils.findRequiredViewAsType(source, R.id.botaoTelefoneFurtoRoubo, "field 'botaoTelefoneFurtoRoubo'", LinearLayout.class);
    target.txtTelefoneAssistencia2 = Utils.findRequiredViewAsType(source, R.id.txtTelefoneAssistencia2, "field 'txtTelefoneAssistencia2'", TextView.class);
    target.botaoTelefoneAssistencia2 = Utils.findRequiredViewAsType(source, R.id.botaoTelefoneAssistencia2, "field 'botaoTelefoneAssistencia2'", LinearLayout.class);
    target.txtTelefoneAssistencia3 = Utils.findRequiredViewAsType(source, R.id.txtTelefoneAssistencia3, "field 'txtTelefoneAssistencia3'", TextView.class);
    target.botaoTelefoneAssistencia3 = Utils.findRequiredViewAsType(source, R.id.botaoTelefoneAssistencia3, "field 'botaoTelefoneAssistencia3'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.minhatoolbar, "field 'toolbar'", Toolbar.class);
    target.txtTituloActivity = Utils.findRequiredViewAsType(source, R.id.txtTituloActivity, "field 'txtTituloActivity'", TextView.class);
    target.txtNomeUsuarioBoasVindas = Utils.findRequiredViewAsType(source, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'", TextView.class);
    // The view is kept in viewBotaoVoltar so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.botaoVoltar, "method 'botaoVoltar'");
    viewBotaoVoltar = view;
    // ButterKnife's debouncing listener ignores a click that arrives too soon after one it has
    // just handled, so a quick double tap calls botaoVoltar once.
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
    // Copied to a local first so the field can be cleared before the views are released. A second
    // unbind then finds null and throws instead of running twice.
    FurtoRouboActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTelefoneAssistencia = null;
    target.botaoTelefoneFurtoRoubo = null;
    target.txtTelefoneAssistencia2 = null;
    target.botaoTelefoneAssistencia2 = null;
    target.txtTelefoneAssistencia3 = null;
    target.botaoTelefoneAssistencia3 = null;
    target.toolbar = null;
    target.txtTituloActivity = null;
    target.txtNomeUsuarioBoasVindas = null;

    // Removing the listener drops the anonymous class's reference to the activity along with the
    // view reference.
    viewBotaoVoltar.setOnClickListener(null);
    viewBotaoVoltar = null;
  }
}
