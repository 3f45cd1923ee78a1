/*
 * Wires AssociadoActivity's thirteen view fields and its two click handlers to views found under a
 * root view, and clears them all in unbind. The one-argument constructor takes the window's decor
 * view as root, so it must run after setContentView has attached the layout, as AssociadoActivity
 * does when it calls ButterKnife.bind right after. Every lookup is required: a missing id or a
 * view of the wrong type throws, with the field or method named in the message. unbind nulls the
 * activity's fields and removes both listeners, and may be called only once.
 */
package br.com.norvolin.liderprevencoes.Associado;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.liderprevencoes.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AssociadoActivity_ViewBinding implements Unbinder {
  private AssociadoActivity target;

  /**
   * The two clickable views are kept here only so unbind can detach their listeners.
   */
  private View viewBotaoAlterarSenha;

  private View viewBotaoVoltar;

  @UiThread
  public AssociadoActivity_ViewBinding(AssociadoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssociadoActivity_ViewBinding(final AssociadoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.minhatoolbar, "field 'toolbar'", Toolbar.class);
    target.txtTituloActivity = Utils.findRequiredViewAsType(source, R.id.txtTituloActivity, "field 'txtTituloActivity'", TextView.class);
    target.campoNomeAssociado = Utils.findRequiredViewAsType(source, R.id.campoNomeAssociado, "field 'campoNomeAssociado'", TextView.class);
    target.campoTelefone = Utils.findRequiredViewAsType(source, R.id.campoTelefone, "field 'campoTelefone'", TextView.class);
    target.campoEmail = Utils.findRequiredViewAsType(source, R.id.campoEmail, "field 'campoEmail'", TextView.class);
    target.campoCpfAssociado = Utils.findRequiredViewAsType(source, R.id.campoCPFAssociado, "field 'campoCpfAssociado'", TextView.class);
    target.campoEndereco = Utils.findRequiredViewAsType(source, R.id.campoEnderecoAssociado, "field 'campoEndereco'", TextView.class);
    target.campoCidadeAssociado = Utils.findRequiredViewAsType(source, R.id.campoCidadeAssociado, "field 'campoCidadeAssociado'", TextView.class);
    target.recyclerViewListaVeiculos = Utils.findRequiredViewAsType(source, R.id.recyclerListaVeiculos, "field 'recyclerViewListaVeiculos'", RecyclerView.class);
    target.scrollViewAssociado = Utils.findRequiredViewAsType(source, R.id.scrollViewAssociado, "field 'scrollViewAssociado'", ScrollView.class);
    target.campoTelefoneCel = Utils.findRequiredViewAsType(source, R.id.campoTelefoneCel, "field 'campoTelefoneCel'", TextView.class);
    // This id serves both a field and a click method, so it is looked up once as a plain View and
    // then cast to Button for the field.
    View view = Utils.findRequiredView(source, R.id.botao_alterar_senha, "field 'botaoAlterarSenha' and method 'setBotaoAlterarSenha'");
    target.botaoAlterarSenha = Utils.castView(view, R.id.botao_alterar_senha, "field 'botaoAlterarSenha'", Button.class);
    viewBotaoAlterarSenha = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBotaoAlterarSenha();
      }
    });
    target.txtNomeUsuarioBoasVindas = Utils.findRequiredViewAsType(source, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'", TextView.class);
    // The back button has no field in the activity, only its click method, so this class alone
    // holds the view.
    viewBotaoVoltar = Utils.findRequiredView(source, R.id.botaoVoltar, "method 'botaoVoltar'");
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
    AssociadoActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views of its layout.
    target.toolbar = null;
    target.txtTituloActivity = null;
    target.campoNomeAssociado = null;
    target.campoTelefone = null;
    target.campoEmail = null;
    target.campoCpfAssociado = null;
    target.campoEndereco = null;
    target.campoCidadeAssociado = null;
    target.recyclerViewListaVeiculos = null;
    target.scrollViewAssociado = null;
    target.campoTelefoneCel = null;
    target.botaoAlterarSenha = null;
    target.txtNomeUsuarioBoasVindas = null;

    // Removing the listeners stops these views holding the anonymous listeners, which in turn hold
    // the activity.
    viewBotaoAlterarSenha.setOnClickListener(null);
    viewBotaoAlterarSenha = null;
    viewBotaoVoltar.setOnClickListener(null);
    viewBotaoVoltar = null;
  }
}
