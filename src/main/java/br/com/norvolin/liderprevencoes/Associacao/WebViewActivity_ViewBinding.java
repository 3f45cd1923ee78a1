/*
 * Connects WebViewActivity's four view fields and its back-button handler to views found under a
 * root view, and undoes that in unbind. The one-argument constructor uses the activity window's
 * decor view as that root. Each lookup is required: a missing id or a view of the wrong type
 * throws, and the message names the field or method.
 */
package br.com.norvolin.liderprevencoes.Associacao;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.liderprevencoes.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View viewBotaoVoltar;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    target.minhaWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'minhaWebView'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.minhatoolbar, "field 'toolbar'", Toolbar.class);
    target.txtTituloActivity = Utils.findRequiredViewAsType(source, R.id.txtTituloActivity, "field 'txtTituloActivity'", TextView.class);
    target.txtNomeUsuarioBoasVindas = Utils.findRequiredViewAsType(source, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'", TextView.class);
    viewBotaoVoltar = Utils.findRequiredView(source, R.id.botaoVoltar, "method 'botaoVoltar'");
    // The debouncing listener drops rapid repeat taps, so a double tap calls botaoVoltar once.
    viewBotaoVoltar.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.botaoVoltar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.minhaWebView = null;
    target.toolbar = null;
    target.txtTituloActivity = null;
    target.txtNomeUsuarioBoasVindas = null;

    viewBotaoVoltar.setOnClickListener(null);
    viewBotaoVoltar = null;
  }
}
