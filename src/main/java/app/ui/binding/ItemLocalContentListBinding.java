package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.telrenia.android.localnews.widget.HRecyclerView;

import androidx.viewbinding.ViewBinding;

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
}
