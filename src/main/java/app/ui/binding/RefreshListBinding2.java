package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class RefreshListBinding2 implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final LinearLayout emptyState;

    @NonNull public final RecyclerView list;

    @NonNull public final SwipeRefreshLayout refreshLayout;

    @NonNull public final NestedScrollView scrollView;

    public RefreshListBinding2(@NonNull ConstraintLayout root, @NonNull LinearLayout emptyState,
            @NonNull RecyclerView list, @NonNull NestedScrollView scrollView,
            @NonNull SwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.emptyState = emptyState;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull public final View getRoot() {
        return root;
    }

}
