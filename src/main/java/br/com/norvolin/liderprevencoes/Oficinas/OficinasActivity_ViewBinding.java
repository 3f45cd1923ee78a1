/*
 * Connects OficinasActivity's bound fields and its back-button click to views found under a root
 * view, and undoes both on unbind. Lookups go through ButterKnife's Utils, which throws when a
 * required view is missing or has the wrong type, naming the field or method in the message.
 */
package br.com.norvolin.liderprevencoes.Oficinas;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.liderprevencoes.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OficinasActivity_ViewBinding implements Unbinder {
  private OficinasActivity target;

  private View viewBotaoVoltar;

  @UiThread
  public OficinasActivity_ViewBinding(OficinasActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OficinasActivity_ViewBinding(final OficinasActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.minhatoolbar, "field 'toolbar'", Toolbar.class);
    target.txtTituloActivity = Utils.findRequiredViewAsType(source, R.id.txtTituloActivity, "field 'txtTituloActivity'", TextView.class);
    target.txtNomeUsuarioBoasVindas = Utils.findRequiredViewAsType(source, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'", TextView.class);
    // Kept in a field so unbind can remove the listener later.
    view = Utils.findRequiredView(source, R.id.botaoVoltar, "method 'botaoVoltar'");
    viewBotaoVoltar = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call botaoVoltar
    // twice.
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
    OficinasActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtTituloActivity = null;
    target.txtNomeUsuarioBoasVindas = null;

    // Removing the listener stops the view from keeping a reference to the activity through the
    // click handler.
    viewBotaoVoltar.setOnClickListener(null);
    viewBotaoVoltar = null;
  }
}
