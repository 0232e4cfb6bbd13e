/*
 * Pairs a LinearLayout root with a custom HRecyclerView, both passed to the constructor, since the
 * class has no inflate or bind method. getRoot returns the LinearLayout, not the recycler.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.telrenia.android.localnews.widget.HRecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding implementation for recycler item layout.
 */
public final class RecyclerItemBinding implements ViewBinding {
    
    @NonNull
    public final LinearLayout root;
    
    @NonNull
    public final HRecyclerView recyclerView;
    
    public RecyclerItemBinding(@NonNull LinearLayout root, @NonNull HRecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
