/*
 * Holds typed references to the views of the dialog_share_image layout: one close icon and seven
 * ShareItemView rows. Both inflate overloads build the view tree and hand it to bind. bind looks
 * up every required child by resource id in a fixed order and throws on the first one it cannot
 * find. No state is kept beyond the final fields, which the constructor sets once, so callers wire
 * listeners onto these fields after binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;
import com.telrenia.android.localnews.widget.ShareItemView;

/**
 * Binding for the dialog_share_image layout (ShareImageDialog): one ShareItemView per image-sharing target.
 */
public final class DialogShareImageBinding implements ViewBinding {
    /**
     * Root of the inflated tree; bind casts whatever view it receives to LinearLayout, so the
     * layout's top element must be one.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView actionClose;

    /**
     * First of the seven share rows; bind looks them up in the order the fields are declared,
     * right after actionClose.
     */
    @NonNull
    public final ShareItemView itemImageSave;

    @NonNull
    public final ShareItemView itemImageMessage;

    @NonNull
    public final ShareItemView itemImageFacebook;

    @NonNull
    public final ShareItemView itemImageMessenger;

    @NonNull
    public final ShareItemView itemImageTwitter;

    @NonNull
    public final ShareItemView itemImageTelegram;

    @NonNull
    public final ShareItemView itemImageMore;

    /**
     * Stores the references as given without checking them; going through bind is what guarantees
     * that none of them is null.
     */
    public DialogShareImageBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView actionClose,
            @NonNull ShareItemView itemImageSave,
            @NonNull ShareItemView itemImageMessage,
            @NonNull ShareItemView itemImageFacebook,
            @NonNull ShareItemView itemImageMessenger,
            @NonNull ShareItemView itemImageTwitter,
            @NonNull ShareItemView itemImageTelegram,
            @NonNull ShareItemView itemImageMore) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.itemImageSave = itemImageSave;
        this.itemImageMessage = itemImageMessage;
        this.itemImageFacebook = itemImageFacebook;
        this.itemImageMessenger = itemImageMessenger;
        this.itemImageTwitter = itemImageTwitter;
        this.itemImageTelegram = itemImageTelegram;
        this.itemImageMore = itemImageMore;
    }

    /**
     * Returns the same LinearLayout that was passed to the constructor, so the whole dialog
     * content can be shown through this one view.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the layout_* attributes of the layout's root element are not resolved
     * against any container and nothing is attached.
     */
    @NonNull
    public static DialogShareImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout parameters during inflation; it must be non-null whenever
     * attachToParent is true, because it is then dereferenced to add the view.
     */
    @NonNull
    public static DialogShareImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view by hand afterwards means root is always the inflated
        // layout itself rather than parent, which is what bind needs both to search the children
        // and to cast the root.
        View root = inflater.inflate(R.layout.dialog_share_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShareImageBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Each step writes its id into id before searching, so breaking out of this labeled block
        // leaves id naming the child that was not found. A fully successful pass returns from
        // inside the block and never reaches the throw.
        missingId: {
            id = R.id.action_close;
            ImageView actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) {
                break missingId;
            }

            id = R.id.item_image_save;
            ShareItemView itemImageSave = ViewBindings.findChildViewById(rootView, id);
            if (itemImageSave == null) {
                break missingId;
            }

            id = R.id.item_image_message;
            ShareItemView itemImageMessage = ViewBindings.findChildViewById(rootView, id);
            if (itemImageMessage == null) {
                break missingId;
            }

            id = R.id.item_image_facebook;
            ShareItemView itemImageFacebook = ViewBindings.findChildViewById(rootView, id);
            if (itemImageFacebook == null) {
                break missingId;
            }

            id = R.id.item_image_messenger;
            ShareItemView itemImageMessenger = ViewBindings.findChildViewById(rootView, id);
            if (itemImageMessenger == null) {
                break missingId;
            }

            id = R.id.item_image_twitter;
            ShareItemView itemImageTwitter = ViewBindings.findChildViewById(rootView, id);
            if (itemImageTwitter == null) {
                break missingId;
            }

            id = R.id.item_image_telegram;
            ShareItemView itemImageTelegram = ViewBindings.findChildViewById(rootView, id);
            if (itemImageTelegram == null) {
                break missingId;
            }

            id = R.id.item_image_more;
            ShareItemView itemImageMore = ViewBindings.findChildViewById(rootView, id);
            if (itemImageMore == null) {
                break missingId;
            }

            // Reached only after all eight lookups returned non-null views.
            return new DialogShareImageBinding((LinearLayout) rootView, actionClose, itemImageSave, itemImageMessage, itemImageFacebook, itemImageMessenger, itemImageTwitter, itemImageTelegram, itemImageMore);
        }
        // For example, if the item_image_more row is absent, the message ends with the full
        // resource name in package:id/item_image_more form. When several rows are absent, only the
        // earliest in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
