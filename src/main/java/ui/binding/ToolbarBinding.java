/*
 * View binding for the toolbar layout. inflate builds the layout with or without a parent. bind
 * then looks up ten required children in a fixed order: six AppCompatImageViews, three TextViews
 * and one LinearLayout. It wraps them with the root LinearLayout, stopping at the first child that
 * is absent.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class ToolbarBinding implements ViewBinding {

    /**
     * Top view of the inflated layout, also returned by getRoot.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView tabLeftEn;

    @NonNull
    public final AppCompatImageView tabLeftPic;

    @NonNull
    public final AppCompatImageView tabMidEn;

    @NonNull
    public final TextView labelEnForecast;

    @NonNull
    public final AppCompatImageView tabMidPic;

    @NonNull
    public final AppCompatImageView tabRightPersonal;

    @NonNull
    public final AppCompatImageView tabRightRecommend;

    @NonNull
    public final TextView labelEnPersonal;

    @NonNull
    public final TextView labelEnRecommend;

    @NonNull
    public final LinearLayout layoutFooter;

    /**
     * Only stores the views. Existence checks happen in bind, so calling this directly with nulls
     * skips them despite the annotations.
     */
    public ToolbarBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView tabLeftEn,
            @NonNull AppCompatImageView tabLeftPic, @NonNull AppCompatImageView tabMidEn,
            @NonNull TextView labelEnForecast, @NonNull AppCompatImageView tabMidPic,
            @NonNull AppCompatImageView tabRightPersonal, @NonNull AppCompatImageView tabRightRecommend,
            @NonNull TextView labelEnPersonal, @NonNull TextView labelEnRecommend,
            @NonNull LinearLayout layoutFooter) {
        this.rootView = rootView;
        this.tabLeftEn = tabLeftEn;
        this.tabLeftPic = tabLeftPic;
        this.tabMidEn = tabMidEn;
        this.labelEnForecast = labelEnForecast;
        this.tabMidPic = tabMidPic;
        this.tabRightPersonal = tabRightPersonal;
        this.tabRightRecommend = tabRightRecommend;
        this.labelEnPersonal = labelEnPersonal;
        this.labelEnRecommend = labelEnRecommend;
        this.layoutFooter = layoutFooter;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for no parent and no attaching, so the root's layout attributes are not turned
        // into LayoutParams by any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build the root's
        // LayoutParams from that parent while still returning the root itself.
        View root = inflater.inflate(R.layout.toolbar, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            // Example: if only label_en_forecast is absent, the three image lookups before it
            // succeed, and the thrown message names label_en_forecast.
            id = R.id.tab_left_en;
            AppCompatImageView tabLeftEn = ViewBindings.findChildViewById(rootView, id);
            if (tabLeftEn == null) {
                break missingId;
            }

            id = R.id.tab_left_pic;
            AppCompatImageView tabLeftPic = ViewBindings.findChildViewById(rootView, id);
            if (tabLeftPic == null) {
                break missingId;
            }

            id = R.id.tab_mid_en;
            AppCompatImageView tabMidEn = ViewBindings.findChildViewById(rootView, id);
            if (tabMidEn == null) {
                break missingId;
            }

            id = R.id.label_en_forecast;
            // Each result is cast to the declared type. A child with the right ID but a different
            // view class therefore fails with ClassCastException instead of the missing-view
            // error.
            TextView labelEnForecast = ViewBindings.findChildViewById(rootView, id);
            if (labelEnForecast == null) {
                break missingId;
            }

            id = R.id.tab_mid_pic;
            AppCompatImageView tabMidPic = ViewBindings.findChildViewById(rootView, id);
            if (tabMidPic == null) {
                break missingId;
            }

            id = R.id.tab_right_personal;
            AppCompatImageView tabRightPersonal = ViewBindings.findChildViewById(rootView, id);
            if (tabRightPersonal == null) {
                break missingId;
            }

            id = R.id.tab_right_recommend;
            AppCompatImageView tabRightRecommend = ViewBindings.findChildViewById(rootView, id);
            if (tabRightRecommend == null) {
                break missingId;
            }

            id = R.id.label_en_personal;
            TextView labelEnPersonal = ViewBindings.findChildViewById(rootView, id);
            if (labelEnPersonal == null) {
                break missingId;
            }

            id = R.id.label_en_recommend;
            TextView labelEnRecommend = ViewBindings.findChildViewById(rootView, id);
            if (labelEnRecommend == null) {
                break missingId;
            }

            id = R.id.layout_footer;
            LinearLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
            if (layoutFooter == null) {
                break missingId;
            }

            // The cast expects the layout's top view to be a LinearLayout; any other root type
            // throws ClassCastException.
            return new ToolbarBinding((LinearLayout) rootView, tabLeftEn, tabLeftPic, tabMidEn,
                    labelEnForecast, tabMidPic, tabRightPersonal, tabRightRecommend,
                    labelEnPersonal, labelEnRecommend, layoutFooter);
        }
        // getResourceName returns the full package:id/name form, which is appended to the fixed
        // message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
