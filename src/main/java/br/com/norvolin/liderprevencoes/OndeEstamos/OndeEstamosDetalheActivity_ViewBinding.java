/*
 * Connects OndeEstamosDetalheActivity to its layout. The constructor looks up each required view
 * in source, puts it in the activity's fields and sends back-button clicks to botaoVoltar().
 * unbind clears every field and the listener. The three phone numbers are bound as TextViews,
 * while their surrounding rows are LinearLayouts; the activity hides those rows when a number is
 * missing.
 */
package br.com.norvolin.liderprevencoes.OndeEstamos;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.liderprevencoes.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OndeEstamosDetalheActivity_ViewBinding implements Unbinder {
  private OndeEstamosDetalheActivity target;

  private View botaoVoltarView;

  @UiThread
  public OndeEstamosDetalheActivity_ViewBinding(OndeEstamosDetalheActivity target) {
    // Without a given root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OndeEstamosDetalheActivity_ViewBinding(final OndeEstamosDetalheActivity target,
      View source) {
    // The target is kept so unbind can null its fields and detect a second call.
    this.target = target;

    View view;
    // Each lookup requires the id to exist and to have the given type; otherwise it throws an
    // exception naming the field from the quoted text.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.minhatoolbar, "field 'toolbar'", Toolbar.class);
    target.txtTituloActivity = Utils.findRequiredViewAsType(source, R.id.txtTituloActivity, "field 'txtTituloActivity'", TextView.class);
    target.txtNomeUsuarioBoasVindas = Utils.findRequiredViewAsType(source, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'", TextView.class);
    target.labelNome = Utils.findRequiredViewAsType(source, R.id.labelNome, "field 'labelNome'", TextView.class);
    target.labelDescricao = Utils.findRequiredViewAsType(source, R.id.labelDescricao, "field 'labelDescricao'", TextView.class);
    target.textoEndereco = Utils.findRequiredViewAsType(source, R.id.textoEndereco, "field 'textoEndereco'", TextView.class);
    target.textoEmail = Utils.findRequiredViewAsType(source, R.id.textoEmail, "field 'textoEmail'", TextView.class);
    target.botaoTelefone1Filial = Utils.findRequiredViewAsType(source, R.id.botaoTelefone1Filial, "field 'botaoTelefone1Filial'", TextView.class);
    target.botaoTelefone2Filial = Utils.findRequiredViewAsType(source, R.id.botaoTelefone2Filial, "field 'botaoTelefone2Filial'", TextView.class);
    target.botaoTelefone3Filial = Utils.findRequiredViewAsType(source, R.id.botaoTelefone3Filial, "field 'botaoTelefone3Filial'", TextView.class);
    // The rows are bound apart from the numbers inside them, so a whole row, label included, can
    // be hidden.
    target.botaoTelefone1Linha = Utils.findRequiredViewAsType(source, R.id.botaoTelefone1Linha, "field 'botaoTelefone1Linha'", LinearLayout.class);
    target.botaoTelefone2Linha = Utils.findRequiredViewAsType(source, R.id.botaoTelefone2Linha, "field 'botaoTelefone2Linha'", LinearLayout.class);
    target.botaoTelefone3Linha = Utils.findRequiredViewAsType(source, R.id.botaoTelefone3Linha, "field 'botaoTelefone3Linha'", LinearLayout.class);
    // The back button is looked up only to attach the click handler; it is kept in botaoVoltarView
    // so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.botaoVoltar, "method 'botaoVoltar'");
    botaoVoltarView = view;
    // Quick repeat taps are dropped by the debouncing listener, so botaoVoltar runs once per
    // burst.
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
    OndeEstamosDetalheActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be freed while the activity object lives on.
    target.toolbar = null;
    target.txtTituloActivity = null;
    target.txtNomeUsuarioBoasVindas = null;
    target.labelNome = null;
    target.labelDescricao = null;
    target.textoEndereco = null;
    target.textoEmail = null;
    target.botaoTelefone1Filial = null;
    target.botaoTelefone2Filial = null;
    target.botaoTelefone3Filial = null;
    target.botaoTelefone1Linha = null;
    target.botaoTelefone2Linha = null;
    target.botaoTelefone3Linha = null;

    // Removing the listener breaks the view's reference to the target.
    botaoVoltarView.setOnClickListener(null);
    botaoVoltarView = null;
  }
}
