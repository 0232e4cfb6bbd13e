/*
 * Binds the activity_splash layout, holding its LinearLayout root and twenty-one required children
 * of image, progress, text, layout and plain view types. Either inflate overload ends in bind,
 * which can also take a root inflated elsewhere. bind runs one lookup per child in declaration
 * order inside a labeled block and records each id before searching. At the first miss it breaks
 * out and throws NullPointerException carrying that id's resource name. Only when all lookups
 * succeed does it pass the views, in constructor order, to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the activity_splash layout.
 */
public final class ActivitySplashBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind requires the root it is given to be a LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView icWeather;

    @NonNull
    public final ProgressBar loadBar;

    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTemp;

    @NonNull
    public final TextView tvTempUnit;

    @NonNull
    public final LinearLayout clWeather;

    /**
     * Typed as plain View, so bind accepts any view class under v_line.
     */
    @NonNull
    public final View vLine;

    /**
     * The three numbered LinearLayouts and the three numbered TextViews after them are found by
     * separate ids. bind checks ll_news1 to ll_news3 before any of tv_news1 to tv_news3.
     */
    @NonNull
    public final LinearLayout llNews1;

    @NonNull
    public final LinearLayout llNews2;

    @NonNull
    public final LinearLayout llNews3;

    @NonNull
    public final TextView tvNews1;

    @NonNull
    public final TextView tvNews2;

    @NonNull
    public final TextView tvNews3;

    @NonNull
    public final TextView tvLoading;

    /**
     * bind requires the view under ad_container to be a FrameLayout.
     */
    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final TextView btnStart;

    @NonNull
    public final TextView tvSkip;

    @NonNull
    public final AppCompatImageView ivLogo;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubtitle;

    /**
     * Twelve of these parameters are TextViews and four are LinearLayouts besides the root.
     * Swapping two of the same type still compiles but binds the wrong views, so the call in bind
     * must keep this exact order.
     */
    public ActivitySplashBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView icWeather,
            @NonNull ProgressBar loadBar,
            @NonNull TextView tvCity,
            @NonNull TextView tvDate,
            @NonNull TextView tvTemp,
            @NonNull TextView tvTempUnit,
            @NonNull LinearLayout clWeather,
            @NonNull View vLine,
            @NonNull LinearLayout llNews1,
            @NonNull LinearLayout llNews2,
            @NonNull LinearLayout llNews3,
            @NonNull TextView tvNews1,
            @NonNull TextView tvNews2,
            @NonNull TextView tvNews3,
            @NonNull TextView tvLoading,
            @NonNull FrameLayout adContainer,
            @NonNull TextView btnStart,
            @NonNull TextView tvSkip,
            @NonNull AppCompatImageView ivLogo,
            @NonNull TextView tvTitle,
            @NonNull TextView tvSubtitle) {
        this.rootView = rootView;
        this.icWeather = icWeather;
        this.loadBar = loadBar;
        this.tvCity = tvCity;
        this.tvDate = tvDate;
        this.tvTemp = tvTemp;
        this.tvTempUnit = tvTempUnit;
        this.clWeather = clWeather;
        this.vLine = vLine;
        this.llNews1 = llNews1;
        this.llNews2 = llNews2;
        this.llNews3 = llNews3;
        this.tvNews1 = tvNews1;
        this.tvNews2 = tvNews2;
        this.tvNews3 = tvNews3;
        this.tvLoading = tvLoading;
        this.adContainer = adContainer;
        this.btnStart = btnStart;
        this.tvSkip = tvSkip;
        this.ivLogo = ivLogo;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; a true attachToParent adds the root afterwards and so needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // The block can only be left by a break, since its last statement returns.
        missingId: {
            // Checks run in this order and stop at the first miss. Example: if the first twenty
            // children are all found but tv_subtitle is not, the last check breaks with id set to
            // tv_subtitle, and the message ends with its full name in package:id/tv_subtitle form.
            id = R.id.ic_weather;
            // The typed local implies a cast, so a view of another class under ic_weather throws
            // ClassCastException instead of the missing-view error. The same holds for each lookup
            // below whose local is narrower than View.
            AppCompatImageView icWeather = ViewBindings.findChildViewById(rootView, id);
            if (icWeather == null) {
                break missingId;
            }

            id = R.id.load_bar;
            // load_bar must hold a ProgressBar or this assignment throws.
            ProgressBar loadBar = ViewBindings.findChildViewById(rootView, id);
            if (loadBar == null) {
                break missingId;
            }

            id = R.id.tv_city;
            TextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_temp;
            TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvTemp == null) {
                break missingId;
            }

            id = R.id.tv_temp_unit;
            TextView tvTempUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvTempUnit == null) {
                break missingId;
            }

            id = R.id.cl_weather;
            // cl_weather must hold a LinearLayout, checked by the implied cast here.
            LinearLayout clWeather = ViewBindings.findChildViewById(rootView, id);
            if (clWeather == null) {
                break missingId;
            }

            id = R.id.v_line;
            // No narrowing cast here, so only absence can fail this lookup.
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            id = R.id.ll_news1;
            LinearLayout llNews1 = ViewBindings.findChildViewById(rootView, id);
            if (llNews1 == null) {
                break missingId;
            }

            id = R.id.ll_news2;
            LinearLayout llNews2 = ViewBindings.findChildViewById(rootView, id);
            if (llNews2 == null) {
                break missingId;
            }

            id = R.id.ll_news3;
            LinearLayout llNews3 = ViewBindings.findChildViewById(rootView, id);
            if (llNews3 == null) {
                break missingId;
            }

            id = R.id.tv_news1;
            TextView tvNews1 = ViewBindings.findChildViewById(rootView, id);
            if (tvNews1 == null) {
                break missingId;
            }

            id = R.id.tv_news2;
            TextView tvNews2 = ViewBindings.findChildViewById(rootView, id);
            if (tvNews2 == null) {
                break missingId;
            }

            id = R.id.tv_news3;
            TextView tvNews3 = ViewBindings.findChildViewById(rootView, id);
            if (tvNews3 == null) {
                break missingId;
            }

            id = R.id.tv_loading;
            TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            id = R.id.ad_container;
            // ad_container must hold a FrameLayout, not just any ViewGroup.
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.btn_start;
            TextView btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart == null) {
                break missingId;
            }

            id = R.id.tv_skip;
            TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups returned views. The argument order mirrors
            // the constructor parameters one for one, and the root cast throws ClassCastException
            // for a non-LinearLayout root.
            return new ActivitySplashBinding((LinearLayout) rootView, icWeather, loadBar,
                    tvCity, tvDate, tvTemp, tvTempUnit, clWeather, vLine, llNews1, llNews2, llNews3, tvNews1, tvNews2, tvNews3, tvLoading, adContainer, btnStart, tvSkip, ivLogo, tvTitle, tvSubtitle);
        }
        // Reached only through a break, with id naming the child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
