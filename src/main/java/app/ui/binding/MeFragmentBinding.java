/*
 * Binds the me_fragment layout, whose CoordinatorLayout root holds an avatar, name and time texts,
 * icon and text views, several layouts, a divider, a tab strip, a ViewPager2 pager and a Lottie
 * animation. Both inflate overloads end in bind, which searches each id in turn and builds the
 * binding only when every one is found. The constructor copies each view into a field of the same
 * name and does nothing else with them, so connecting tabs to pager or running the animation is
 * not done here.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class MeFragmentBinding implements ViewBinding {
    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final AppCompatImageView icon1;

    @NonNull
    public final AppCompatImageView icon2;

    @NonNull
    public final AppCompatImageView icon3;

    @NonNull
    public final LinearLayout linearLayout1;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final AppCompatTextView text4;

    /**
     * Held as a plain View, so the layout may use any view class for it.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView text5;

    /**
     * The ViewPager2 and the tabs TabLayout are separate views; this binding does not connect
     * them.
     */
    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TextView text6;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final AppCompatImageView icon4;

    @NonNull
    public final AppCompatTextView text7;

    @NonNull
    public final AppCompatTextView text8;

    @NonNull
    public final AppCompatTextView text9;

    /**
     * The LottieAnimationView found under the animation id; this class does not touch its
     * playback.
     */
    @NonNull
    public final LottieAnimationView animation;

    /**
     * The CoordinatorLayout returned by getRoot; bind casts the bound view to this type.
     */
    @NonNull
    public final CoordinatorLayout root;

    /**
     * Takes the root plus twenty-one child views in the same order bind looks them up, so adding a
     * view means updating the fields, this signature, bind and its final call together.
     */
    public MeFragmentBinding(@NonNull CoordinatorLayout root,
            @NonNull ShapeableImageView avatar, @NonNull TextView nameText,
            @NonNull TextView timeText, @NonNull AppCompatImageView icon1,
            @NonNull AppCompatImageView icon2, @NonNull AppCompatImageView icon3,
            @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
            @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout linearLayout3,
            @NonNull AppCompatTextView text4, @NonNull View divider, @NonNull TextView text5,
            @NonNull ViewPager2 pager, @NonNull TextView text6, @NonNull TabLayout tabs,
            @NonNull AppCompatImageView icon4, @NonNull AppCompatTextView text7,
            @NonNull AppCompatTextView text8, @NonNull AppCompatTextView text9,
            @NonNull LottieAnimationView animation) {
        this.root = root;
        this.avatar = avatar;
        this.nameText = nameText;
        this.timeText = timeText;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.constraintLayout = constraintLayout;
        this.linearLayout3 = linearLayout3;
        this.text4 = text4;
        this.divider = divider;
        this.text5 = text5;
        this.pager = pager;
        this.text6 = text6;
        this.tabs = tabs;
        this.icon4 = icon4;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
        this.animation = animation;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }


    @NonNull
    public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the returned root has no layout params from any
        // container yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; attachment happens below, and attachToParent true
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.me_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeFragmentBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Ids are searched in the order avatar, name_text, time_text, icon1 to icon3,
        // linear_layout1, linear_layout2, constraint_layout, linear_layout3, text4, divider,
        // text5, pager, text6, tabs, icon4, text7 to text9, animation; for example, if only tabs
        // is missing, the fifteen searches before it succeed and the message names tabs.
        missingId: {
            id = R.id.avatar;
            ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.time_text;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.icon1;
            AppCompatImageView icon1 = ViewBindings.findChildViewById(rootView, id);
            if (icon1 == null) {
                break missingId;
            }

            id = R.id.icon2;
            AppCompatImageView icon2 = ViewBindings.findChildViewById(rootView, id);
            if (icon2 == null) {
                break missingId;
            }

            id = R.id.icon3;
            AppCompatImageView icon3 = ViewBindings.findChildViewById(rootView, id);
            if (icon3 == null) {
                break missingId;
            }

            id = R.id.linear_layout1;
            LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout1 == null) {
                break missingId;
            }

            id = R.id.linear_layout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            // A nested ConstraintLayout with id constraint_layout, distinct from the
            // CoordinatorLayout root.
            id = R.id.constraint_layout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.linear_layout3;
            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            // Ids text4 to text9 have no underscore, unlike the text_1 style used by other
            // layouts; the names here must match the me_fragment ids exactly.
            id = R.id.text4;
            AppCompatTextView text4 = ViewBindings.findChildViewById(rootView, id);
            if (text4 == null) {
                break missingId;
            }

            id = R.id.divider;
            // findChildViewById is generic, so the expected type comes from the variable; a view
            // of an incompatible class under an id throws ClassCastException at the assignment,
            // while divider accepts any View.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.text5;
            TextView text5 = ViewBindings.findChildViewById(rootView, id);
            if (text5 == null) {
                break missingId;
            }

            // pager and tabs are found independently; if either is missing, the whole bind fails.
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.text6;
            TextView text6 = ViewBindings.findChildViewById(rootView, id);
            if (text6 == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.icon4;
            AppCompatImageView icon4 = ViewBindings.findChildViewById(rootView, id);
            if (icon4 == null) {
                break missingId;
            }

            id = R.id.text7;
            AppCompatTextView text7 = ViewBindings.findChildViewById(rootView, id);
            if (text7 == null) {
                break missingId;
            }

            id = R.id.text8;
            AppCompatTextView text8 = ViewBindings.findChildViewById(rootView, id);
            if (text8 == null) {
                break missingId;
            }

            id = R.id.text9;
            AppCompatTextView text9 = ViewBindings.findChildViewById(rootView, id);
            if (text9 == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return below means all twenty-one children
            // were found.
            id = R.id.animation;
            LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
            if (animation == null) {
                break missingId;
            }

            // Throws ClassCastException if me_fragment's top view is not a CoordinatorLayout.
            return new MeFragmentBinding((CoordinatorLayout) rootView, avatar, nameText, timeText, icon1, icon2, icon3, linearLayout1, linearLayout2, constraintLayout, linearLayout3, text4, divider, text5, pager, text6, tabs, icon4, text7, text8, text9, animation);
        }
        // Reached only by a break, with id still on the failing lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
