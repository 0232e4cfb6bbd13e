/*
 * Restores the activity's status bar colour when the popup closes. The colour is read from the
 * shared IntRef at dismiss time, so a value stored there after this listener was built is the one
 * applied.
 */
package app.popup;

import android.widget.PopupWindow;

import app.util.NewsViewExtKt;
import kotlin.jvm.internal.Ref.IntRef;

public final class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    public final DeepLinkNewsPop owner;
    public final IntRef target;

    public PopupDismissListener2(DeepLinkNewsPop deepLinkNewsPop, IntRef intHolder) {
        this.owner = deepLinkNewsPop;
        this.target = intHolder;
    }

    @Override
    public final void onDismiss() {
        NewsViewExtKt.setStatusBarColor(this.owner.getActivity(), this.target.element);
    }
}
