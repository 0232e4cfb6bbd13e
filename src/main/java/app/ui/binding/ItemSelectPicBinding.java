/*
 * Wraps the item_select_pic layout, a LinearLayout root holding two image views, a TextView and a
 * plain View. The inflate overloads inflate the layout, optionally attach it to a parent, and then
 * delegate to bind. bind resolves the four children by ID and either returns a binding holding all
 * of them or throws.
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
 * Binding for the item_select_pic layout.
 */
public final class ItemSelectPicBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivCameraTip;

    @NonNull
    public final AppCompatImageView ivPic;

    @NonNull
    public final TextView tvIndex;

    @NonNull
    public final View vBg;

    public ItemSelectPicBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivCameraTip,
            @NonNull AppCompatImageView ivPic,
            @NonNull TextView tvIndex,
            @NonNull View vBg) {
        this.rootView = rootView;
        this.ivCameraTip = ivCameraTip;
        this.ivPic = ivPic;
        this.tvIndex = tvIndex;
        this.vBg = vBg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectPicBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false produce a detached root without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectPicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only to resolve layout params; attaching is done separately
        // so the root, not the parent, is returned. A true flag with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.item_select_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectPicBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // A break leaves id set to the failed lookup and jumps past the return to the throw. The
        // lookup order is iv_camera_tip, iv_pic, tv_index, v_bg.
        missingId: {
            id = R.id.iv_camera_tip;
            AppCompatImageView ivCameraTip = ViewBindings.findChildViewById(rootView, id);
            if (ivCameraTip == null) {
                break missingId;
            }

            id = R.id.iv_pic;
            AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.tv_index;
            TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvIndex == null) {
                break missingId;
            }

            id = R.id.v_bg;
            View vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root view is not a LinearLayout.
            return new ItemSelectPicBinding((LinearLayout) rootView, ivCameraTip, ivPic,
                    tvIndex, vBg);
        }
        // The resulting message carries the full package:id/entry name of the failed ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
