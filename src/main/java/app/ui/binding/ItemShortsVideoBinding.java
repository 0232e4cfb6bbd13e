/*
 * Wraps the item_shorts_video layout, whose LinearLayout root holds a single RecyclerView. The
 * inflate overloads inflate the layout and optionally add it to a parent, then call bind, which
 * checks that the list exists before building the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the item_shorts_video layout: the feed's shorts row, a horizontal list of videos.
 */
public final class ItemShortsVideoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView shortsList;

    public ItemShortsVideoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView shortsList) {
        this.rootView = rootView;
        this.shortsList = shortsList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShortsVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShortsVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent resolves layout params, but false keeps the root as the returned view; with
        // attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_shorts_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShortsVideoBinding bind(@NonNull View rootView) {
        // With only one required child, a plain if replaces the labeled-block pattern used when
        // several lookups must share one throw.
        int id = R.id.shorts_list;
        RecyclerView shortsList = ViewBindings.findChildViewById(rootView, id);
        if (shortsList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            // The message names the ID in full package:id/shorts_list form.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new ItemShortsVideoBinding((LinearLayout) rootView, shortsList);
    }
}
