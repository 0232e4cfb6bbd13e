/*
 * Binds a toolbar subtree rooted at a LinearLayout: bind checks nine required children in a fixed
 * order and builds the binding, or throws naming the first missing id. FragmentHomeBinding and
 * LocalHomeBinding call bind on the view they find for their toolbar slot, so an exception from
 * here propagates out of their bind methods unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.jp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CardView cardReward;

    @NonNull
    public final ConstraintLayout clStart;

    @NonNull
    public final AppCompatImageView ivListenNews;

    @NonNull
    public final AppCompatImageView ivStartTip;

    /**
     * Typed ConstraintLayout, so the view at ll_listen_news must be one, or the assignment throws
     * ClassCastException.
     */
    @NonNull
    public final ConstraintLayout llListenNews;

    /**
     * listenNewsRedDot and vRedDot are plain Views from different ids.
     */
    @NonNull
    public final View listenNewsRedDot;

    @NonNull
    public final LinearLayout llSearch;

    @NonNull
    public final AppCompatTextView tvStartTip;

    @NonNull
    public final View vRedDot;

    /**
     * The parameters take listenNewsRedDot before llListenNews, the reverse of the field order.
     * clStart and llListenNews are both ConstraintLayout, and ivListenNews and ivStartTip are both
     * AppCompatImageView, so swaps among them compile.
     */
    public ToolbarBinding(@NonNull LinearLayout rootView, @NonNull CardView cardReward,
            @NonNull ConstraintLayout clStart, @NonNull AppCompatImageView ivListenNews,
            @NonNull AppCompatImageView ivStartTip, @NonNull View listenNewsRedDot,
            @NonNull ConstraintLayout llListenNews, @NonNull LinearLayout llSearch,
            @NonNull AppCompatTextView tvStartTip, @NonNull View vRedDot) {
        this.rootView = rootView;
        this.cardReward = cardReward;
        this.clStart = clStart;
        this.ivListenNews = ivListenNews;
        this.ivStartTip = ivStartTip;
        this.llListenNews = llListenNews;
        this.listenNewsRedDot = listenNewsRedDot;
        this.llSearch = llSearch;
        this.tvStartTip = tvStartTip;
        this.vRedDot = vRedDot;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Each step assigns id before its lookup, so a break leaves it on the first child not
        // found, and later steps do not run.
        missingId: {
            id = R.id.card_reward;
            CardView cardReward = ViewBindings.findChildViewById(rootView, id);
            if (cardReward == null) {
                break missingId;
            }

            id = R.id.cl_start;
            ConstraintLayout clStart = ViewBindings.findChildViewById(rootView, id);
            if (clStart == null) {
                break missingId;
            }

            id = R.id.iv_listen_news;
            AppCompatImageView ivListenNews = ViewBindings.findChildViewById(rootView, id);
            if (ivListenNews == null) {
                break missingId;
            }

            id = R.id.iv_start_tip;
            AppCompatImageView ivStartTip = ViewBindings.findChildViewById(rootView, id);
            if (ivStartTip == null) {
                break missingId;
            }

            // Looked up before ll_listen_news, matching the constructor's parameter order rather
            // than the field order.
            id = R.id.listen_news_red_dot;
            View listenNewsRedDot = ViewBindings.findChildViewById(rootView, id);
            if (listenNewsRedDot == null) {
                break missingId;
            }

            id = R.id.ll_listen_news;
            ConstraintLayout llListenNews = ViewBindings.findChildViewById(rootView, id);
            if (llListenNews == null) {
                break missingId;
            }

            id = R.id.ll_search;
            LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }

            id = R.id.tv_start_tip;
            AppCompatTextView tvStartTip = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTip == null) {
                break missingId;
            }

            id = R.id.v_red_dot;
            View vRedDot = ViewBindings.findChildViewById(rootView, id);
            if (vRedDot == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all nine lookups succeed; another root
            // type throws ClassCastException.
            return new ToolbarBinding((LinearLayout) rootView, cardReward, clStart, ivListenNews,
                    ivStartTip, listenNewsRedDot, llListenNews, llSearch, tvStartTip, vRedDot);
        }
        // If card_reward is absent, the first step breaks and the message ends in id/card_reward;
        // callers binding a toolbar see this message, not one about their own slot.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
