package app.popup;

import android.widget.PopupWindow;

import app.util.NewsViewExtKt;
import holder.IntHolder;

public final class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    public final DeepLinkNewsPop owner;
    public final IntHolder target;

    public PopupDismissListener2(DeepLinkNewsPop deepLinkNewsPop, IntHolder intHolder) {
        this.owner = deepLinkNewsPop;
        this.target = intHolder;
    }

    @Override
    public final void onDismiss() {
        NewsViewExtKt.setStatusBarColor(this.owner.activity, this.target.value);
    }
}
