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

/**
 * Root and leftCityList have the same type, and nothing here checks whether they are the same
 * view.
 */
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
        View root = inflater.inflate(R.layout.item_local_content_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLocalContentListBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            id = R.id.left_city_list;
            HRecyclerView leftCityList = ViewBindings.findChildViewById(rootView, id);
            if (leftCityList == null) {
                break missingId;
            }

            return new ItemLocalContentListBinding((HRecyclerView) rootView, leftCityList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
