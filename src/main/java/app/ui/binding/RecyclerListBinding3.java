/*
 * Holds a LinearLayoutCompat root and its RecyclerView, with no inflate or bind of its own;
 * callers construct it from views they already have, and getRoot returns the LinearLayoutCompat.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding3 implements ViewBinding {
    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final LinearLayoutCompat root;

    public RecyclerListBinding3(@NonNull LinearLayoutCompat root,
            @NonNull RecyclerView recycler) {
        this.root = root;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
