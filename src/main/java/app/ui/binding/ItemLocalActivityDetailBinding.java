/*
 * Holds typed references to the views of one inflated item_local_activity_detail row, so callers
 * can reach them without repeated lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each required child by id in a fixed order and throws on the first
 * one that is absent. When all are found, the constructor stores every reference in final fields,
 * so the set of views cannot change after construction. The root must be a LinearLayout, because
 * bind casts it.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the item_local_activity_detail layout (the local-event detail row with its map).
 * iconLeft and iconRight are the zoom-in (ivPlus) and zoom-out (ivMinus) icons under the names the
 * zoom-in listener reads.
 */
public final class ItemLocalActivityDetailBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; bind supplies it by casting the view it was
     * given.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView newsImage;

    @NonNull
    public final TextView newsTitle;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvData;

    @NonNull
    public final TextView tvEventDate;

    @NonNull
    public final TextView tvDateDesc;

    @NonNull
    public final RecyclerView rvDataTable;

    @NonNull
    public final RecyclerView rvTag;

    /**
     * Container found under R.id.map; this binding only stores the container view and attaches no
     * fragment to it.
     */
    @NonNull
    public final FragmentContainerView map;

    @NonNull
    public final FrameLayout zoomMax;

    @NonNull
    public final ImageView ivPlus;

    @NonNull
    public final FrameLayout zoomMin;

    @NonNull
    public final ImageView ivMinus;

    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final ImageView iconRight;

    /**
     * Takes 14 views; the two icon alias fields have no parameter of their own and are filled from
     * ivPlus and ivMinus.
     */
    public ItemLocalActivityDetailBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeableImageView newsImage,
            @NonNull TextView newsTitle,
            @NonNull TextView tvLocation,
            @NonNull TextView tvData,
            @NonNull TextView tvEventDate,
            @NonNull TextView tvDateDesc,
            @NonNull RecyclerView rvDataTable,
            @NonNull RecyclerView rvTag,
            @NonNull FragmentContainerView map,
            @NonNull FrameLayout zoomMax,
            @NonNull ImageView ivPlus,
            @NonNull FrameLayout zoomMin,
            @NonNull ImageView ivMinus) {
        this.rootView = rootView;
        this.newsImage = newsImage;
        this.newsTitle = newsTitle;
        this.tvLocation = tvLocation;
        this.tvData = tvData;
        this.tvEventDate = tvEventDate;
        this.tvDateDesc = tvDateDesc;
        this.rvDataTable = rvDataTable;
        this.rvTag = rvTag;
        this.map = map;
        this.zoomMax = zoomMax;
        this.ivPlus = ivPlus;
        this.zoomMin = zoomMin;
        this.ivMinus = ivMinus;
        // Because the same references are assigned, iconLeft == ivPlus and iconRight == ivMinus
        // both hold, so a listener, image or visibility change made through either name acts on
        // one view.
        this.iconLeft = ivPlus;
        this.iconRight = ivMinus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the root's own layout_width and layout_height attributes are not turned
     * into LayoutParams, and the root stays detached until the caller adds it.
     */
    @NonNull
    public static ItemLocalActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLocalActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that the root gets LayoutParams of that parent's type;
        // attachToRoot is false and attaching is done separately below, so bind receives the
        // layout's own root rather than the parent that LayoutInflater returns when it attaches.
        View root = inflater.inflate(R.layout.item_local_activity_detail, parent, false);
        // A caller passing true must also pass a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLocalActivityDetailBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Each step writes its id into id before searching, so breaking out of this labeled block
        // leaves id set to the child that was null; the success path returns from inside the block
        // and never reaches the code after it.
        missingId: {
            id = R.id.news_image;
            // The generic return of findChildViewById is cast to the declared local type, so a
            // view of another class under this id would throw ClassCastException here instead of
            // falling through to the missing-view path.
            ShapeableImageView newsImage = ViewBindings.findChildViewById(rootView, id);
            if (newsImage == null) {
                break missingId;
            }

            id = R.id.news_title;
            TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
            if (newsTitle == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tv_data;
            TextView tvData = ViewBindings.findChildViewById(rootView, id);
            if (tvData == null) {
                break missingId;
            }

            id = R.id.tv_event_date;
            TextView tvEventDate = ViewBindings.findChildViewById(rootView, id);
            if (tvEventDate == null) {
                break missingId;
            }

            id = R.id.tv_date_desc;
            TextView tvDateDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDateDesc == null) {
                break missingId;
            }

            id = R.id.rv_data_table;
            RecyclerView rvDataTable = ViewBindings.findChildViewById(rootView, id);
            if (rvDataTable == null) {
                break missingId;
            }

            id = R.id.rv_tag;
            RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
            if (rvTag == null) {
                break missingId;
            }

            id = R.id.map;
            FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
            if (map == null) {
                break missingId;
            }

            id = R.id.zoom_max;
            FrameLayout zoomMax = ViewBindings.findChildViewById(rootView, id);
            if (zoomMax == null) {
                break missingId;
            }

            id = R.id.iv_plus;
            ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
            if (ivPlus == null) {
                break missingId;
            }

            id = R.id.zoom_min;
            FrameLayout zoomMin = ViewBindings.findChildViewById(rootView, id);
            if (zoomMin == null) {
                break missingId;
            }

            id = R.id.iv_minus;
            ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
            if (ivMinus == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new ItemLocalActivityDetailBinding((LinearLayout) rootView, newsImage, newsTitle, tvLocation, tvData, tvEventDate, tvDateDesc, rvDataTable, rvTag, map, zoomMax, ivPlus, zoomMin, ivMinus);
        }
        // Example: if news_image, news_title and tv_location are present but tv_data is absent,
        // the break at tv_data leaves id equal to R.id.tv_data, and getResourceName gives its full
        // name in package:id/tv_data form.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces at bind time as NullPointerException, so no binding with a null
        // field is ever constructed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
