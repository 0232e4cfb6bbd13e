/*
 * Gives callers direct references to the nine child views of the listen_news_detail layout: two
 * plain Views, two image views, a RecyclerView, a ProgressBar, a RelativeLayout and two TextViews.
 * Both inflate overloads end in bind. bind looks up each child once in a fixed order and stops at
 * the first one missing, throwing with its resource name. When all nine are found, it builds an
 * instance whose fields are never null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the listen_news_detail layout.
 */
public final class ListenNewsDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * This is typed as a plain View, so bind accepts any view class under the background id.
     */
    @NonNull
    public final View background;

    @NonNull
    public final AppCompatImageView ivNewsPhoto;

    @NonNull
    public final AppCompatImageView ivPlay;

    @NonNull
    public final RecyclerView listListenNewsDetail;

    @NonNull
    public final ProgressBar loading;

    /**
     * This is typed as a plain View, so only View methods are available on playingLottie without a
     * cast.
     */
    @NonNull
    public final View playingLottie;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvTitle;

    public ListenNewsDetailBinding(@NonNull LinearLayout rootView,
            @NonNull View background,
            @NonNull AppCompatImageView ivNewsPhoto,
            @NonNull AppCompatImageView ivPlay,
            @NonNull RecyclerView listListenNewsDetail,
            @NonNull ProgressBar loading,
            @NonNull View playingLottie,
            @NonNull RelativeLayout rlTop,
            @NonNull TextView tvNum,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.background = background;
        this.ivNewsPhoto = ivNewsPhoto;
        this.ivPlay = ivPlay;
        this.listListenNewsDetail = listListenNewsDetail;
        this.loading = loading;
        this.playingLottie = playingLottie;
        this.rlTop = rlTop;
        this.tvNum = tvNum;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListenNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListenNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so attaching is left to the addView below. parent is used
        // only to build the root's layout params.
        View root = inflater.inflate(R.layout.listen_news_detail, parent, false);
        // When this is true, parent must be non-null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListenNewsDetailBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // The nine lookups run from background to tv_title, and id always holds the one being
        // tried. For example, if loading and rl_top are both absent, the message names loading,
        // because the break happens before rl_top is searched.
        missingId: {
            id = R.id.background;
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.iv_news_photo;
            AppCompatImageView ivNewsPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivNewsPhoto == null) {
                break missingId;
            }

            id = R.id.iv_play;
            AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.list_listen_news_detail;
            // The RecyclerView is bound as found. Its adapter and layout manager are not set here.
            RecyclerView listListenNewsDetail = ViewBindings.findChildViewById(rootView, id);
            if (listListenNewsDetail == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.playing_lottie;
            View playingLottie = ViewBindings.findChildViewById(rootView, id);
            if (playingLottie == null) {
                break missingId;
            }

            id = R.id.rl_top;
            RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            // tv_title is checked last, so a layout without it fails only after the eight earlier
            // views are found.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // ivNewsPhoto and ivPlay share a type, as do background and playingLottie, and tvNum
            // and tvTitle. Swapping any pair would still compile, so keep the argument order
            // matched to the constructor. The cast requires a LinearLayout root.
            return new ListenNewsDetailBinding((LinearLayout) rootView, background, ivNewsPhoto,
                    ivPlay, listListenNewsDetail, loading, playingLottie, rlTop, tvNum,
                    tvTitle);
        }
        // getResourceName turns the id that failed into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
