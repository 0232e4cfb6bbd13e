package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.telrenia.android.localnews.widget.HRecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Wraps a LinearLayout root around one HRecyclerView, stored as horizontalList.
 */
public final class HorizontalListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final HRecyclerView horizontalList;

    public HorizontalListBinding(@NonNull LinearLayout rootView, @NonNull HRecyclerView horizontalList) {
        this.rootView = rootView;
        this.horizontalList = horizontalList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
