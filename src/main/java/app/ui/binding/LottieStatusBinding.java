/*
 * Binds the lottie_status layout: a ConstraintLayout root with sixteen required children, among
 * them eight text views, two LinearLayouts and six LottieAnimationViews. Control flows from the
 * one-argument inflate to the three-argument inflate and then to bind, and only bind resolves the
 * children. bind checks each ID in the order the fields are declared and builds the binding only
 * when every lookup succeeds. The first missing ID ends the search and is reported by name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class LottieStatusBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LottieAnimationView animationOne;

    @NonNull
    public final LottieAnimationView animationTwo;

    @NonNull
    public final LottieAnimationView animationThree;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final AppCompatTextView footerText;

    @NonNull
    public final TextView actionClose;

    @NonNull
    public final TextView actionOpen;

    @NonNull
    public final LinearLayout llLocation;

    @NonNull
    public final LottieAnimationView lottie;

    @NonNull
    public final LottieAnimationView lottieLocation;

    @NonNull
    public final LottieAnimationView lottieRipple;

    @NonNull
    public final TextView tvCityName;

    @NonNull
    public final TextView tvNotificationAllow;

    public LottieStatusBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
            @NonNull LinearLayout container, @NonNull LottieAnimationView animationOne,
            @NonNull LottieAnimationView animationTwo,
            @NonNull LottieAnimationView animationThree, @NonNull TextView labelText,
            @NonNull AppCompatTextView footerText,
            @NonNull TextView actionClose,
            @NonNull TextView actionOpen,
            @NonNull LinearLayout llLocation,
            @NonNull LottieAnimationView lottie,
            @NonNull LottieAnimationView lottieLocation,
            @NonNull LottieAnimationView lottieRipple,
            @NonNull TextView tvCityName,
            @NonNull TextView tvNotificationAllow) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
        this.animationOne = animationOne;
        this.animationTwo = animationTwo;
        this.animationThree = animationThree;
        this.labelText = labelText;
        this.footerText = footerText;
        this.actionClose = actionClose;
        this.actionOpen = actionOpen;
        this.llLocation = llLocation;
        this.lottie = lottie;
        this.lottieLocation = lottieLocation;
        this.lottieRipple = lottieRipple;
        this.tvCityName = tvCityName;
        this.tvNotificationAllow = tvNotificationAllow;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LottieStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the returned root has no layout params from a
        // container. It stays outside any hierarchy until the caller adds getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LottieStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build layout params for the
        // root from parent without attaching it. The explicit addView below does the attaching and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.lottie_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflation is finished before bind runs. A missing child therefore surfaces as bind's
        // NullPointerException after the view tree already exists, and possibly after it has been
        // added to parent.
        return bind(root);
    }

    @NonNull
    public static LottieStatusBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Each step assigns id before searching, so when a lookup returns null and breaks out, id
        // names exactly the view that was missing.
        missingId: {
            id = R.id.title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The three animation views are looked up one at a time, so the first absent one among
            // animation_one, animation_two and animation_three is the one reported.
            id = R.id.animation_one;
            LottieAnimationView animationOne = ViewBindings.findChildViewById(rootView, id);
            if (animationOne == null) {
                break missingId;
            }

            id = R.id.animation_two;
            LottieAnimationView animationTwo = ViewBindings.findChildViewById(rootView, id);
            if (animationTwo == null) {
                break missingId;
            }

            id = R.id.animation_three;
            LottieAnimationView animationThree = ViewBindings.findChildViewById(rootView, id);
            if (animationThree == null) {
                break missingId;
            }

            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.footer_text;
            AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.action_close;
            TextView actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) {
                break missingId;
            }

            id = R.id.action_open;
            TextView actionOpen = ViewBindings.findChildViewById(rootView, id);
            if (actionOpen == null) {
                break missingId;
            }

            id = R.id.ll_location;
            LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
            if (llLocation == null) {
                break missingId;
            }

            // lottie, lottie_location and lottie_ripple are checked after ll_location; if
            // ll_location is missing, none of them are searched.
            id = R.id.lottie;
            LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
            if (lottie == null) {
                break missingId;
            }

            id = R.id.lottie_location;
            LottieAnimationView lottieLocation = ViewBindings.findChildViewById(rootView, id);
            if (lottieLocation == null) {
                break missingId;
            }

            id = R.id.lottie_ripple;
            LottieAnimationView lottieRipple = ViewBindings.findChildViewById(rootView, id);
            if (lottieRipple == null) {
                break missingId;
            }

            id = R.id.tv_city_name;
            TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
            if (tvCityName == null) {
                break missingId;
            }

            id = R.id.tv_notification_allow;
            TextView tvNotificationAllow = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationAllow == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned non-null. The cast requires the
            // layout's root to be a ConstraintLayout; otherwise a ClassCastException is thrown
            // instead of returning the binding.
            return new LottieStatusBinding((ConstraintLayout) rootView, titleText, subtitleText,
                    container, animationOne, animationTwo, animationThree, labelText,
                    footerText,
                    actionClose, actionOpen, llLocation, lottie, lottieLocation, lottieRipple,
                    tvCityName, tvNotificationAllow);
        }
        // For example, if everything up to action_close is found but action_open is not, id holds
        // R.id.action_open and the message ends with that view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
