/*
 * Binds the activity_news_comment layout: inflate builds the view tree, and bind then looks up
 * twenty-nine required children below its ConstraintLayout root in a fixed order before handing
 * them all to the constructor. Three ids are each looked up twice, so six of the fields pair up on
 * three views: commentInput and etComment share et_comment, guidelinesView and tvTip share tv_tip,
 * and sendButton and tvSend share tv_send. The first lookup that returns null stops binding with a
 * NullPointerException naming that id, and no partial binding is returned.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;
import android.widget.EditText;

public final class ActivityNewsCommentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final ConstraintLayout bottomBar;

    @NonNull
    public final AppCompatImageView clearIcon;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final AppCompatImageView micIcon;

    @NonNull
    public final AppCompatImageView searchIcon;

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final ConstraintLayout topBar;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Bound to et_comment, the same id as etComment, so text written through either field changes
     * the one input.
     */
    @NonNull
    public final EditText commentInput;

    @NonNull
    public final EditText etComment;

    /**
     * Bound to tv_tip and typed only as View; it is the same object as tvTip, which exposes the
     * TextView methods.
     */
    @NonNull
    public final View guidelinesView;

    /**
     * Same object as tvSend, both found by tv_send; this field types it as a plain View, so only
     * View methods such as click listeners are reachable without a cast.
     */
    @NonNull
    public final View sendButton;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvSend;

    @NonNull
    public final ConstraintLayout clRootContent;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final View viewLocationClick;

    @NonNull
    public final View viewAnonymousClick;

    @NonNull
    public final ImageView ivBig;

    @NonNull
    public final ImageView ivSmall;

    @NonNull
    public final View vGuid;

    @NonNull
    public final TextView tvGuid;

    @NonNull
    public final ImageView ivAnonymous;

    @NonNull
    public final ImageView ivLocation;

    /**
     * Parameters are grouped by type rather than following the field order, and many share a type,
     * so swapping two same-typed arguments, for example topDivider and bottomDivider, compiles and
     * binds the wrong views.
     */
    public ActivityNewsCommentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottomBar, @NonNull ConstraintLayout topBar,
            @NonNull AppCompatEditText searchInput, @NonNull AppCompatImageView backIcon,
            @NonNull AppCompatImageView clearIcon, @NonNull AppCompatImageView micIcon,
            @NonNull AppCompatImageView searchIcon, @NonNull AppCompatTextView hintText,
            @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText,
            @NonNull View divider, @NonNull View topDivider, @NonNull View bottomDivider,
            @NonNull EditText commentInput,
            @NonNull EditText etComment,
            @NonNull View guidelinesView,
            @NonNull View sendButton,
            @NonNull TextView tvTip,
            @NonNull TextView tvSend,
            @NonNull ConstraintLayout clRootContent,
            @NonNull ConstraintLayout clContent,
            @NonNull View viewLocationClick,
            @NonNull View viewAnonymousClick,
            @NonNull ImageView ivBig,
            @NonNull ImageView ivSmall,
            @NonNull View vGuid,
            @NonNull TextView tvGuid,
            @NonNull ImageView ivAnonymous,
            @NonNull ImageView ivLocation) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.bottomBar = bottomBar;
        this.clearIcon = clearIcon;
        this.divider = divider;
        this.hintText = hintText;
        this.micIcon = micIcon;
        this.searchIcon = searchIcon;
        this.searchInput = searchInput;
        this.subtitleText = subtitleText;
        this.topBar = topBar;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.titleText = titleText;
        this.commentInput = commentInput;
        this.etComment = etComment;
        this.guidelinesView = guidelinesView;
        this.sendButton = sendButton;
        this.tvTip = tvTip;
        this.tvSend = tvSend;
        this.clRootContent = clRootContent;
        this.clContent = clContent;
        this.viewLocationClick = viewLocationClick;
        this.viewAnonymousClick = viewAnonymousClick;
        this.ivBig = ivBig;
        this.ivSmall = ivSmall;
        this.vGuid = vGuid;
        this.tvGuid = tvGuid;
        this.ivAnonymous = ivAnonymous;
        this.ivLocation = ivLocation;
    }

    /**
     * Returns the same ConstraintLayout that was passed to the constructor, which bind and inflate
     * take from the inflated tree.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewsCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root and still uses parent
        // for its layout params; attaching by hand afterwards keeps bind working on that root
        // instead of on parent.
        View root = inflater.inflate(R.layout.activity_news_comment, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws if the inflated tree lacks a required child; by then the root is already
        // attached when attachToParent was true.
        return bind(root);
    }

    @NonNull
    public static ActivityNewsCommentBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the child that was not
        // found, and lookups after the first failure do not run.
        missingId: {
            id = R.id.bottom_bar;
            ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.top_bar;
            ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // searchInput must be an AppCompatEditText; a plain EditText at search_input would
            // fail the assignment with ClassCastException.
            id = R.id.search_input;
            AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.back_icon;
            AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.clear_icon;
            AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            id = R.id.mic_icon;
            AppCompatImageView micIcon = ViewBindings.findChildViewById(rootView, id);
            if (micIcon == null) {
                break missingId;
            }

            id = R.id.search_icon;
            AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.hint_text;
            AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // divider, topDivider and bottomDivider are typed as View, so any widget at those ids
            // is accepted.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.top_divider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = R.id.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            // This lookup and the next use the same id; findChildViewById returns the same first
            // match both times, so if this one succeeds the repeat cannot come back null.
            id = R.id.et_comment;
            EditText commentInput = ViewBindings.findChildViewById(rootView, id);
            if (commentInput == null) {
                break missingId;
            }

            id = R.id.et_comment;
            EditText etComment = ViewBindings.findChildViewById(rootView, id);
            if (etComment == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            // guidelinesView is declared as View, so any view type at tv_tip passes here.
            View guidelinesView = ViewBindings.findChildViewById(rootView, id);
            if (guidelinesView == null) {
                break missingId;
            }

            id = R.id.tv_send;
            View sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }
            // Second lookup of tv_tip, now assigned to a TextView: if tv_tip is found but is not a
            // TextView, the assignment throws ClassCastException rather than the missing-view
            // error.
            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // Same pattern as tvTip: sendButton already accepted any View at tv_send, and this
            // assignment additionally requires it to be a TextView.
            id = R.id.tv_send;
            TextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }

            // clRootContent and clContent must both be ConstraintLayouts, each found by its own
            // id.
            id = R.id.cl_root_content;
            ConstraintLayout clRootContent = ViewBindings.findChildViewById(rootView, id);
            if (clRootContent == null) {
                break missingId;
            }

            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.view_location_click;
            View viewLocationClick = ViewBindings.findChildViewById(rootView, id);
            if (viewLocationClick == null) {
                break missingId;
            }

            id = R.id.view_anonymous_click;
            View viewAnonymousClick = ViewBindings.findChildViewById(rootView, id);
            if (viewAnonymousClick == null) {
                break missingId;
            }

            // ivBig, ivSmall, ivAnonymous and ivLocation accept any ImageView, including AppCompat
            // subclasses, because only the base type is required.
            id = R.id.iv_big;
            ImageView ivBig = ViewBindings.findChildViewById(rootView, id);
            if (ivBig == null) {
                break missingId;
            }

            id = R.id.iv_small;
            ImageView ivSmall = ViewBindings.findChildViewById(rootView, id);
            if (ivSmall == null) {
                break missingId;
            }

            id = R.id.v_guid;
            View vGuid = ViewBindings.findChildViewById(rootView, id);
            if (vGuid == null) {
                break missingId;
            }

            id = R.id.tv_guid;
            TextView tvGuid = ViewBindings.findChildViewById(rootView, id);
            if (tvGuid == null) {
                break missingId;
            }

            id = R.id.iv_anonymous;
            ImageView ivAnonymous = ViewBindings.findChildViewById(rootView, id);
            if (ivAnonymous == null) {
                break missingId;
            }

            id = R.id.iv_location;
            ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
            if (ivLocation == null) {
                break missingId;
            }


            // Arguments follow the constructor's parameter order, not the lookup order; the cast
            // to ConstraintLayout runs only after all twenty-nine lookups succeed.
            return new ActivityNewsCommentBinding((ConstraintLayout) rootView, bottomBar,
                    topBar, searchInput, backIcon, clearIcon, micIcon, searchIcon,
                    hintText, subtitleText, titleText, divider, topDivider,
                    bottomDivider,
                    commentInput, etComment, guidelinesView, sendButton, tvTip, tvSend, clRootContent, clContent, viewLocationClick, viewAnonymousClick, ivBig, ivSmall, vGuid, tvGuid, ivAnonymous, ivLocation);
        }
        // For example, a layout lacking bottom_bar fails on the very first step, and the message
        // ends in id/bottom_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
