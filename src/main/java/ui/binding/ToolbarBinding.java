package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout with a linear layout root. Every view is set once in the constructor and is
 * marked non-null.
 */
public final class ToolbarBinding implements ViewBinding {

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
     * Arguments are stored exactly in the order given, so each view must match its parameter name.
     * Several parameters share a type, so swapped image or text views still compile.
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

}
