/*
 * Binds the dialog_share layout to twenty-three required children of its LinearLayout root: a
 * close ImageView, a cardStories FrameLayout, seventeen ShareItemView fields, a cover ImageView,
 * an AvatarView and two TextViews. inflate produces the view tree and hands it to bind. bind looks
 * the children up one by one in a fixed order and throws on the first that is absent, so the
 * constructor is reached only with every reference non-null. The binding keeps no other state; its
 * fields are final and point into the tree under the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;
import com.telrenia.android.localnews.widget.AvatarView;
import com.telrenia.android.localnews.widget.ShareItemView;

/**
 * Binding for the dialog_share layout (ShareBottomSheet): the shared news and one ShareItemView per target.
 */
public final class DialogShareBinding implements ViewBinding {
    /**
     * This is the same object as the view passed to bind, cast to LinearLayout. Every other field
     * is one of its descendants.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView actionClose;

    @NonNull
    public final FrameLayout cardStories;

    @NonNull
    public final ShareItemView itemCopyLink;

    @NonNull
    public final ShareItemView itemEmail;

    @NonNull
    public final ShareItemView itemFacebook;

    @NonNull
    public final ShareItemView itemFacebookGroups;

    @NonNull
    public final ShareItemView itemFacebookMessenger;

    @NonNull
    public final ShareItemView itemInstagram;

    @NonNull
    public final ShareItemView itemLastShare;

    @NonNull
    public final ShareItemView itemLine;

    @NonNull
    public final ShareItemView itemMore;

    @NonNull
    public final ShareItemView itemNextDoor;

    @NonNull
    public final ShareItemView itemReddit;

    @NonNull
    public final ShareItemView itemShareImage;

    @NonNull
    public final ShareItemView itemStories;

    @NonNull
    public final ShareItemView itemTelegram;

    @NonNull
    public final ShareItemView itemTextMessage;

    @NonNull
    public final ShareItemView itemTwitter;

    @NonNull
    public final ShareItemView itemWhatsapp;

    @NonNull
    public final ImageView ivNewsCover;

    @NonNull
    public final AvatarView ivNewsSource;

    @NonNull
    public final TextView tvNewsSource;

    @NonNull
    public final TextView tvNewsTitle;

    /**
     * Arguments come in the order bind finds them, which here is alphabetical by id. Seventeen
     * consecutive ShareItemView parameters mean a swapped pair still compiles, so direct callers
     * must keep the order exactly.
     */
    public DialogShareBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView actionClose,
            @NonNull FrameLayout cardStories,
            @NonNull ShareItemView itemCopyLink,
            @NonNull ShareItemView itemEmail,
            @NonNull ShareItemView itemFacebook,
            @NonNull ShareItemView itemFacebookGroups,
            @NonNull ShareItemView itemFacebookMessenger,
            @NonNull ShareItemView itemInstagram,
            @NonNull ShareItemView itemLastShare,
            @NonNull ShareItemView itemLine,
            @NonNull ShareItemView itemMore,
            @NonNull ShareItemView itemNextDoor,
            @NonNull ShareItemView itemReddit,
            @NonNull ShareItemView itemShareImage,
            @NonNull ShareItemView itemStories,
            @NonNull ShareItemView itemTelegram,
            @NonNull ShareItemView itemTextMessage,
            @NonNull ShareItemView itemTwitter,
            @NonNull ShareItemView itemWhatsapp,
            @NonNull ImageView ivNewsCover,
            @NonNull AvatarView ivNewsSource,
            @NonNull TextView tvNewsSource,
            @NonNull TextView tvNewsTitle) {
        // The constructor itself checks nothing; the non-null guarantee comes from bind.
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.cardStories = cardStories;
        this.itemCopyLink = itemCopyLink;
        this.itemEmail = itemEmail;
        this.itemFacebook = itemFacebook;
        this.itemFacebookGroups = itemFacebookGroups;
        this.itemFacebookMessenger = itemFacebookMessenger;
        this.itemInstagram = itemInstagram;
        this.itemLastShare = itemLastShare;
        this.itemLine = itemLine;
        this.itemMore = itemMore;
        this.itemNextDoor = itemNextDoor;
        this.itemReddit = itemReddit;
        this.itemShareImage = itemShareImage;
        this.itemStories = itemStories;
        this.itemTelegram = itemTelegram;
        this.itemTextMessage = itemTextMessage;
        this.itemTwitter = itemTwitter;
        this.itemWhatsapp = itemWhatsapp;
        this.ivNewsCover = ivNewsCover;
        this.ivNewsSource = ivNewsSource;
        this.tvNewsSource = tvNewsSource;
        this.tvNewsTitle = tvNewsTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes are not turned into layout parameters
        // at inflation time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false makes inflate return the dialog_share root itself, which bind must receive.
        // With true, inflate would return the parent, and bind would be handed the wrong view.
        View root = inflater.inflate(R.layout.dialog_share, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true. A null parent throws NullPointerException
            // here, before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShareBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Lookups follow the constructor's order and stop at the first null. For example, if
        // item_email and tv_news_title are both absent, id holds item_email at the break, and the
        // nineteen later ids are never searched.
        missingId: {
            id = R.id.action_close;
            // findChildViewById searches the root's children depth-first in child order, not the
            // root itself. If two descendants share an id, the one under the earlier child wins.
            ImageView actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) {
                break missingId;
            }

            id = R.id.card_stories;
            // The result is cast on assignment, so a card_stories view that is not a FrameLayout
            // throws ClassCastException rather than being reported as missing.
            FrameLayout cardStories = ViewBindings.findChildViewById(rootView, id);
            if (cardStories == null) {
                break missingId;
            }

            id = R.id.item_copy_link;
            // Seventeen ShareItemView lookups follow. Each needs its own id, and any one that is
            // absent stops binding with that id in the message.
            ShareItemView itemCopyLink = ViewBindings.findChildViewById(rootView, id);
            if (itemCopyLink == null) {
                break missingId;
            }

            id = R.id.item_email;
            ShareItemView itemEmail = ViewBindings.findChildViewById(rootView, id);
            if (itemEmail == null) {
                break missingId;
            }

            id = R.id.item_facebook;
            ShareItemView itemFacebook = ViewBindings.findChildViewById(rootView, id);
            if (itemFacebook == null) {
                break missingId;
            }

            id = R.id.item_facebook_groups;
            ShareItemView itemFacebookGroups = ViewBindings.findChildViewById(rootView, id);
            if (itemFacebookGroups == null) {
                break missingId;
            }

            id = R.id.item_facebook_messenger;
            ShareItemView itemFacebookMessenger = ViewBindings.findChildViewById(rootView, id);
            if (itemFacebookMessenger == null) {
                break missingId;
            }

            id = R.id.item_instagram;
            ShareItemView itemInstagram = ViewBindings.findChildViewById(rootView, id);
            if (itemInstagram == null) {
                break missingId;
            }

            id = R.id.item_last_share;
            ShareItemView itemLastShare = ViewBindings.findChildViewById(rootView, id);
            if (itemLastShare == null) {
                break missingId;
            }

            id = R.id.item_line;
            ShareItemView itemLine = ViewBindings.findChildViewById(rootView, id);
            if (itemLine == null) {
                break missingId;
            }

            id = R.id.item_more;
            ShareItemView itemMore = ViewBindings.findChildViewById(rootView, id);
            if (itemMore == null) {
                break missingId;
            }

            id = R.id.item_next_door;
            ShareItemView itemNextDoor = ViewBindings.findChildViewById(rootView, id);
            if (itemNextDoor == null) {
                break missingId;
            }

            id = R.id.item_reddit;
            ShareItemView itemReddit = ViewBindings.findChildViewById(rootView, id);
            if (itemReddit == null) {
                break missingId;
            }

            id = R.id.item_share_image;
            ShareItemView itemShareImage = ViewBindings.findChildViewById(rootView, id);
            if (itemShareImage == null) {
                break missingId;
            }

            id = R.id.item_stories;
            ShareItemView itemStories = ViewBindings.findChildViewById(rootView, id);
            if (itemStories == null) {
                break missingId;
            }

            id = R.id.item_telegram;
            ShareItemView itemTelegram = ViewBindings.findChildViewById(rootView, id);
            if (itemTelegram == null) {
                break missingId;
            }

            id = R.id.item_text_message;
            ShareItemView itemTextMessage = ViewBindings.findChildViewById(rootView, id);
            if (itemTextMessage == null) {
                break missingId;
            }

            id = R.id.item_twitter;
            ShareItemView itemTwitter = ViewBindings.findChildViewById(rootView, id);
            if (itemTwitter == null) {
                break missingId;
            }

            id = R.id.item_whatsapp;
            ShareItemView itemWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (itemWhatsapp == null) {
                break missingId;
            }

            id = R.id.iv_news_cover;
            ImageView ivNewsCover = ViewBindings.findChildViewById(rootView, id);
            if (ivNewsCover == null) {
                break missingId;
            }

            id = R.id.iv_news_source;
            // The declared type is AvatarView, so the view under iv_news_source must be that class
            // or a subclass, or the assignment throws ClassCastException.
            AvatarView ivNewsSource = ViewBindings.findChildViewById(rootView, id);
            if (ivNewsSource == null) {
                break missingId;
            }

            id = R.id.tv_news_source;
            TextView tvNewsSource = ViewBindings.findChildViewById(rootView, id);
            if (tvNewsSource == null) {
                break missingId;
            }

            id = R.id.tv_news_title;
            // tv_news_title is the final lookup. Reaching the return below proves that all
            // twenty-three ids were found as the declared types.
            TextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNewsTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after every child was found. A different
            // root type therefore fails with ClassCastException instead of the missing-view
            // message.
            return new DialogShareBinding((LinearLayout) rootView, actionClose, cardStories, itemCopyLink, itemEmail, itemFacebook, itemFacebookGroups, itemFacebookMessenger, itemInstagram, itemLastShare, itemLine, itemMore, itemNextDoor, itemReddit, itemShareImage, itemStories, itemTelegram, itemTextMessage, itemTwitter, itemWhatsapp, ivNewsCover, ivNewsSource, tvNewsSource, tvNewsTitle);
        }
        // getResourceName gives the full package:id/entry name of the id kept from the failed
        // lookup, such as the one for item_email in the example above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
