/*
 * Wraps an inflated content_page layout as fields for its twelve required child views, with a
 * LinearLayout as root. inflate turns R.layout.content_page into a view tree, optionally attaches
 * it to a parent, and always finishes in bind. bind resolves each child id in a fixed order and
 * constructs the binding only after every lookup has succeeded. The first failed lookup ends the
 * search and is reported by its resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the content_page layout.
 */
public final class ContentPageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Declared as AppCompatImageView, so the view found under R.id.iv_follow must be of that class
     * or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final AppCompatImageView ivFollow;

    @NonNull
    public final AppCompatImageView ivMediaIcon;

    @NonNull
    public final LinearLayout llyBody;

    @NonNull
    public final LinearLayout llyFollow;

    @NonNull
    public final TextView tvAboutUs;

    @NonNull
    public final TextView tvAboutUsTitle;

    @NonNull
    public final TextView tvContact;

    @NonNull
    public final TextView tvContactTitle;

    @NonNull
    public final TextView tvFollow;

    @NonNull
    public final TextView tvHomeUrl;

    @NonNull
    public final TextView tvMediaName;

    /**
     * Typed as plain View, so any view class under R.id.view_body_line is accepted.
     */
    @NonNull
    public final View viewBodyLine;

    public ContentPageBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivFollow,
            @NonNull AppCompatImageView ivMediaIcon,
            @NonNull LinearLayout llyBody,
            @NonNull LinearLayout llyFollow,
            @NonNull TextView tvAboutUs,
            @NonNull TextView tvAboutUsTitle,
            @NonNull TextView tvContact,
            @NonNull TextView tvContactTitle,
            @NonNull TextView tvFollow,
            @NonNull TextView tvHomeUrl,
            @NonNull TextView tvMediaName,
            @NonNull View viewBodyLine) {
        this.rootView = rootView;
        this.ivFollow = ivFollow;
        this.ivMediaIcon = ivMediaIcon;
        this.llyBody = llyBody;
        this.llyFollow = llyFollow;
        this.tvAboutUs = tvAboutUs;
        this.tvAboutUsTitle = tvAboutUsTitle;
        this.tvContact = tvContact;
        this.tvContactTitle = tvContactTitle;
        this.tvFollow = tvFollow;
        this.tvHomeUrl = tvHomeUrl;
        this.tvMediaName = tvMediaName;
        this.viewBodyLine = viewBodyLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent: the inflated root gets no parent-derived layout params and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value the content_page root instead
        // of the parent, which bind depends on.
        View root = inflater.inflate(R.layout.content_page, parent, false);
        if (attachToParent) {
            // A true flag with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentPageBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Lookups run top to bottom and id is updated before each one. For example, if tv_contact
        // is absent, the first six lookups succeed, the seventh breaks out with id set to
        // R.id.tv_contact, and the message names that resource.
        missingId: {
            id = R.id.iv_follow;
            AppCompatImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
            if (ivFollow == null) {
                break missingId;
            }

            id = R.id.iv_media_icon;
            AppCompatImageView ivMediaIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivMediaIcon == null) {
                break missingId;
            }

            id = R.id.lly_body;
            LinearLayout llyBody = ViewBindings.findChildViewById(rootView, id);
            if (llyBody == null) {
                break missingId;
            }

            id = R.id.lly_follow;
            LinearLayout llyFollow = ViewBindings.findChildViewById(rootView, id);
            if (llyFollow == null) {
                break missingId;
            }

            id = R.id.tv_about_us;
            TextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
            if (tvAboutUs == null) {
                break missingId;
            }

            id = R.id.tv_about_us_title;
            TextView tvAboutUsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAboutUsTitle == null) {
                break missingId;
            }

            id = R.id.tv_contact;
            TextView tvContact = ViewBindings.findChildViewById(rootView, id);
            if (tvContact == null) {
                break missingId;
            }

            id = R.id.tv_contact_title;
            TextView tvContactTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvContactTitle == null) {
                break missingId;
            }

            id = R.id.tv_follow;
            TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) {
                break missingId;
            }

            id = R.id.tv_home_url;
            TextView tvHomeUrl = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeUrl == null) {
                break missingId;
            }

            id = R.id.tv_media_name;
            TextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
            if (tvMediaName == null) {
                break missingId;
            }

            id = R.id.view_body_line;
            View viewBodyLine = ViewBindings.findChildViewById(rootView, id);
            if (viewBodyLine == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null; the root cast throws
            // ClassCastException if it is not a LinearLayout.
            return new ContentPageBinding((LinearLayout) rootView, ivFollow, ivMediaIcon,
                    llyBody, llyFollow, tvAboutUs, tvAboutUsTitle, tvContact,
                    tvContactTitle, tvFollow, tvHomeUrl, tvMediaName, viewBodyLine);
        }
        // id always holds the lookup that failed, because every break happens right after that id
        // was assigned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
