/*
 * Butter Knife binding that fills PopUpActivity's imagemPopUp from its view tree and clears the
 * field again on unbind.
 */
package br.com.norvolin.liderprevencoes.PopUp;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import br.com.norvolin.liderprevencoes.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopUpActivity_ViewBinding implements Unbinder {
    private PopUpActivity target;

    @UiThread
    public PopUpActivity_ViewBinding(PopUpActivity target) {
        // With no explicit root, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PopUpActivity_ViewBinding(PopUpActivity target, View source) {
        this.target = target;

        // Throws if popup_view is missing or is not an ImageView; the message names the field.
        target.imagemPopUp = Utils.findRequiredViewAsType(source, R.id.popup_view, "field 'imagemPopUp'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PopUpActivity target = this.target;
        // unbind may run only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the activity reference first means the binding no longer holds the activity
        // once the call finishes.
        this.target = null;

        target.imagemPopUp = null;
    }
}
