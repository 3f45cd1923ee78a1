/*
 * Connects OndeEstamosActivity to its layout. The constructor looks up each required view in
 * source, stores it in the matching activity field and routes back-button clicks to botaoVoltar().
 * unbind later clears those fields and the listener.
 */
package br.com.norvolin.liderprevencoes.OndeEstamos;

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

public class OndeEstamosActivity_ViewBinding implements Unbinder {
  private OndeEstamosActivity target;

  private View botaoVoltarView;

  @UiThread
  public OndeEstamosActivity_ViewBinding(OndeEstamosActivity target) {
    // With no explicit source, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OndeEstamosActivity_ViewBinding(final OndeEstamosActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails at once with an exception that names the field
    // in the quoted description.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.minhatoolbar, "field 'toolbar'", Toolbar.class);
    target.txtTituloActivity = Utils.findRequiredViewAsType(source, R.id.txtTituloActivity, "field 'txtTituloActivity'", TextView.class);
    target.txtNomeUsuarioBoasVindas = Utils.findRequiredViewAsType(source, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'", TextView.class);
    target._tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field '_tabs'", SlidingTabLayout.class);
    target._pager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field '_pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.botaoVoltar, "method 'botaoVoltar'");
    botaoVoltarView = view;
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled.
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
    OndeEstamosActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtTituloActivity = null;
    target.txtNomeUsuarioBoasVindas = null;
    target._tabs = null;
    target._pager = null;

    // The listener is removed so the back view no longer holds the activity through the anonymous
    // class.
    botaoVoltarView.setOnClickListener(null);
    botaoVoltarView = null;
  }
}
