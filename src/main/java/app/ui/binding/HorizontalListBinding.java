/*
 * Gives typed access to a LinearLayout whose single required child is an HRecyclerView found under
 * horizontal_list. inflate builds that layout and passes its root to bind. bind either returns the
 * binding or throws a NullPointerException with the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

import com.telrenia.android.localnews.widget.HRecyclerView;

import androidx.viewbinding.ViewBinding;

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

    /** The coupon page's recommended coupons header (coupon_header_recommend). */
    @NonNull
    public static HorizontalListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so parent only sets layout parameters. The view is added by
        // hand when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.coupon_header_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HorizontalListBinding bind(@NonNull View rootView) {
        // With only one child to find, the labelled block used by the multi-view binds is not
        // needed; the failure is reported right where the lookup misses.
        int id = R.id.horizontal_list;
        HRecyclerView horizontalList = ViewBindings.findChildViewById(rootView, id);
        if (horizontalList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root that is not a LinearLayout throws ClassCastException here.
        return new HorizontalListBinding((LinearLayout) rootView, horizontalList);
    }
}
