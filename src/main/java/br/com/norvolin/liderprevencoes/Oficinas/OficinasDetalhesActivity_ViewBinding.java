/*
 * Connects OficinasDetalhesActivity's bound fields, including the tab layout and the pager, and
 * its back-button click to views under a root view, and clears them all on unbind. Lookups go
 * through ButterKnife's Utils, which throws when a required view is missing or has the wrong type,
 * and the message names the field or method involved.
 */
package br.com.norvolin.liderprevencoes.Oficinas;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Util.SlidingTabLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OficinasDetalhesActivity_ViewBinding implements Unbinder {
  private OficinasDetalhesActivity target;

  private View viewBotaoVoltar;

  @UiThread
  public OficinasDetalhesActivity_ViewBinding(OficinasDetalhesActivity target) {
    // Takes the window's decor view as the root, so setContentView has to have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OficinasDetalhesActivity_ViewBinding(final OficinasDetalhesActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.minhatoolbar, "field 'toolbar'", Toolbar.class);
    target.txtTituloActivity = Utils.findRequiredViewAsType(source, R.id.txtTituloActivity, "field 'txtTituloActivity'", TextView.class);
    target.txtNomeUsuarioBoasVindas = Utils.findRequiredViewAsType(source, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'", TextView.class);
    // Both paging views are required, so a layout without R.id.tabs or R.id.viewPager fails here
    // rather than later in onCreate.
    target._tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field '_tabs'", SlidingTabLayout.class);
    target._pager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field '_pager'", ViewPager.class);
    // Kept in a field so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.botaoVoltar, "method 'botaoVoltar'");
    viewBotaoVoltar = view;
    // Debounced so rapid repeat taps do not call botaoVoltar, and so finish, more than once.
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
    OficinasDetalhesActivity target = this.target;
    // Clearing twice is an error; the first unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once the bindings are
    // cleared.
    target.toolbar = null;
    target.txtTituloActivity = null;
    target.txtNomeUsuarioBoasVindas = null;
    target._tabs = null;
    target._pager = null;

    // Removes the listener so the back view stops referencing the activity.
    viewBotaoVoltar.setOnClickListener(null);
    viewBotaoVoltar = null;
  }
}
