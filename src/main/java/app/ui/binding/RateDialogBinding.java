/*
 * Binds the layout_rate layout, whose FrameLayout root carries twenty-one required children. These
 * are three action views, four more TextViews, five numbered FrameLayouts, six
 * AppCompatImageViews, a ConstraintLayout, an EditText and a ScrollView. bind looks them up one by
 * one in the order of its statements and creates the binding only after all twenty-one are found.
 * Otherwise it reports the first missing id by name in a NullPointerException. The class name
 * differs from the layout name, so the layout is tied to this class only by the
 * R.layout.layout_rate reference in inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the layout_rate layout.
 */
public final class RateDialogBinding implements ViewBinding {
    /**
     * Typed as FrameLayout because bind casts the given root to that class. getRoot returns the
     * same object.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * Typed as LinearLayout, unlike actionRateGp and actionSubmit, which are TextViews. bind casts
     * whatever is found under action_close to this type.
     */
    @NonNull
    public final LinearLayout actionClose;

    @NonNull
    public final TextView actionRateGp;

    @NonNull
    public final TextView actionSubmit;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView desc1;

    /**
     * The five fly_start views are separate fields rather than an array, so code handling them as
     * a group must name each one. The same holds for ivStar1 to ivStar5.
     */
    @NonNull
    public final FrameLayout flyStart1;

    @NonNull
    public final FrameLayout flyStart2;

    @NonNull
    public final FrameLayout flyStart3;

    @NonNull
    public final FrameLayout flyStart4;

    @NonNull
    public final FrameLayout flyStart5;

    @NonNull
    public final AppCompatImageView ivHand;

    @NonNull
    public final AppCompatImageView ivStar1;

    @NonNull
    public final AppCompatImageView ivStar2;

    @NonNull
    public final AppCompatImageView ivStar3;

    @NonNull
    public final AppCompatImageView ivStar4;

    @NonNull
    public final AppCompatImageView ivStar5;

    @NonNull
    public final ConstraintLayout rateContent;

    /**
     * The only EditText among the children. bind requires it like every other view, so it is never
     * null in a binding bind returns.
     */
    @NonNull
    public final EditText reviewContent;

    /**
     * A child found by id like the others. The root of the binding is the FrameLayout, not this
     * ScrollView.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tip;

    @NonNull
    public final TextView title;

    /**
     * Parameters follow the order of the fields, and many share a type: five FrameLayouts, six
     * AppCompatImageViews and six TextViews. A swapped pair in the call from bind would compile
     * and bind the wrong views, so edits here must be matched there.
     */
    public RateDialogBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout actionClose,
            @NonNull TextView actionRateGp,
            @NonNull TextView actionSubmit,
            @NonNull TextView desc,
            @NonNull TextView desc1,
            @NonNull FrameLayout flyStart1,
            @NonNull FrameLayout flyStart2,
            @NonNull FrameLayout flyStart3,
            @NonNull FrameLayout flyStart4,
            @NonNull FrameLayout flyStart5,
            @NonNull AppCompatImageView ivHand,
            @NonNull AppCompatImageView ivStar1,
            @NonNull AppCompatImageView ivStar2,
            @NonNull AppCompatImageView ivStar3,
            @NonNull AppCompatImageView ivStar4,
            @NonNull AppCompatImageView ivStar5,
            @NonNull ConstraintLayout rateContent,
            @NonNull EditText reviewContent,
            @NonNull ScrollView scrollView,
            @NonNull TextView tip,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.actionRateGp = actionRateGp;
        this.actionSubmit = actionSubmit;
        this.desc = desc;
        this.desc1 = desc1;
        this.flyStart1 = flyStart1;
        this.flyStart2 = flyStart2;
        this.flyStart3 = flyStart3;
        this.flyStart4 = flyStart4;
        this.flyStart5 = flyStart5;
        this.ivHand = ivHand;
        this.ivStar1 = ivStar1;
        this.ivStar2 = ivStar2;
        this.ivStar3 = ivStar3;
        this.ivStar4 = ivStar4;
        this.ivStar5 = ivStar5;
        this.rateContent = rateContent;
        this.reviewContent = reviewContent;
        this.scrollView = scrollView;
        this.tip = tip;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RateDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: a null parent and false mean the root gets no parent layout
        // parameters and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RateDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is referenced as layout_rate, not by the class name, so renaming the layout
        // resource means changing this reference.
        View root = inflater.inflate(R.layout.layout_rate, parent, false);
        if (attachToParent) {
            // parent must be non-null here. The view joins parent before bind checks its children,
            // so a failed bind leaves it attached.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RateDialogBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Twenty-one lookups follow, each storing its id before searching. If desc1 and iv_star_3
        // are both absent, the search stops at desc1, the fifth lookup, and only desc1 is named.
        missingId: {
            id = R.id.action_close;
            LinearLayout actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) {
                break missingId;
            }

            id = R.id.action_rate_gp;
            TextView actionRateGp = ViewBindings.findChildViewById(rootView, id);
            if (actionRateGp == null) {
                break missingId;
            }

            id = R.id.action_submit;
            TextView actionSubmit = ViewBindings.findChildViewById(rootView, id);
            if (actionSubmit == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.desc1;
            TextView desc1 = ViewBindings.findChildViewById(rootView, id);
            if (desc1 == null) {
                break missingId;
            }

            // fly_start_1 to fly_start_5 are checked in ascending order, so the lowest-numbered
            // missing one is reported.
            id = R.id.fly_start_1;
            FrameLayout flyStart1 = ViewBindings.findChildViewById(rootView, id);
            if (flyStart1 == null) {
                break missingId;
            }

            id = R.id.fly_start_2;
            FrameLayout flyStart2 = ViewBindings.findChildViewById(rootView, id);
            if (flyStart2 == null) {
                break missingId;
            }

            id = R.id.fly_start_3;
            FrameLayout flyStart3 = ViewBindings.findChildViewById(rootView, id);
            if (flyStart3 == null) {
                break missingId;
            }

            id = R.id.fly_start_4;
            FrameLayout flyStart4 = ViewBindings.findChildViewById(rootView, id);
            if (flyStart4 == null) {
                break missingId;
            }

            id = R.id.fly_start_5;
            FrameLayout flyStart5 = ViewBindings.findChildViewById(rootView, id);
            if (flyStart5 == null) {
                break missingId;
            }

            id = R.id.iv_hand;
            AppCompatImageView ivHand = ViewBindings.findChildViewById(rootView, id);
            if (ivHand == null) {
                break missingId;
            }

            // The star image views follow the same ascending order, after iv_hand.
            id = R.id.iv_star_1;
            AppCompatImageView ivStar1 = ViewBindings.findChildViewById(rootView, id);
            if (ivStar1 == null) {
                break missingId;
            }

            id = R.id.iv_star_2;
            AppCompatImageView ivStar2 = ViewBindings.findChildViewById(rootView, id);
            if (ivStar2 == null) {
                break missingId;
            }

            id = R.id.iv_star_3;
            AppCompatImageView ivStar3 = ViewBindings.findChildViewById(rootView, id);
            if (ivStar3 == null) {
                break missingId;
            }

            id = R.id.iv_star_4;
            AppCompatImageView ivStar4 = ViewBindings.findChildViewById(rootView, id);
            if (ivStar4 == null) {
                break missingId;
            }

            id = R.id.iv_star_5;
            AppCompatImageView ivStar5 = ViewBindings.findChildViewById(rootView, id);
            if (ivStar5 == null) {
                break missingId;
            }

            id = R.id.rate_content;
            ConstraintLayout rateContent = ViewBindings.findChildViewById(rootView, id);
            if (rateContent == null) {
                break missingId;
            }

            // The generic lookup casts to the variable's type, so a view under review_content that
            // is not an EditText fails with ClassCastException rather than a missing-view error.
            id = R.id.review_content;
            EditText reviewContent = ViewBindings.findChildViewById(rootView, id);
            if (reviewContent == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tip;
            TextView tip = ViewBindings.findChildViewById(rootView, id);
            if (tip == null) {
                break missingId;
            }

            // title is the last lookup. Once it succeeds, every required child is non-null.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Argument order must equal the constructor's parameter order. The root is cast to
            // FrameLayout and throws ClassCastException if it has another type.
            return new RateDialogBinding((FrameLayout) rootView, actionClose, actionRateGp,
                    actionSubmit, desc, desc1, flyStart1, flyStart2, flyStart3,
                    flyStart4, flyStart5, ivHand, ivStar1, ivStar2, ivStar3, ivStar4,
                    ivStar5, rateContent, reviewContent, scrollView, tip, title);
        }
        // id still holds the value set just before the failing lookup, so the message names that
        // child rather than the last id in the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
