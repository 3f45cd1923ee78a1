/*
 * Connects IndiqueUmAmigo's @BindView fields and @OnClick methods to the views of its layout, and
 * undoes that in unbind. ButterKnife.bind(this) in the activity reaches the one-argument
 * constructor, which searches from the window's decor view. Each field is looked up by its id and
 * cast to its declared type. The two buttons get listeners that forward to
 * botaoEnviarIndicacaoClick and botaoVoltar.
 */
package br.com.norvolin.liderprevencoes.IndiqueAmigo;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.liderprevencoes.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IndiqueUmAmigo_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private IndiqueUmAmigo target;

    /**
     * Kept only so unbind can remove the click listeners it set.
     */
    private View botaoEnviarIndicacaoView;
    private View botaoVoltarView;

    @UiThread
    public IndiqueUmAmigo_ViewBinding(IndiqueUmAmigo target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IndiqueUmAmigo_ViewBinding(final IndiqueUmAmigo target, View source) {
        this.target = target;

        View view;
        // Fails at bind time if the id is missing or has another type; the quoted text names the
        // field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.minhatoolbar, "field 'toolbar'", Toolbar.class);
        target.txtTituloActivity = Utils.findRequiredViewAsType(source, R.id.txtTituloActivity, "field 'txtTituloActivity'", TextView.class);
        target.txtNomeUsuarioBoasVindas = Utils.findRequiredViewAsType(source, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'", TextView.class);
        target.txtCpfAssociado = Utils.findRequiredViewAsType(source, R.id.txtCpfAssociado, "field 'txtCpfAssociado'", EditText.class);
        target.txtNomeAssociado = Utils.findRequiredViewAsType(source, R.id.txtNomeAssociado, "field 'txtNomeAssociado'", EditText.class);
        target.txtTelefoneAssociado = Utils.findRequiredViewAsType(source, R.id.txtTelefoneAssociado, "field 'txtTelefoneAssociado'", EditText.class);
        target.txtEmailAssociado = Utils.findRequiredViewAsType(source, R.id.txtEmailAssociado, "field 'txtEmailAssociado'", EditText.class);
        target.txtPlacaBeneficiada = Utils.findRequiredViewAsType(source, R.id.txtPlacaBeneficiada, "field 'txtPlacaBeneficiada'", Spinner.class);
        target.txtNomeAmigo = Utils.findRequiredViewAsType(source, R.id.txtNomeAmigo, "field 'txtNomeAmigo'", EditText.class);
        target.txtTelefoneAmigo = Utils.findRequiredViewAsType(source, R.id.txtTelefoneAmigo, "field 'txtTelefoneAmigo'", EditText.class);
        target.txtEmailAmigo = Utils.findRequiredViewAsType(source, R.id.txtEmailAmigo, "field 'txtEmailAmigo'", EditText.class);
        target.spinnerEstadoAssociado = Utils.findRequiredViewAsType(source, R.id.spinnerEstadoAssociado, "field 'spinnerEstadoAssociado'", Spinner.class);
        target.txtCidadeAssociado = Utils.findRequiredViewAsType(source, R.id.txtCidadeAssociado, "field 'txtCidadeAssociado'", EditText.class);
        target.txtObservacaoAmigo = Utils.findRequiredViewAsType(source, R.id.txtObservacaoAmigo, "field 'txtObservacaoAmigo'", EditText.class);
        // The buttons have no field in the activity, so they are found as plain views and only
        // given listeners.
        view = Utils.findRequiredView(source, R.id.botaoEnviarIndicacao, "method 'botaoEnviarIndicacaoClick'");
        botaoEnviarIndicacaoView = view;
        // The debouncing listener ignores a click arriving right after another, so a quick double
        // tap triggers the send only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.botaoEnviarIndicacaoClick();
            }
        });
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
        IndiqueUmAmigo target = this.target;
        // A second call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to the layout's views once
        // unbound.
        target.toolbar = null;
        target.txtTituloActivity = null;
        target.txtNomeUsuarioBoasVindas = null;
        target.txtCpfAssociado = null;
        target.txtNomeAssociado = null;
        target.txtTelefoneAssociado = null;
        target.txtEmailAssociado = null;
        target.txtPlacaBeneficiada = null;
        target.txtNomeAmigo = null;
        target.txtTelefoneAmigo = null;
        target.txtEmailAmigo = null;
        target.spinnerEstadoAssociado = null;
        target.txtCidadeAssociado = null;
        target.txtObservacaoAmigo = null;

        // Listeners are removed before the view references are released, so the buttons no longer
        // call into the activity.
        botaoEnviarIndicacaoView.setOnClickListener(null);
        botaoEnviarIndicacaoView = null;
        botaoVoltarView.setOnClickListener(null);
        botaoVoltarView = null;

    }
}
