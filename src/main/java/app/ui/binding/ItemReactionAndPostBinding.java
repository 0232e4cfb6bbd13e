package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.jp.R;


/**
 * Binding for the item_reaction_and_post layout.
 */
public final class ItemReactionAndPostBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View avatar;

    @NonNull
    public final MaterialCardView cardComment;

    @NonNull
    public final MaterialCardView cardPostStatus;

    @NonNull
    public final AppCompatImageView ivCover;

    @NonNull
    public final AppCompatImageView ivType;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final RelativeLayout rlCover;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvPostStatus;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vLine;

    public ItemReactionAndPostBinding(@NonNull LinearLayout rootView,
            @NonNull View avatar,
            @NonNull MaterialCardView cardComment,
            @NonNull MaterialCardView cardPostStatus,
            @NonNull AppCompatImageView ivCover,
            @NonNull AppCompatImageView ivType,
            @NonNull RecyclerView list,
            @NonNull RelativeLayout rlCover,
            @NonNull NestedScrollView scrollView,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull TextView tvComment,
            @NonNull TextView tvInfo,
            @NonNull TextView tvPostStatus,
            @NonNull TextView tvTime,
            @NonNull TextView tvTitle,
            @NonNull View vLine) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.cardComment = cardComment;
        this.cardPostStatus = cardPostStatus;
        this.ivCover = ivCover;
        this.ivType = ivType;
        this.list = list;
        this.rlCover = rlCover;
        this.scrollView = scrollView;
        this.swipeRefresh = swipeRefresh;
        this.tvComment = tvComment;
        this.tvInfo = tvInfo;
        this.tvPostStatus = tvPostStatus;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReactionAndPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReactionAndPostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_reaction_and_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReactionAndPostBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.avatar;
            View avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.card_comment;
            MaterialCardView cardComment = ViewBindings.findChildViewById(rootView, id);
            if (cardComment == null) {
                break missingId;
            }

            id = R.id.card_post_status;
            MaterialCardView cardPostStatus = ViewBindings.findChildViewById(rootView, id);
            if (cardPostStatus == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_type;
            AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.rl_cover;
            RelativeLayout rlCover = ViewBindings.findChildViewById(rootView, id);
            if (rlCover == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            TextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_post_status;
            TextView tvPostStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvPostStatus == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            return new ItemReactionAndPostBinding((LinearLayout) rootView, avatar, cardComment, cardPostStatus, ivCover, ivType, list, rlCover, scrollView, swipeRefresh, tvComment, tvInfo, tvPostStatus, tvTime, tvTitle, vLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
