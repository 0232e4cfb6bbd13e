/*
 * Inflates the hot-key holder layout, a linear root wrapping one recycler view of tags, and binds
 * it in a single method with no separate bind step. When requested, the view is attached to parent
 * before the tags list is looked up. A missing list therefore throws after the view has already
 * joined the parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.telrenia.android.localnews.jp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemNewsHotKeyHolderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView tags;

    public ItemNewsHotKeyHolderBinding(@NonNull LinearLayout rootView,
        @NonNull RecyclerView tags) {
        this.rootView = rootView;
        this.tags = tags;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsHotKeyHolderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_news_hot_key_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        missingId: {
            RecyclerView tags;
            id = R.id.tags;
            // Only one required child exists, so id is always tags when the exception is built.
            tags = (RecyclerView) ViewBindings.findChildViewById(root, R.id.tags);
            if (tags == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout.
            return new ItemNewsHotKeyHolderBinding((LinearLayout) root, tags);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            .concat(missingId));
    }
}
