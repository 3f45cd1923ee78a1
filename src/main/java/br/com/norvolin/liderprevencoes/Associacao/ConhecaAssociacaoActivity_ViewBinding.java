/*
 * Binds ConhecaAssociacaoActivity's four annotated views and its botaoVoltar click handler to the
 * inflated layout on construction, and clears them in unbind. The one-argument constructor,
 * reached through ButterKnife.bind(this), searches from the window's decor view.
 */
package br.com.norvolin.liderprevencoes.Associacao;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.liderprevencoes.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConhecaAssociacaoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the binding as cleared.
   */
  private ConhecaAssociacaoActivity target;

  private View botaoVoltarView;

  @UiThread
  public ConhecaAssociacaoActivity_ViewBinding(ConhecaAssociacaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConhecaAssociacaoActivity_ViewBinding(final ConhecaAssociacaoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view is of another class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.minhatoolbar, "field 'toolbar'", Toolbar.class);
    target.txtTituloActivity = Utils.findRequiredViewAsType(source, R.id.txtTituloActivity, "field 'txtTituloActivity'", TextView.class);
    target.txtNomeUsuarioBoasVindas = Utils.findRequiredViewAsType(source, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'", TextView.class);
    target.txtTextoAssociacao = Utils.findRequiredViewAsType(source, R.id.txtTextoAssociacao, "field 'txtTextoAssociacao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.botaoVoltar, "method 'botaoVoltar'");
    botaoVoltarView = view;
    // Repeat taps that arrive before the main thread clears the debounce are ignored, so
    // botaoVoltar runs once per burst.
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
    ConhecaAssociacaoActivity target = this.target;
    // A second call to unbind throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtTituloActivity = null;
    target.txtNomeUsuarioBoasVindas = null;
    target.txtTextoAssociacao = null;

    // Removing the listener breaks the link from the back view to the activity.
    botaoVoltarView.setOnClickListener(null);
    botaoVoltarView = null;
  }
}
