package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;
import androidx.appcompat.widget.AppCompatImageView;
import android.widget.TextView;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.LinearLayout;
import androidx.core.widget.NestedScrollView;

public final class ImageCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView sourceText;

    @NonNull
    public final AppCompatTextView timeText;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final AppCompatImageView iv;

    @NonNull
    public final AppCompatImageView ivAddTip;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivPic;

    @NonNull
    public final View loadBar;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvView;

    @NonNull
    public final MaterialCardView cardDemocracy;

    @NonNull
    public final MaterialCardView cardNeutral;

    @NonNull
    public final MaterialCardView cardRepublic;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final AppCompatImageView ivMoreTag;

    @NonNull
    public final RecyclerView listPic;

    @NonNull
    public final RecyclerView listSelectTag;

    @NonNull
    public final RecyclerView listTag;

    @NonNull
    public final LinearLayout llBottomTag;

    @NonNull
    public final LinearLayout llElectionCamp;

    @NonNull
    public final LinearLayout llLocation;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextView tvPost;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTxtSum;

    public ImageCardBinding(@NonNull ConstraintLayout root, @NonNull MaterialCardView cardView,
            @NonNull ShapeableImageView coverImage, @NonNull ProgressBar progressBar,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView sourceText,
            @NonNull AppCompatTextView timeText,
            @NonNull MaterialCardView card,
            @NonNull AppCompatImageView iv,
            @NonNull AppCompatImageView ivAddTip,
            @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivPic,
            @NonNull View loadBar,
            @NonNull TextView tvDesc,
            @NonNull TextView tvTitle,
            @NonNull TextView tvView,
            @NonNull MaterialCardView cardDemocracy,
            @NonNull MaterialCardView cardNeutral,
            @NonNull MaterialCardView cardRepublic,
            @NonNull EditText etContent,
            @NonNull AppCompatImageView ivMoreTag,
            @NonNull RecyclerView listPic,
            @NonNull RecyclerView listSelectTag,
            @NonNull RecyclerView listTag,
            @NonNull LinearLayout llBottomTag,
            @NonNull LinearLayout llElectionCamp,
            @NonNull LinearLayout llLocation,
            @NonNull NestedScrollView scrollView,
            @NonNull TextView tvCancel,
            @NonNull TextView tvCity,
            @NonNull TextView tvPost,
            @NonNull TextView tvTip,
            @NonNull TextView tvTxtSum) {
        this.root = root;
        this.cardView = cardView;
        this.coverImage = coverImage;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.sourceText = sourceText;
        this.timeText = timeText;
        this.card = card;
        this.iv = iv;
        this.ivAddTip = ivAddTip;
        this.ivClose = ivClose;
        this.ivPic = ivPic;
        this.loadBar = loadBar;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
        this.tvView = tvView;
        this.cardDemocracy = cardDemocracy;
        this.cardNeutral = cardNeutral;
        this.cardRepublic = cardRepublic;
        this.etContent = etContent;
        this.ivMoreTag = ivMoreTag;
        this.listPic = listPic;
        this.listSelectTag = listSelectTag;
        this.listTag = listTag;
        this.llBottomTag = llBottomTag;
        this.llElectionCamp = llElectionCamp;
        this.llLocation = llLocation;
        this.scrollView = scrollView;
        this.tvCancel = tvCancel;
        this.tvCity = tvCity;
        this.tvPost = tvPost;
        this.tvTip = tvTip;
        this.tvTxtSum = tvTxtSum;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ImageCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageCardBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            id = R.id.card_view;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.cover_image;
            ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.source_text;
            AppCompatTextView sourceText = ViewBindings.findChildViewById(rootView, id);
            if (sourceText == null) {
                break missingId;
            }

            id = R.id.time_text;
            AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.card;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.iv;
            AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.iv_add_tip;
            AppCompatImageView ivAddTip = ViewBindings.findChildViewById(rootView, id);
            if (ivAddTip == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_pic;
            AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.load_bar;
            View loadBar = ViewBindings.findChildViewById(rootView, id);
            if (loadBar == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_view;
            TextView tvView = ViewBindings.findChildViewById(rootView, id);
            if (tvView == null) {
                break missingId;
            }

            id = R.id.card_democracy;
            MaterialCardView cardDemocracy = ViewBindings.findChildViewById(rootView, id);
            if (cardDemocracy == null) {
                break missingId;
            }

            id = R.id.card_neutral;
            MaterialCardView cardNeutral = ViewBindings.findChildViewById(rootView, id);
            if (cardNeutral == null) {
                break missingId;
            }

            id = R.id.card_republic;
            MaterialCardView cardRepublic = ViewBindings.findChildViewById(rootView, id);
            if (cardRepublic == null) {
                break missingId;
            }

            id = R.id.et_content;
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.iv_more_tag;
            AppCompatImageView ivMoreTag = ViewBindings.findChildViewById(rootView, id);
            if (ivMoreTag == null) {
                break missingId;
            }

            id = R.id.list_pic;
            RecyclerView listPic = ViewBindings.findChildViewById(rootView, id);
            if (listPic == null) {
                break missingId;
            }

            id = R.id.list_select_tag;
            RecyclerView listSelectTag = ViewBindings.findChildViewById(rootView, id);
            if (listSelectTag == null) {
                break missingId;
            }

            id = R.id.list_tag;
            RecyclerView listTag = ViewBindings.findChildViewById(rootView, id);
            if (listTag == null) {
                break missingId;
            }

            id = R.id.ll_bottom_tag;
            LinearLayout llBottomTag = ViewBindings.findChildViewById(rootView, id);
            if (llBottomTag == null) {
                break missingId;
            }

            id = R.id.ll_election_camp;
            LinearLayout llElectionCamp = ViewBindings.findChildViewById(rootView, id);
            if (llElectionCamp == null) {
                break missingId;
            }

            id = R.id.ll_location;
            LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
            if (llLocation == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_city;
            TextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) {
                break missingId;
            }

            id = R.id.tv_post;
            TextView tvPost = ViewBindings.findChildViewById(rootView, id);
            if (tvPost == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_txt_sum;
            TextView tvTxtSum = ViewBindings.findChildViewById(rootView, id);
            if (tvTxtSum == null) {
                break missingId;
            }

            return new ImageCardBinding((ConstraintLayout) rootView, cardView, coverImage,
                    progressBar, titleText, sourceText, timeText,
                    card, iv, ivAddTip, ivClose, ivPic, loadBar, tvDesc, tvTitle, tvView,
                    cardDemocracy, cardNeutral, cardRepublic, etContent, ivMoreTag, listPic,
                    listSelectTag, listTag, llBottomTag, llElectionCamp, llLocation, scrollView,
                    tvCancel, tvCity, tvPost, tvTip, tvTxtSum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
