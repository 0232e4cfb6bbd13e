/*
 * Binds the post-composition screen from the inflated activity_post tree. It holds a content
 * input, three cards each paired with a check text, three lists, three linear rows, a scroll
 * container and several texts including tv_cancel, tv_post, tv_tip and tv_txt_sum. inflate creates
 * the tree and hands its root to bind. bind resolves all twenty children in a fixed order and
 * returns a binding only when every one is present. The first absent child stops the search and is
 * reported by resource name, so later children are not looked up in that case.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the activity_post layout.
 */
public final class ActivityPostBinding implements ViewBinding {
    /**
     * bind casts the passed view to LinearLayout, so the activity_post layout root must be one.
     */
    @NonNull
    public final LinearLayout rootView;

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

    /**
     * Found like the other children; views inside it are found by the same lookups, since
     * findChildViewById searches every descendant of the root, not just its direct children.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextView tvDemocracyCheck;

    @NonNull
    public final TextView tvNeutralCheck;

    @NonNull
    public final TextView tvPost;

    @NonNull
    public final TextView tvRepublicCheck;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTxtSum;

    /**
     * Public and unchecked: it stores the twenty views as given, so code calling it directly
     * bypasses the missing-view checks in bind and must pass real views itself.
     */
    public ActivityPostBinding(@NonNull LinearLayout rootView,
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
            @NonNull TextView tvDemocracyCheck,
            @NonNull TextView tvNeutralCheck,
            @NonNull TextView tvPost,
            @NonNull TextView tvRepublicCheck,
            @NonNull TextView tvTip,
            @NonNull TextView tvTxtSum) {
        this.rootView = rootView;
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
        this.tvDemocracyCheck = tvDemocracyCheck;
        this.tvNeutralCheck = tvNeutralCheck;
        this.tvPost = tvPost;
        this.tvRepublicCheck = tvRepublicCheck;
        this.tvTip = tvTip;
        this.tvTxtSum = tvTxtSum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPostBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and is
        // attached nowhere; the three-argument form supplies a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false still lets the parent supply layout params, while the addView below
        // does the attaching; attachToParent true with a null parent throws NullPointerException
        // there.
        View root = inflater.inflate(R.layout.activity_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPostBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it is the first missing ID;
        // e.g. with list_tag absent, the seven earlier lookups succeed, id is R.id.list_tag, and
        // the remaining twelve are skipped.
        int id;
        missingId: {
            id = R.id.card_democracy;
            // findChildViewById returns null when rootView is not a ViewGroup, so a plain View
            // passed to bind fails here and the message names card_democracy.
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
            // The generic result is cast on assignment, so a view with ID et_content that is not
            // an EditText throws ClassCastException here instead of reaching the null check.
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
            // The three RecyclerView lookups are for list_pic, list_select_tag and list_tag in
            // that order; each one is found by its own ID, never by position.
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

            id = R.id.tv_democracy_check;
            // The three check texts are searched in the same democracy, neutral, republic order as
            // the cards, but only after all the list and row lookups.
            TextView tvDemocracyCheck = ViewBindings.findChildViewById(rootView, id);
            if (tvDemocracyCheck == null) {
                break missingId;
            }

            id = R.id.tv_neutral_check;
            TextView tvNeutralCheck = ViewBindings.findChildViewById(rootView, id);
            if (tvNeutralCheck == null) {
                break missingId;
            }

            id = R.id.tv_post;
            TextView tvPost = ViewBindings.findChildViewById(rootView, id);
            if (tvPost == null) {
                break missingId;
            }

            id = R.id.tv_republic_check;
            TextView tvRepublicCheck = ViewBindings.findChildViewById(rootView, id);
            if (tvRepublicCheck == null) {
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

            // Reached only after all twenty lookups returned non-null; the argument order must
            // match the constructor's parameter order. Many arguments share TextView, RecyclerView
            // or MaterialCardView types, so swapping two of the same type compiles but binds each
            // field to the other's view.
            return new ActivityPostBinding((LinearLayout) rootView, cardDemocracy, cardNeutral, cardRepublic, etContent, ivMoreTag, listPic, listSelectTag, listTag, llBottomTag, llElectionCamp, llLocation, scrollView, tvCancel, tvCity, tvDemocracyCheck, tvNeutralCheck, tvPost, tvRepublicCheck, tvTip, tvTxtSum);
        }
        // Only reached by a break, so id holds one of the R.id values above and getResourceName
        // gives a name of the form package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
