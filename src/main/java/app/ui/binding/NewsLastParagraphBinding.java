/*
 * Wraps the tree inflated from news_last_paragraph: a LinearLayout root holding a like/share view,
 * a TextView and a RecyclerView. Both inflate overloads inflate the layout and pass its root to
 * bind. bind finds the three children by id in a fixed order and builds the binding, or throws
 * naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;
import com.telrenia.android.localnews.widget.LikeShareView;

/**
 * Binding for the news_last_paragraph layout.
 */
public final class NewsLastParagraphBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Bound from the view with id like_share_view, not an id matching the field name.
     */
    @NonNull
    public final LikeShareView likeShare;

    /** The like/share row, as the compliance holders name it. */
    @NonNull
    public final LikeShareView getLikeShareView() {
        // Returns the same reference as the likeShare field, so either can be used.
        return likeShare;
    }

    @NonNull
    public final TextView moreContent;

    @NonNull
    public final RecyclerView tags;

    /**
     * The three child arguments have distinct types, so a swapped order fails to compile.
     */
    public NewsLastParagraphBinding(@NonNull LinearLayout rootView,
            @NonNull LikeShareView likeShare,
            @NonNull TextView moreContent,
            @NonNull RecyclerView tags) {
        this.rootView = rootView;
        this.likeShare = likeShare;
        this.moreContent = moreContent;
        this.tags = tags;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsLastParagraphBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsLastParagraphBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params only; addView attaches the view when attachToParent is
        // true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.news_last_paragraph, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsLastParagraphBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // id is set before each lookup, so a break leaves it on the child not found and skips the
        // rest. If like_share_view and more_content are found but tags is not, the message ends in
        // ":id/tags".
        missingId: {
            id = R.id.like_share_view;
            LikeShareView likeShare = ViewBindings.findChildViewById(rootView, id);
            if (likeShare == null) {
                break missingId;
            }

            id = R.id.more_content;
            TextView moreContent = ViewBindings.findChildViewById(rootView, id);
            if (moreContent == null) {
                break missingId;
            }

            id = R.id.tags;
            RecyclerView tags = ViewBindings.findChildViewById(rootView, id);
            if (tags == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new NewsLastParagraphBinding((LinearLayout) rootView, likeShare, moreContent,
                    tags);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
