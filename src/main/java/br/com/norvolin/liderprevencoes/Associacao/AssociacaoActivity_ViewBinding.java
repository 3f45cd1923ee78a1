/*
 * Wires AssociacaoActivity's five annotated view fields and its botaoVoltar click method to the
 * inflated layout, and releases them in unbind. The one-argument constructor, reached through
 * ButterKnife.bind(this), searches from the window's decor view.
 */
package br.com.norvolin.liderprevencoes.Associacao;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.liderprevencoes.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AssociacaoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the binding as cleared.
   */
  private AssociacaoActivity target;

  private View botaoVoltarView;

  @UiThread
  public AssociacaoActivity_ViewBinding(AssociacaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssociacaoActivity_ViewBinding(final AssociacaoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is of another class, and its message
    // names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.minhatoolbar, "field 'toolbar'", Toolbar.class);
    target.txtTituloActivity = Utils.findRequiredViewAsType(source, R.id.txtTituloActivity, "field 'txtTituloActivity'", TextView.class);
    target.txtNomeUsuarioBoasVindas = Utils.findRequiredViewAsType(source, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'", TextView.class);
    target.listaConhecaAssociacao = Utils.findRequiredViewAsType(source, R.id.listaConhecaAssociacao, "field 'listaConhecaAssociacao'", ListView.class);
    target.txtVersaoApp = Utils.findRequiredViewAsType(source, R.id.txtVersaoApp, "field 'txtVersaoApp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.botaoVoltar, "method 'botaoVoltar'");
    botaoVoltarView = view;
    // Rapid repeat taps are filtered, so a burst of taps calls botaoVoltar once.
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
    AssociacaoActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtTituloActivity = null;
    target.txtNomeUsuarioBoasVindas = null;
    target.listaConhecaAssociacao = null;
    target.txtVersaoApp = null;

    // Detaches the listener, which holds the activity, from the view before dropping the
    // reference.
    botaoVoltarView.setOnClickListener(null);
    botaoVoltarView = null;
  }
}
