/*
 * Wraps the item_local_content_list layout, whose root is an HRecyclerView exposed both as
 * rootView and as leftCityList.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.telrenia.android.localnews.widget.HRecyclerView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class ItemLocalContentListBinding implements ViewBinding {
    @NonNull
    public final HRecyclerView rootView;

    @NonNull
    public final HRecyclerView leftCityList;

    public ItemLocalContentListBinding(@NonNull HRecyclerView rootView,
            @NonNull HRecyclerView leftCityList) {
        this.rootView = rootView;
        this.leftCityList = leftCityList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLocalContentListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the HRecyclerView itself, which bind needs as its argument.
        View root = inflater.inflate(R.layout.item_local_content_list, parent, false);
        // attachToParent true requires a non-null parent for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No lookup is done, so this never throws the missing-view error; a root that is not an
     * HRecyclerView throws ClassCastException.
     */
    @NonNull
    public static ItemLocalContentListBinding bind(@NonNull View rootView) {
        // The list is the root itself (a RecyclerView holds no views of its own in a layout).
        return new ItemLocalContentListBinding((HRecyclerView) rootView, (HRecyclerView) rootView);
    }
}
