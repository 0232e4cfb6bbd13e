/*
 * Holds typed references to the image, title, date and location views of one inflated
 * item_local_event_news row. The inflate overloads create the tree and hand its root to bind. bind
 * finds the five required children in a fixed order, stops at the first missing one and throws,
 * and otherwise passes them all to the constructor. The root must be a LinearLayout, because bind
 * casts it.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the item_local_event_news layout.
 */
public final class ItemLocalEventNewsBinding implements ViewBinding {
    /**
     * Root of the inflated tree and the view returned by getRoot.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView newsImage;

    @NonNull
    public final TextView newsTitle;

    @NonNull
    public final TextView tvActivityDate;

    @NonNull
    public final TextView tvActivityLocation;

    @NonNull
    public final TextView tvLocation;

    /**
     * Stores the given views without checks; bind is the path that guarantees none is null.
     */
    public ItemLocalEventNewsBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeableImageView newsImage,
            @NonNull TextView newsTitle,
            @NonNull TextView tvActivityDate,
            @NonNull TextView tvActivityLocation,
            @NonNull TextView tvLocation) {
        this.rootView = rootView;
        this.newsImage = newsImage;
        this.newsTitle = newsTitle;
        this.tvActivityDate = tvActivityDate;
        this.tvActivityLocation = tvActivityLocation;
        this.tvLocation = tvLocation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLocalEventNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLocalEventNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root; when attachToParent
        // is true, parent must be non-null because it is attached by addView just below.
        View root = inflater.inflate(R.layout.item_local_event_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLocalEventNewsBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // id is updated before every lookup, so a break leaves it naming the child that failed;
        // for example, a missing tv_activity_location leaves id equal to R.id.tv_activity_location
        // while the earlier three lookups succeeded.
        missingId: {
            id = R.id.news_image;
            ShapeableImageView newsImage = ViewBindings.findChildViewById(rootView, id);
            if (newsImage == null) {
                break missingId;
            }

            id = R.id.news_title;
            TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
            if (newsTitle == null) {
                break missingId;
            }

            id = R.id.tv_activity_date;
            TextView tvActivityDate = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityDate == null) {
                break missingId;
            }

            id = R.id.tv_activity_location;
            TextView tvActivityLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityLocation == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            // Reached only when all five lookups return non-null; a root that is not a
            // LinearLayout throws ClassCastException here.
            return new ItemLocalEventNewsBinding((LinearLayout) rootView, newsImage, newsTitle,
                    tvActivityDate, tvActivityLocation, tvLocation);
        }
        // getResourceName turns the numeric id left by the break into its package:id/name form for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
