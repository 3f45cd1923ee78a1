/*
 * Connects PromocaoActivity's form widgets and its two buttons to the layout, and later releases
 * them. The constructor looks up fifteen views by id and assigns them to the activity's fields. It
 * then finds the send and back buttons, keeps each in its own field, and attaches listeners that
 * call botaoEnviarPromocao and botaoVoltar. unbind() may run only once: it nulls every bound
 * field, removes both listeners and drops the button references.
 */
package br.com.norvolin.liderprevencoes.Promocao;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.liderprevencoes.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PromocaoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which is how a repeated unbind call is detected.
     */
    private PromocaoActivity target;

    /**
     * The button fields are kept only so unbind() can remove their listeners.
     */
    private View view7f080150;

    private View view7f080159;

    @UiThread
    public PromocaoActivity_ViewBinding(PromocaoActivity target) {
        // The decor view is used as the root, so every id inside the activity's window can be
        // looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PromocaoActivity_ViewBinding(final PromocaoActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, naming the field,
        // so a mismatched layout fails at bind time instead of during the form's use.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.minhatoolbar, "field 'toolbar'", Toolbar.class);
        target.txtTituloActivity = Utils.findRequiredViewAsType(source, R.id.txtTituloActivity, "field 'txtTituloActivity'", TextView.class);
        target.txtNomeUsuarioBoasVindas = Utils.findRequiredViewAsType(source, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'", TextView.class);
        target.labelPromocao = Utils.findRequiredViewAsType(source, R.id.labelPromocao, "field 'labelPromocao'", TextView.class);
        target.txtNomePromocao = Utils.findRequiredViewAsType(source, R.id.txtNomePromocao, "field 'txtNomePromocao'", TextView.class);
        target.txtTelefonePromocao = Utils.findRequiredViewAsType(source, R.id.txtTelefonePromocao, "field 'txtTelefonePromocao'", TextView.class);
        target.txtEmailPromocao = Utils.findRequiredViewAsType(source, R.id.txtEmailPromocao, "field 'txtEmailPromocao'", TextView.class);
        // The field names differ from the layout ids here (txtLogradouro, txtComplemento), so
        // renaming either side means updating this line.
        target.txtLogradouroPromocao = Utils.findRequiredViewAsType(source, R.id.txtLogradouro, "field 'txtLogradouroPromocao'", TextView.class);
        target.txtNumeroPromocao = Utils.findRequiredViewAsType(source, R.id.txtNumeroPromocao, "field 'txtNumeroPromocao'", TextView.class);
        target.txtComplementoPromocao = Utils.findRequiredViewAsType(source, R.id.txtComplemento, "field 'txtComplementoPromocao'", TextView.class);
        target.txtBairroPromocao = Utils.findRequiredViewAsType(source, R.id.txtBairroPromocao, "field 'txtBairroPromocao'", TextView.class);
        target.txtCepPromocao = Utils.findRequiredViewAsType(source, R.id.txtCepPromocao, "field 'txtCepPromocao'", TextView.class);
        target.txtCidadePromocao = Utils.findRequiredViewAsType(source, R.id.txtCidadePromocao, "field 'txtCidadePromocao'", TextView.class);
        target.txtEstadoPromocao = Utils.findRequiredViewAsType(source, R.id.txtEstadoPromocao, "field 'txtEstadoPromocao'", TextView.class);
        target.txtRespostaPromocao = Utils.findRequiredViewAsType(source, R.id.txtRespostaPromocao, "field 'txtRespostaPromocao'", TextView.class);
        view = Utils.findRequiredView(source, R.id.botaoEnviarPromocao, "method 'botaoEnviarPromocao'");
        view7f080150 = view;
        // The debouncing listener ignores a second click that arrives before the first is handled,
        // so a fast double tap cannot send the promotion twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.botaoEnviarPromocao();
            }
        });
        view = Utils.findRequiredView(source, R.id.botaoVoltar, "method 'botaoVoltar'");
        view7f080159 = view;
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
        PromocaoActivity target = this.target;
        // Failing on a second call avoids touching button fields that were already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.txtTituloActivity = null;
        target.txtNomeUsuarioBoasVindas = null;
        target.labelPromocao = null;
        target.txtNomePromocao = null;
        target.txtTelefonePromocao = null;
        target.txtEmailPromocao = null;
        target.txtLogradouroPromocao = null;
        target.txtNumeroPromocao = null;
        target.txtComplementoPromocao = null;
        target.txtBairroPromocao = null;
        target.txtCepPromocao = null;
        target.txtCidadePromocao = null;
        target.txtEstadoPromocao = null;
        target.txtRespostaPromocao = null;

        // Removing the listeners drops the anonymous classes that hold the activity before the
        // button references themselves are cleared.
        view7f080150.setOnClickListener(null);
        view7f080150 = null;
        view7f080159.setOnClickListener(null);
        view7f080159 = null;
    }
}
