/*
 * Gives typed access to the seven required children of the dialog_deep_link_crime_map layout under
 * a LinearLayout root. Both inflate overloads inflate that layout and pass the result to bind.
 * bind finds the children one by one in field order and builds the binding only when none is
 * missing. Otherwise it throws a NullPointerException whose message holds the resource name of the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the dialog_deep_link_crime_map layout.
 */
public final class DialogDeepLinkCrimeMapBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout llContentInfo;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView tvTotal;

    /**
     * Field names drop the underscore: this one is bound from R.id.tv_detail_1 and tvDetail2 from
     * R.id.tv_detail_2, so renaming either side needs the lookup in bind changed too.
     */
    @NonNull
    public final TextView tvDetail1;

    @NonNull
    public final TextView tvDetail2;

    /**
     * An ImageView here; bind fails with ClassCastException if the view under R.id.action_close is
     * not an ImageView.
     */
    @NonNull
    public final ImageView actionClose;

    /**
     * Keeps the references exactly as given, with no null or type checks of its own.
     */
    public DialogDeepLinkCrimeMapBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llContentInfo,
            @NonNull TextView tvLocation, @NonNull LinearLayout llContent,
            @NonNull TextView tvTotal, @NonNull TextView tvDetail1,
            @NonNull TextView tvDetail2, @NonNull ImageView actionClose) {
        this.rootView = rootView;
        this.llContentInfo = llContentInfo;
        this.tvLocation = tvLocation;
        this.llContent = llContent;
        this.tvTotal = tvTotal;
        this.tvDetail1 = tvDetail1;
        this.tvDetail2 = tvDetail2;
        this.actionClose = actionClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDeepLinkCrimeMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeepLinkCrimeMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflation keeps the returned view the layout root; a non-null
        // parent still provides its layout params.
        View root = inflater.inflate(R.layout.dialog_deep_link_crime_map, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set to true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDeepLinkCrimeMapBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Lookups stop at the first null. For example, if tv_total is absent, ll_content_info,
        // tv_location and ll_content are found first, then the break leaves id at R.id.tv_total.
        missingId: {
            id = R.id.ll_content_info;
            LinearLayout llContentInfo = ViewBindings.findChildViewById(rootView, id);
            if (llContentInfo == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.tv_total;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            id = R.id.tv_detail_1;
            TextView tvDetail1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail1 == null) {
                break missingId;
            }

            id = R.id.tv_detail_2;
            TextView tvDetail2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail2 == null) {
                break missingId;
            }

            id = R.id.action_close;
            ImageView actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) {
                break missingId;
            }

            // The cast needs the root to be a LinearLayout, otherwise ClassCastException is
            // thrown.
            return new DialogDeepLinkCrimeMapBinding((LinearLayout) rootView, llContentInfo,
                    tvLocation, llContent, tvTotal, tvDetail1, tvDetail2, actionClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
