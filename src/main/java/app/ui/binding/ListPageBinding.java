/*
 * Holds a ConstraintLayout root with a ViewStub, a RecyclerView, a SwipeRefreshLayout and an
 * AppCompatTextView, all supplied by the caller through the constructor. The viewStub field refers
 * to the stub itself. Once a ViewStub is inflated it is removed from the hierarchy, so this
 * reference then no longer points at a view on screen.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class ListPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ViewStub viewStub;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final AppCompatTextView emptyText;

    public ListPageBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ViewStub viewStub,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull AppCompatTextView emptyText) {
        this.rootView = rootView;
        this.viewStub = viewStub;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
