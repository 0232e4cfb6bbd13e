/*
 * Wraps the item_select_pic_path layout: a LinearLayout root with two image views, two TextViews
 * and a plain View. Both inflate overloads funnel into bind, which resolves the five children by
 * ID in a fixed order. It returns a binding only when every child is present; otherwise it throws
 * a NullPointerException naming the first one it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the item_select_pic_path layout.
 */
public final class ItemSelectPicPathBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivPic;

    @NonNull
    public final AppCompatImageView ivSelect;

    @NonNull
    public final TextView tvPathName;

    @NonNull
    public final TextView tvPathSum;

    @NonNull
    public final View vLine;

    public ItemSelectPicPathBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivPic,
            @NonNull AppCompatImageView ivSelect,
            @NonNull TextView tvPathName,
            @NonNull TextView tvPathSum,
            @NonNull View vLine) {
        this.rootView = rootView;
        this.ivPic = ivPic;
        this.ivSelect = ivSelect;
        this.tvPathName = tvPathName;
        this.tvPathSum = tvPathSum;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectPicPathBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attachment, so the root has no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectPicPathBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but false lets the root's layout attributes be resolved against the
        // parent while keeping the returned view the root itself; attachment is done by hand
        // below.
        View root = inflater.inflate(R.layout.item_select_pic_path, parent, false);
        // With attachToParent true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectPicPathBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the throw can report which lookup failed.
        int id;
        // Lookups run iv_pic, iv_select, tv_path_name, tv_path_sum, v_line. The first null result
        // breaks out, so when several views are missing only the earliest in this order is named.
        missingId: {
            id = R.id.iv_pic;
            AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.iv_select;
            AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.tv_path_name;
            TextView tvPathName = ViewBindings.findChildViewById(rootView, id);
            if (tvPathName == null) {
                break missingId;
            }

            id = R.id.tv_path_sum;
            TextView tvPathSum = ViewBindings.findChildViewById(rootView, id);
            if (tvPathSum == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
            return new ItemSelectPicPathBinding((LinearLayout) rootView, ivPic, ivSelect, tvPathName, tvPathSum, vLine);
        }
        // For example, a missing v_line produces a message ending in the full resource name in
        // package:id/v_line form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
