/*
 * Ties the botaoVoltar view of a VisualizarCartaoActivity to its botaoVoltar method through a
 * debouncing click listener, and removes that listener on unbind. The clicked view is kept in a
 * field so that unbind can reach it. Unbind clears target first and throws IllegalStateException
 * if it is called again.
 */
package br.com.norvolin.liderprevencoes.CartaoVirtual;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import br.com.norvolin.liderprevencoes.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VisualizarCartaoActivity_ViewBinding implements Unbinder {
  private VisualizarCartaoActivity target;

  private View view2131296399;

  @UiThread
  public VisualizarCartaoActivity_ViewBinding(VisualizarCartaoActivity target) {
    // Searches the window's decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisualizarCartaoActivity_ViewBinding(final VisualizarCartaoActivity target, View source) {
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
    VisualizarCartaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Removing the listener drops the anonymous class's captured reference to the activity.
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
  }
}
