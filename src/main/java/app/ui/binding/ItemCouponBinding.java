/*
 * Wraps the inflated item_coupon layout. The LinearLayout root has one required TextView,
 * labelText, and two optional image views that may be null. bind checks the label first and throws
 * a NullPointerException naming its id if absent. After that it looks up the two images without
 * any check.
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
 * Binding for the item_coupon layout: a coupon row with its cover, its icon and its name.
 */
public final class ItemCouponBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Null when the inflated layout has no cover_image_one view, so callers must check it before
     * use.
     */
    @Nullable
    public final AppCompatImageView coverImageOne;

    /**
     * May be null in the same way as coverImageOne, because bind does not require it.
     */
    @Nullable
    public final AppCompatImageView coverImageTwo;

    @NonNull
    public final TextView labelText;

    /** The row itself (taps on it open the coupon). */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * There is no separate row argument; the body sets rootLayout to the same object as rootView.
     */
    public ItemCouponBinding(@NonNull LinearLayout rootView,
            @Nullable AppCompatImageView coverImageOne, @Nullable AppCompatImageView coverImageTwo,
            @NonNull TextView labelText) {
        this.rootView = rootView;
        this.coverImageOne = coverImageOne;
        this.coverImageTwo = coverImageTwo;
        this.labelText = labelText;
        // This makes rootLayout an alias of rootView; both fields refer to one view.
        this.rootLayout = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. addView below attaches the root and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCouponBinding bind(@NonNull View rootView) {
        // labelText is the only required child, so a missing label throws before the optional
        // images are searched.
        int id = R.id.label_text;
        TextView labelText = ViewBindings.findChildViewById(rootView, id);
        if (labelText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // These results are passed on even when null, which is why the fields are @Nullable.
        AppCompatImageView coverImageOne = ViewBindings.findChildViewById(rootView, R.id.cover_image_one);
        AppCompatImageView coverImageTwo = ViewBindings.findChildViewById(rootView, R.id.cover_image_two);
        // The cast requires a LinearLayout root, otherwise ClassCastException is thrown.
        return new ItemCouponBinding((LinearLayout) rootView, coverImageOne, coverImageTwo, labelText);
    }
}
