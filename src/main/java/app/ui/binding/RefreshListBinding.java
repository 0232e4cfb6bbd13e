/*
 * Groups a ConstraintLayout root with two MaterialCardViews, a RecyclerView and a
 * SwipeRefreshLayout. There is no inflate or bind, so the caller finds each view and passes it in;
 * cardFirst and cardSecond share a type and can be swapped without any error.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class RefreshListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialCardView cardFirst;

    @NonNull
    public final MaterialCardView cardSecond;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Does no checks; the fields simply hold the arguments for the binding's lifetime.
     */
    public RefreshListBinding(@NonNull ConstraintLayout root, @NonNull MaterialCardView cardFirst,
            @NonNull MaterialCardView cardSecond, @NonNull RecyclerView list,
            @NonNull SwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
