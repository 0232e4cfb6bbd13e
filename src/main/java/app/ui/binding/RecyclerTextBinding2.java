/*
 * Holds a LinearLayoutCompat root with a RecyclerView, a LinearLayout and an AppCompatTextView,
 * with no inflate or bind of its own; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerTextBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final AppCompatTextView text;

    @NonNull
    public final LinearLayoutCompat root;

    /**
     * After the root, the argument order is recycler, linearLayout, text, which differs from the
     * field order above.
     */
    public RecyclerTextBinding2(@NonNull LinearLayoutCompat root,
            @NonNull RecyclerView recycler, @NonNull LinearLayout linearLayout,
            @NonNull AppCompatTextView text) {
        this.root = root;
        this.recycler = recycler;
        this.linearLayout = linearLayout;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
