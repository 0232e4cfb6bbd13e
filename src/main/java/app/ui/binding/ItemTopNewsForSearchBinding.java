/*
 * Wraps the item_top_news_for_search layout, a ConstraintLayout root with two TextViews, a
 * ShapeableImageView, an AppCompatImageView and a plain View. There is one inflate, taking a
 * parent and an attach flag, which inflates the layout and passes the root to bind. bind resolves
 * the five children by ID in a fixed order and throws on the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/** Binding for the item_top_news_for_search layout (numbered top-news row shown on the search page). */
public final class ItemTopNewsForSearchBinding implements ViewBinding {
    /**
     * Unlike the other bindings in this package, the root here is a ConstraintLayout; getRoot
     * returns this exact type.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ShapeableImageView newsImage;

    @NonNull
    public final AppCompatImageView imgType;

    @NonNull
    public final View line;

    public ItemTopNewsForSearchBinding(@NonNull ConstraintLayout root, @NonNull TextView tvNumber, @NonNull TextView tvTitle, @NonNull ShapeableImageView newsImage, @NonNull AppCompatImageView imgType, @NonNull View line) {
        this.root = root;
        this.tvNumber = tvNumber;
        this.tvTitle = tvTitle;
        this.newsImage = newsImage;
        this.imgType = imgType;
        this.line = line;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With no one-argument overload, callers that want a detached row pass null and false.
     */
    @NonNull
    public static ItemTopNewsForSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; false keeps the root as the return value. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.item_top_news_for_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTopNewsForSearchBinding bind(@NonNull View rootView) {
        // Outside the block so the throw can still read the last ID tried.
        int id;
        // Lookups run tv_number, tv_title, news_image, img_type, line. A missing view breaks out
        // before the later ones are tried, so only the earliest absent ID is named.
        missingId: {
            id = R.id.tv_number;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.news_image;
            ShapeableImageView newsImage = ViewBindings.findChildViewById(rootView, id);
            if (newsImage == null) {
                break missingId;
            }

            id = R.id.img_type;
            AppCompatImageView imgType = ViewBindings.findChildViewById(rootView, id);
            if (imgType == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            // Throws ClassCastException if the root view is not a ConstraintLayout.
            return new ItemTopNewsForSearchBinding((ConstraintLayout) rootView, tvNumber, tvTitle, newsImage, imgType, line);
        }
        // For example, a missing news_image gives a message ending in package:id/news_image.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
