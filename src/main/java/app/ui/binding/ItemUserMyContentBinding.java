/*
 * Inflates the item_user_my_content layout and resolves seven required children: an AvatarView, a
 * news image, four text views and a plain View used as a click area. The two-argument inflate does
 * all the lookups, and the three-argument one reuses it and only adds the optional attach step.
 * Lookups run in a fixed order and stop at the first missing ID, which is reported by resource
 * name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.jp.R;
import com.telrenia.android.localnews.widget.AvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemUserMyContentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final ShapeableImageView newsImage;

    @NonNull
    public final AppCompatTextView contentText;

    @NonNull
    public final TextView newsText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView userText;

    @NonNull
    public final View newsClickArea;

    public ItemUserMyContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull AvatarView avatarView, @NonNull ShapeableImageView newsImage,
            @NonNull AppCompatTextView contentText, @NonNull TextView newsText,
            @NonNull TextView timeText, @NonNull TextView userText, @NonNull View newsClickArea) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.newsImage = newsImage;
        this.contentText = contentText;
        this.newsText = newsText;
        this.timeText = timeText;
        this.userText = userText;
        this.newsClickArea = newsClickArea;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserMyContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // The root is given parent for layout params but is not attached here, so the two-argument
        // form never changes parent.
        View root = inflater.inflate(R.layout.item_user_my_content, parent, false);
        int id;
        // The labeled block lets any failed lookup jump straight to the error code below with
        // break. Only a complete set of seven found views reaches the return inside the block.
        missingId: {
            id = R.id.iv_header;
            AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(root, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.iv_news;
            ShapeableImageView newsImage = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
            if (newsImage == null) {
                break missingId;
            }

            id = R.id.tv_content;
            AppCompatTextView contentText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_news;
            TextView newsText = (TextView) ViewBindings.findChildViewById(root, id);
            if (newsText == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView timeText = (TextView) ViewBindings.findChildViewById(root, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.tv_user;
            TextView userText = (TextView) ViewBindings.findChildViewById(root, id);
            if (userText == null) {
                break missingId;
            }

            // v_news_click is kept as a plain View, so a view of any type at that ID satisfies the
            // lookup.
            id = R.id.v_news_click;
            View newsClickArea = ViewBindings.findChildViewById(root, id);
            if (newsClickArea == null) {
                break missingId;
            }

            return new ItemUserMyContentBinding((ConstraintLayout) root, avatarView, newsImage,
                    contentText, newsText, timeText, userText, newsClickArea);
        }
        // At this point id is the last ID assigned before the break. For example, if iv_header and
        // iv_news are found but tv_content is not, the message names tv_content.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemUserMyContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // All lookups and their failure handling come from the two-argument inflate; if it throws,
        // nothing is added to parent.
        ItemUserMyContentBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
