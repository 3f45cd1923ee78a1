/*
 * Ties the botaoVoltar view of a GerarCartaoActivity to its botaoVoltar method through a
 * debouncing click listener and removes that listener on unbind. The clicked view is kept in a
 * field so unbind can reach it, and a second unbind throws IllegalStateException.
 */
package br.com.norvolin.liderprevencoes.CartaoVirtual;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import br.com.norvolin.liderprevencoes.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GerarCartaoActivity_ViewBinding implements Unbinder {
  private GerarCartaoActivity target;

  private View view2131296399;

  @UiThread
  public GerarCartaoActivity_ViewBinding(GerarCartaoActivity target) {
    // Searches the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GerarCartaoActivity_ViewBinding(final GerarCartaoActivity target, View source) {
    this.target = target;

    View view;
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
    GerarCartaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    view2131296399.setOnClickListener(null);
    view2131296399 = null;
  }
}
