package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a coordinator layout screen with an avatar, name and time text, icons, tabs, a
 * ViewPager2 and a Lottie animation. It only holds references; no listeners or adapters are set
 * here.
 */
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

    @NonNull
    public final View divider;

    @NonNull
    public final TextView text5;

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

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final CoordinatorLayout root;

    /**
     * Takes 22 views in a fixed order. Neighbours often share a type (four image views, three
     * linear layouts, several text views), so a swap compiles silently. divider is a plain View,
     * so any view fits there. Keep callers in step with this order.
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

}
