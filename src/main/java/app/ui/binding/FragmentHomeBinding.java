package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomappbar.BottomAppBar;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the header, the news list, its refresh container and the bottom app bar.
 */
public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BottomAppBar bottomAppBar;

    @NonNull
    public final LinearLayout layoutHeader;

    @NonNull
    public final RecyclerView newsList;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * layoutHeader comes before bottomAppBar here but after it among the fields. The types differ,
     * so a swap fails to compile.
     */
    public FragmentHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout layoutHeader, @NonNull BottomAppBar bottomAppBar,
            @NonNull RecyclerView newsList, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.bottomAppBar = bottomAppBar;
        this.layoutHeader = layoutHeader;
        this.newsList = newsList;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
