/*
 * Connects LocalizarEnderecoActivity's four annotated view fields and its back-button click to
 * views found by id, and undoes that in unbind. The one-argument constructor searches from the
 * window's decor view, so it only works after setContentView. Each required lookup throws an
 * exception naming the field or method when its id is missing from the layout.
 */
package br.com.norvolin.liderprevencoes.MapaLocalizacao;

import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.liderprevencoes.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LocalizarEnderecoActivity_ViewBinding implements Unbinder {
  private LocalizarEnderecoActivity target;

  private View botaoVoltarView;

  @UiThread
  public LocalizarEnderecoActivity_ViewBinding(LocalizarEnderecoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalizarEnderecoActivity_ViewBinding(final LocalizarEnderecoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.minhatoolbar, "field 'toolbar'", Toolbar.class);
    target.txtTituloActivity = Utils.findRequiredViewAsType(source, R.id.txtTituloActivity, "field 'txtTituloActivity'", TextView.class);
    target.minhaSearchView = Utils.findRequiredViewAsType(source, R.id.minhaSearchView, "field 'minhaSearchView'", SearchView.class);
    target.listaEnderecos = Utils.findRequiredViewAsType(source, R.id.listaEnderecos, "field 'listaEnderecos'", ListView.class);
    view = Utils.findRequiredView(source, R.id.botaoVoltar, "method 'botaoVoltar'");
    botaoVoltarView = view;
    // Taps on the back button reach botaoVoltar through a debounced listener, so a fast double tap
    // calls it once.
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
    LocalizarEnderecoActivity target = this.target;
    // A second unbind throws, since the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtTituloActivity = null;
    target.minhaSearchView = null;
    target.listaEnderecos = null;

    botaoVoltarView.setOnClickListener(null);
    botaoVoltarView = null;
  }
}
