/*
 * Binds the share_black layout: a constraint root holding an icon, a shaped avatar, title and
 * subtitle text, a divider, an image view, a media name text and a further list image. inflate
 * builds the layout without attaching, optionally adds it to the parent, and passes the top view
 * to bind. bind searches for eight children in a fixed order, recording each ID before its search.
 * It either returns a fully filled binding or throws naming the first missing child.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.jp.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

public final class ShareBlackBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final TextView mediaName;

    @NonNull
    public final AppCompatImageView shareBlackNewsListImg;

    public ShareBlackBinding(@NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView icon,
        @NonNull ShapeableImageView avatar, @NonNull AppCompatTextView title,
        @NonNull AppCompatTextView subtitle, @NonNull View divider,
        @NonNull AppCompatImageView imageView,
        @NonNull TextView mediaName,
        @NonNull AppCompatImageView shareBlackNewsListImg) {
        this.rootView = rootView;
        this.icon = icon;
        this.avatar = avatar;
        this.title = title;
        this.subtitle = subtitle;
        this.divider = divider;
        this.imageView = imageView;
        this.mediaName = mediaName;
        this.shareBlackNewsListImg = shareBlackNewsListImg;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareBlackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes root the layout's own view, which bind casts to ConstraintLayout.
        View root = inflater.inflate(R.layout.share_black, parent, false);
        // true with a null parent throws on addView; false allows parent to be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareBlackBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            // Eight lookups follow; a failure at any of them skips the rest, so only one missing
            // ID is ever reported even if several are absent.
            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.avatar;
            ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.subtitle;
            AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.divider;
            // Typed as plain View, so any widget carrying the divider ID is accepted.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.image_view;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.media_name;
            // mediaName is a platform TextView, unlike title and subtitle, so an AppCompatTextView
            // under this ID also fits, being a subclass.
            TextView mediaName = ViewBindings.findChildViewById(rootView, id);
            if (mediaName == null) {
                break missingId;
            }

            id = R.id.share_black_news_list_img;
            AppCompatImageView shareBlackNewsListImg = ViewBindings.findChildViewById(rootView, id);
            if (shareBlackNewsListImg == null) {
                break missingId;
            }

            // Only reached after all eight lookups succeed; the root cast throws
            // ClassCastException for any other root type.
            return new ShareBlackBinding((ConstraintLayout) rootView, icon, avatar, title, subtitle, divider, imageView, mediaName, shareBlackNewsListImg);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
