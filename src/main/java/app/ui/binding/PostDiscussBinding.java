/*
 * Binds the post_discuss layout, which holds an AvatarView, a CoverImageView, an
 * ExpandableTextView and two TextViews under a LinearLayout root. bind resolves the five children
 * in the order avatar_view, cover_content, news_content, publish_time, source_name, and constructs
 * the binding only once every one is found. The first missing id stops the search and is reported
 * by name in a NullPointerException. inflate only inflates the layout and forwards its root to
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;
import com.telrenia.android.localnews.widget.AvatarView;
import com.telrenia.android.localnews.widget.ExpandableTextView;

/**
 * Binding for the post_discuss layout.
 */
public final class PostDiscussBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    /**
     * Declared with its fully qualified type rather than an import. It is the same class bind
     * looks up under cover_content.
     */
    @NonNull
    public final com.telrenia.android.localnews.widget.CoverImageView coverContent;

    @NonNull
    public final ExpandableTextView newsContent;

    @NonNull
    public final TextView publishTime;

    @NonNull
    public final TextView sourceName;

    /**
     * publishTime and sourceName share the type TextView, so swapping them in the call from bind
     * would still compile and bind the wrong views.
     */
    public PostDiscussBinding(@NonNull LinearLayout rootView,
            @NonNull AvatarView avatarView,
            @NonNull com.telrenia.android.localnews.widget.CoverImageView coverContent,
            @NonNull ExpandableTextView newsContent,
            @NonNull TextView publishTime,
            @NonNull TextView sourceName) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.coverContent = coverContent;
        this.newsContent = newsContent;
        this.publishTime = publishTime;
        this.sourceName = sourceName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostDiscussBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostDiscussBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.post_discuss, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostDiscussBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            // Lookup order decides which id is named. With both avatar_view and source_name
            // absent, only avatar_view is reported.
            id = R.id.avatar_view;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.cover_content;
            com.telrenia.android.localnews.widget.CoverImageView coverContent = ViewBindings.findChildViewById(rootView, id);
            if (coverContent == null) {
                break missingId;
            }

            id = R.id.news_content;
            ExpandableTextView newsContent = ViewBindings.findChildViewById(rootView, id);
            if (newsContent == null) {
                break missingId;
            }

            // The generic lookup casts to the variable's type, so a non-TextView under
            // publish_time fails here with ClassCastException rather than a missing-view error.
            id = R.id.publish_time;
            TextView publishTime = ViewBindings.findChildViewById(rootView, id);
            if (publishTime == null) {
                break missingId;
            }

            id = R.id.source_name;
            TextView sourceName = ViewBindings.findChildViewById(rootView, id);
            if (sourceName == null) {
                break missingId;
            }

            // Requires the root to be a LinearLayout. All five children have been found by this
            // point.
            return new PostDiscussBinding((LinearLayout) rootView, avatarView, coverContent,
                    newsContent, publishTime, sourceName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
