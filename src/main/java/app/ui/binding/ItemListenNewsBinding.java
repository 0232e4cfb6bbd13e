/*
 * Binds the item_listen_news layout to eighteen required child views under a LinearLayout root.
 * The views form an ad container, a date text and two parallel groups of eight, one named Breaking
 * and one named Headline. Both inflate overloads build the tree and pass it to bind. bind searches
 * for the children in field order, stops at the first one missing and throws with its resource
 * name; otherwise it passes all nineteen views to the constructor, which stores them in final
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the item_listen_news layout: one day of the listen-news list, with its morning
 * (breaking) and headline editions.
 */
public final class ItemListenNewsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutAd;

    @NonNull
    public final TextView tvDate;

    /**
     * llBreaking through loadingBreaking mirror llHeadline through loadingHeadline view type for
     * view type: a LinearLayout, a RelativeLayout, two TextViews, two ImageViews, a
     * LottieAnimationView and a ProgressBar.
     */
    @NonNull
    public final LinearLayout llBreaking;

    @NonNull
    public final RelativeLayout rlBreakingBreakfast;

    @NonNull
    public final TextView tvBreakingTitle;

    @NonNull
    public final TextView tvBreakingToday;

    @NonNull
    public final ImageView ivBreaking;

    @NonNull
    public final ImageView ivPlayBreaking;

    @NonNull
    public final LottieAnimationView playingLottieBreaking;

    @NonNull
    public final ProgressBar loadingBreaking;

    @NonNull
    public final LinearLayout llHeadline;

    @NonNull
    public final RelativeLayout rlHeadlineToday;

    @NonNull
    public final TextView tvHeadlineTitle;

    @NonNull
    public final TextView tvHeadlineToday;

    @NonNull
    public final ImageView ivHeadline;

    @NonNull
    public final ImageView ivPlayHeadline;

    @NonNull
    public final LottieAnimationView playingLottieHeadline;

    @NonNull
    public final ProgressBar loadingHeadline;

    /**
     * Stores nineteen views without checking them. Neighbouring parameters often share a type,
     * such as two TextViews and then two ImageViews in each group, so swapped arguments compile
     * silently; bind supplies them in declared order.
     */
    public ItemListenNewsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutAd,
            @NonNull TextView tvDate,
            @NonNull LinearLayout llBreaking,
            @NonNull RelativeLayout rlBreakingBreakfast,
            @NonNull TextView tvBreakingTitle,
            @NonNull TextView tvBreakingToday,
            @NonNull ImageView ivBreaking,
            @NonNull ImageView ivPlayBreaking,
            @NonNull LottieAnimationView playingLottieBreaking,
            @NonNull ProgressBar loadingBreaking,
            @NonNull LinearLayout llHeadline,
            @NonNull RelativeLayout rlHeadlineToday,
            @NonNull TextView tvHeadlineTitle,
            @NonNull TextView tvHeadlineToday,
            @NonNull ImageView ivHeadline,
            @NonNull ImageView ivPlayHeadline,
            @NonNull LottieAnimationView playingLottieHeadline,
            @NonNull ProgressBar loadingHeadline) {
        this.rootView = rootView;
        this.layoutAd = layoutAd;
        this.tvDate = tvDate;
        this.llBreaking = llBreaking;
        this.rlBreakingBreakfast = rlBreakingBreakfast;
        this.tvBreakingTitle = tvBreakingTitle;
        this.tvBreakingToday = tvBreakingToday;
        this.ivBreaking = ivBreaking;
        this.ivPlayBreaking = ivPlayBreaking;
        this.playingLottieBreaking = playingLottieBreaking;
        this.loadingBreaking = loadingBreaking;
        this.llHeadline = llHeadline;
        this.rlHeadlineToday = rlHeadlineToday;
        this.tvHeadlineTitle = tvHeadlineTitle;
        this.tvHeadlineToday = tvHeadlineToday;
        this.ivHeadline = ivHeadline;
        this.ivPlayHeadline = ivPlayHeadline;
        this.playingLottieHeadline = playingLottieHeadline;
        this.loadingHeadline = loadingHeadline;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListenNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root receives no parent-derived
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListenNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching, so parent is only used for LayoutParams;
        // addView attaches afterwards and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_listen_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListenNewsBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // id is set before each of the eighteen lookups, so after a break it holds the ID that was
        // not found. The search follows field order: ad container, date, the Breaking group, then
        // the Headline group. For example, if loading_breaking is missing, id ends as
        // R.id.loading_breaking and none of the Headline views are searched.
        missingId: {
            id = R.id.layout_ad;
            // Each lookup's generic result is cast to the declared type on assignment; a view of a
            // different class under the ID throws ClassCastException rather than breaking out.
            LinearLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
            if (layoutAd == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.ll_breaking;
            LinearLayout llBreaking = ViewBindings.findChildViewById(rootView, id);
            if (llBreaking == null) {
                break missingId;
            }

            id = R.id.rl_breaking_breakfast;
            RelativeLayout rlBreakingBreakfast = ViewBindings.findChildViewById(rootView, id);
            if (rlBreakingBreakfast == null) {
                break missingId;
            }

            id = R.id.tv_breaking_title;
            TextView tvBreakingTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBreakingTitle == null) {
                break missingId;
            }

            id = R.id.tv_breaking_today;
            TextView tvBreakingToday = ViewBindings.findChildViewById(rootView, id);
            if (tvBreakingToday == null) {
                break missingId;
            }

            id = R.id.iv_breaking;
            ImageView ivBreaking = ViewBindings.findChildViewById(rootView, id);
            if (ivBreaking == null) {
                break missingId;
            }

            id = R.id.iv_play_breaking;
            ImageView ivPlayBreaking = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayBreaking == null) {
                break missingId;
            }

            id = R.id.playing_lottie_breaking;
            // The LottieAnimationView is found like any other child; it must be present under
            // playing_lottie_breaking for bind to succeed.
            LottieAnimationView playingLottieBreaking = ViewBindings.findChildViewById(rootView, id);
            if (playingLottieBreaking == null) {
                break missingId;
            }

            id = R.id.loading_breaking;
            ProgressBar loadingBreaking = ViewBindings.findChildViewById(rootView, id);
            if (loadingBreaking == null) {
                break missingId;
            }

            // The Headline lookups repeat the Breaking order, so the first missing Headline view
            // is reported even when later ones are also absent.
            id = R.id.ll_headline;
            LinearLayout llHeadline = ViewBindings.findChildViewById(rootView, id);
            if (llHeadline == null) {
                break missingId;
            }

            id = R.id.rl_headline_today;
            RelativeLayout rlHeadlineToday = ViewBindings.findChildViewById(rootView, id);
            if (rlHeadlineToday == null) {
                break missingId;
            }

            id = R.id.tv_headline_title;
            TextView tvHeadlineTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHeadlineTitle == null) {
                break missingId;
            }

            id = R.id.tv_headline_today;
            TextView tvHeadlineToday = ViewBindings.findChildViewById(rootView, id);
            if (tvHeadlineToday == null) {
                break missingId;
            }

            id = R.id.iv_headline;
            ImageView ivHeadline = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadline == null) {
                break missingId;
            }

            id = R.id.iv_play_headline;
            ImageView ivPlayHeadline = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayHeadline == null) {
                break missingId;
            }

            id = R.id.playing_lottie_headline;
            LottieAnimationView playingLottieHeadline = ViewBindings.findChildViewById(rootView, id);
            if (playingLottieHeadline == null) {
                break missingId;
            }

            id = R.id.loading_headline;
            ProgressBar loadingHeadline = ViewBindings.findChildViewById(rootView, id);
            if (loadingHeadline == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order exactly. The root cast to
            // LinearLayout throws ClassCastException if the layout's top element is another type.
            return new ItemListenNewsBinding((LinearLayout) rootView, layoutAd, tvDate, llBreaking, rlBreakingBreakfast, tvBreakingTitle, tvBreakingToday, ivBreaking, ivPlayBreaking, playingLottieBreaking, loadingBreaking, llHeadline, rlHeadlineToday, tvHeadlineTitle, tvHeadlineToday, ivHeadline, ivPlayHeadline, playingLottieHeadline, loadingHeadline);
        }
        // getResourceName turns the stored ID into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
