package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds two MaterialCardView cards, a RecyclerView and a SwipeRefreshLayout inside a
 * ConstraintLayout root.
 */
public final class TwoCardRefreshBinding implements ViewBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final com.google.android.material.card.MaterialCardView cardFirst;

    @NonNull
    public final com.google.android.material.card.MaterialCardView cardSecond;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    @NonNull
    public final MaterialCardView actionTop;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * The parameter order matches the field order. The two cards share a type, so swapping
     * cardFirst and cardSecond compiles without complaint.
     */
    public TwoCardRefreshBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull com.google.android.material.card.MaterialCardView cardFirst,
            @NonNull com.google.android.material.card.MaterialCardView cardSecond,
            @NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
            @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout,
            @NonNull MaterialCardView actionTop,
            @NonNull RecyclerView list,
            @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.actionTop = actionTop;
        this.list = list;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
