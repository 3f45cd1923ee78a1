/*
 * Connects Assistencia24hProvisorio's annotated view fields and its botaoVoltar click method to
 * the views of its layout, and undoes that in unbind. ButterKnife.bind(this) in the activity's
 * onCreate reaches the one-argument constructor, which searches from the window's decor view. The
 * two-argument constructor does the lookups and wires the click. unbind clears every field the
 * constructor set and detaches the listener.
 */
package br.com.norvolin.liderprevencoes.Assistencia24h;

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

public class Assistencia24hProvisorio_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null in unbind, which marks the binding as
   * cleared.
   */
  private Assistencia24hProvisorio target;

  /**
   * Kept so unbind can remove the listener from the back view, which has no field in the activity.
   */
  private View botaoVoltarView;

  @UiThread
  public Assistencia24hProvisorio_ViewBinding(Assistencia24hProvisorio target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Assistencia24hProvisorio_ViewBinding(final Assistencia24hProvisorio target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted text names the field in that error.
    target.txtTelefoneAssistencia = Utils.findRequiredViewAsType(source, R.id.txtTelefoneAssistencia, "field 'txtTelefoneAssistencia'", TextView.class);
    target.botaoTelefoneAssistencia = Utils.findRequiredViewAsType(source, R.id.botaoTelefoneAssistencia, "field 'botaoTelefoneAssistencia'", LinearLayout.class);
    target.txtTelefoneAssistencia2 = Utils.findRequiredViewAsType(source, R.id.txtTelefoneAssistencia2, "field 'txtTelefoneAssistencia2'", TextView.class);
    target.botaoTelefoneAssistencia2 = Utils.findRequiredViewAsType(source, R.id.botaoTelefoneAssistencia2, "field 'botaoTelefoneAssistencia2'", LinearLayout.class);
    target.txtTelefoneAssistencia3 = Utils.findRequiredViewAsType(source, R.id.txtTelefoneAssistencia3, "field 'txtTelefoneAssistencia3'", TextView.class);
    target.botaoTelefoneAssistencia3 = Utils.findRequiredViewAsType(source, R.id.botaoTelefoneAssistencia3, "field 'botaoTelefoneAssistencia3'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.minhatoolbar, "field 'toolbar'", Toolbar.class);
    target.txtTituloActivity = Utils.findRequiredViewAsType(source, R.id.txtTituloActivity, "field 'txtTituloActivity'", TextView.class);
    target.txtNomeUsuarioBoasVindas = Utils.findRequiredViewAsType(source, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'", TextView.class);
    view = Utils.findRequiredView(source, R.id.botaoVoltar, "method 'botaoVoltar'");
    botaoVoltarView = view;
    // The debouncing listener drops clicks that arrive before the main thread gets back to its
    // queue after the first one, so a double tap calls botaoVoltar once.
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
    Assistencia24hProvisorio target = this.target;
    // A second call to unbind fails here instead of touching an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTelefoneAssistencia = null;
    target.botaoTelefoneAssistencia = null;
    target.txtTelefoneAssistencia2 = null;
    target.botaoTelefoneAssistencia2 = null;
    target.txtTelefoneAssistencia3 = null;
    target.botaoTelefoneAssistencia3 = null;
    target.toolbar = null;
    target.txtTituloActivity = null;
    target.txtNomeUsuarioBoasVindas = null;

    // Detaching the listener stops the view from holding it, and with it the activity, before the
    // reference is dropped.
    botaoVoltarView.setOnClickListener(null);
    botaoVoltarView = null;
  }
}
