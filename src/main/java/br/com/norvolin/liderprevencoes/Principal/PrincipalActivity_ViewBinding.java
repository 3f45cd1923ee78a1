/*
 * Connects PrincipalActivity's widget fields and button handlers to its layout, and later releases
 * them. The constructor looks up four widgets by id and stores them in the activity's fields. It
 * then finds five buttons, keeps each one in its own field, and gives each a listener that calls
 * the matching activity method. unbind() may run only once after construction: it nulls the
 * activity's fields, removes every listener and drops the button references so the views can be
 * released.
 */
package br.com.norvolin.liderprevencoes.Principal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.liderprevencoes.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PrincipalActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which is how a second unbind call is detected.
     */
    private PrincipalActivity target;

    /**
     * The button fields exist only so unbind() can remove their listeners later.
     */
    private View view7f08007b;

    private View view7f080076;

    private View view7f080075;

    private View view7f08007a;

    private View view7f080077;

    @UiThread
    public PrincipalActivity_ViewBinding(PrincipalActivity target) {
        // The window's decor view is used as the root, so an id anywhere in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrincipalActivity_ViewBinding(final PrincipalActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has the wrong type, and the message
        // names the field, so a layout change fails at binding time rather than at first use.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.minhatoolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerViewListaLateral = Utils.findRequiredViewAsType(source, R.id.recyclerListaLateral, "field 'recyclerViewListaLateral'", RecyclerView.class);
        target.labelAreaDoAssociado = Utils.findRequiredViewAsType(source, R.id.labelAreaDoAssociado, "field 'labelAreaDoAssociado'", TextView.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.menu_lateral, "field 'mDrawerLayout'", DrawerLayout.class);
        view = Utils.findRequiredView(source, R.id.botaoAssociado, "method 'onClickBotaoAssociado'");
        view7f08007b = view;
        // A debouncing listener ignores clicks that arrive before the first click is handled, so a
        // double tap does not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBotaoAssociado();
            }
        });
        view = Utils.findRequiredView(source, R.id.botaoCotacao, "method 'onClickBotaoCotacao'");
        view7f080076 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBotaoCotacao();
            }
        });
        view = Utils.findRequiredView(source, R.id.botaoAssociacao, "method 'onClickBotaoAssociacao'");
        view7f080075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBotaoAssociacao();
            }
        });
        view = Utils.findRequiredView(source, R.id.botaoClubeBeneficios, "method 'onClickBotaoClubeBeneficio'");
        view7f08007a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBotaoClubeBeneficio();
            }
        });
        view = Utils.findRequiredView(source, R.id.botaoBaseProxima, "method 'onClickBotaoBaseProxima'");
        view7f080077 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBotaoBaseProxima();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrincipalActivity target = this.target;
        // A second call fails fast instead of calling setOnClickListener on button fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerViewListaLateral = null;
        target.labelAreaDoAssociado = null;
        target.mDrawerLayout = null;

        // Removing a listener releases the anonymous class that holds the activity, before the
        // reference to the button itself is dropped.
        view7f08007b.setOnClickListener(null);
        view7f08007b = null;
        view7f080076.setOnClickListener(null);
        view7f080076 = null;
        view7f080075.setOnClickListener(null);
        view7f080075 = null;
        view7f08007a.setOnClickListener(null);
        view7f08007a = null;
        view7f080077.setOnClickListener(null);
        view7f080077 = null;
    }
}
