/*
 * Binds MapaActivity's five annotated view fields and four click targets by id, and releases them
 * in unbind. The one-argument constructor searches from the window's decor view, so
 * ButterKnife.bind must follow setContentView, as it does in onCreate. Each required lookup
 * throws, naming the field or method, when its id is absent from the layout.
 */
package br.com.norvolin.liderprevencoes.MapaLocalizacao;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.liderprevencoes.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MapaActivity_ViewBinding implements Unbinder {
  private MapaActivity target;

  /**
   * Views that hold listeners are kept so unbind can detach them; imageButton and botaoVoltar have
   * no field in the activity.
   */
  private View botaoUsarEsteEnderecoView;

  private View botaoOutroEnderecoView;

  private View imageButtonView;

  private View botaoVoltarView;

  @UiThread
  public MapaActivity_ViewBinding(MapaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapaActivity_ViewBinding(final MapaActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.minhatoolbar, "field 'toolbar'", Toolbar.class);
    target.txtTituloActivity = Utils.findRequiredViewAsType(source, R.id.txtTituloActivity, "field 'txtTituloActivity'", TextView.class);
    // Found once as a plain View and then cast, because the same view both fills a field and takes
    // the click.
    view = Utils.findRequiredView(source, R.id.botaoUsarEsteEndereco, "field 'botaoUsarEsteEndereco' and method 'botaoMinhaLocalizacaoClick'");
    target.botaoUsarEsteEndereco = Utils.castView(view, R.id.botaoUsarEsteEndereco, "field 'botaoUsarEsteEndereco'", Button.class);
    botaoUsarEsteEnderecoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.botaoMinhaLocalizacaoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.botaoOutroEndereco, "field 'botaoOutroEndereco' and method 'botaoOutroEndereco'");
    target.botaoOutroEndereco = Utils.castView(view, R.id.botaoOutroEndereco, "field 'botaoOutroEndereco'", RelativeLayout.class);
    botaoOutroEnderecoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.botaoOutroEndereco();
      }
    });
    target.labelEndereco = Utils.findRequiredViewAsType(source, R.id.txtEndereco1, "field 'labelEndereco'", TextView.class);
    // imageButton and botaoOutroEndereco both call botaoOutroEndereco, giving two ways into the
    // address search.
    view = Utils.findRequiredView(source, R.id.imageButton, "method 'botaoOutroEndereco'");
    imageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.botaoOutroEndereco();
      }
    });
    // Like the other click targets, this uses a debounced listener, so a fast double tap calls the
    // method once.
    view = Utils.findRequiredView(source, R.id.botaoVoltar, "method 'botaoVoltar'");
    botaoVoltarView = view;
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
    MapaActivity target = this.target;
    // A second unbind throws, since the target is cleared on the first; the fields go to null and
    // each stored view loses its listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtTituloActivity = null;
    target.botaoUsarEsteEndereco = null;
    target.botaoOutroEndereco = null;
    target.labelEndereco = null;

    botaoUsarEsteEnderecoView.setOnClickListener(null);
    botaoUsarEsteEnderecoView = null;
    botaoOutroEnderecoView.setOnClickListener(null);
    botaoOutroEnderecoView = null;
    imageButtonView.setOnClickListener(null);
    imageButtonView = null;
    botaoVoltarView.setOnClickListener(null);
    botaoVoltarView = null;
  }
}
