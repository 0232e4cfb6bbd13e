package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.telrenia.android.localnews.widget.ItemLocalTopNewsSmallView;
import com.telrenia.android.localnews.widget.ItemLocalTopNewsViewBig;

import androidx.viewbinding.ViewBinding;

/**
 * One big news view and two small news views inside a ConstraintLayout root.
 */
public final class ItemLocalTopNewsBinding implements ViewBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final ItemLocalTopNewsViewBig bigNewsView;

    @NonNull
    public final ItemLocalTopNewsSmallView smallNewsFirst;

    @NonNull
    public final ItemLocalTopNewsSmallView smallNewsSecond;

    /**
     * smallNewsFirst and smallNewsSecond share a type, so their order is kept only by argument
     * position.
     */
    public ItemLocalTopNewsBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull ItemLocalTopNewsViewBig bigNewsView, @NonNull ItemLocalTopNewsSmallView smallNewsFirst,
            @NonNull ItemLocalTopNewsSmallView smallNewsSecond) {
        this.rootView = rootView;
        this.bigNewsView = bigNewsView;
        this.smallNewsFirst = smallNewsFirst;
        this.smallNewsSecond = smallNewsSecond;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
