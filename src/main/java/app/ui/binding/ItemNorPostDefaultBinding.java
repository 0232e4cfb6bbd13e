/*
 * Binds one item_nor_post_default row, a post item made of the app's custom widgets (hot-comment
 * bar, expandable text, cover image, top view) together with standard views. The inflate overloads
 * create the tree and pass its root to bind. bind finds the twelve required children in a fixed
 * order, stops at the first missing one and throws; otherwise the constructor stores every
 * reference in a final field. The root must be a LinearLayout. No data is set on any view here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.jp.R;
import com.telrenia.android.localnews.widget.CoverImageView;
import com.telrenia.android.localnews.widget.ExpandableTextView;
import com.telrenia.android.localnews.widget.NewListItemTopView;
import com.telrenia.android.localnews.widget.NewsHotCommentView;

/**
 * Binding for the item_nor_post_default layout.
 */
public final class ItemNorPostDefaultBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * A NewsHotCommentView stored under the name actionBar; bind casts whatever view is found
     * under R.id.action_bar to this class.
     */
    @NonNull
    public final NewsHotCommentView actionBar;

    @NonNull
    public final MaterialCardView cardListImgContent;

    @NonNull
    public final TextView cityName;

    /**
     * An ExpandableTextView, so the view under R.id.content must be that widget class or bind
     * throws ClassCastException.
     */
    @NonNull
    public final ExpandableTextView content;

    /**
     * A CoverImageView from the app's widget package; it is found under R.id.cover_content,
     * separately from imageContainer.
     */
    @NonNull
    public final CoverImageView coverContent;

    @NonNull
    public final TextView dot;

    /**
     * A NewListItemTopView stored under the name footer and looked up from R.id.footer.
     */
    @NonNull
    public final NewListItemTopView footer;

    @NonNull
    public final AppCompatImageView icLocation;

    @NonNull
    public final FrameLayout imageContainer;

    @NonNull
    public final TextView publishTime;

    @NonNull
    public final RecyclerView subjectList;

    @NonNull
    public final TextView tvMoreImg;

    public ItemNorPostDefaultBinding(@NonNull LinearLayout rootView,
            @NonNull NewsHotCommentView actionBar,
            @NonNull MaterialCardView cardListImgContent,
            @NonNull TextView cityName,
            @NonNull ExpandableTextView content,
            @NonNull CoverImageView coverContent,
            @NonNull TextView dot,
            @NonNull NewListItemTopView footer,
            @NonNull AppCompatImageView icLocation,
            @NonNull FrameLayout imageContainer,
            @NonNull TextView publishTime,
            @NonNull RecyclerView subjectList,
            @NonNull TextView tvMoreImg) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.cardListImgContent = cardListImgContent;
        this.cityName = cityName;
        this.content = content;
        this.coverContent = coverContent;
        this.dot = dot;
        this.footer = footer;
        this.icLocation = icLocation;
        this.imageContainer = imageContainer;
        this.publishTime = publishTime;
        this.subjectList = subjectList;
        this.tvMoreImg = tvMoreImg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNorPostDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNorPostDefaultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for LayoutParams of that parent's type; attachToRoot stays false
        // so the returned view is the layout root, and a true attachToParent requires a non-null
        // parent for the addView below.
        View root = inflater.inflate(R.layout.item_nor_post_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNorPostDefaultBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // id is set before each of the twelve lookups, so a break leaves it on the first null
        // child; for example, with action_bar through dot present but footer absent, id equals
        // R.id.footer and no later lookup runs.
        missingId: {
            id = R.id.action_bar;
            NewsHotCommentView actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.card_list_img_content;
            MaterialCardView cardListImgContent = ViewBindings.findChildViewById(rootView, id);
            if (cardListImgContent == null) {
                break missingId;
            }

            id = R.id.city_name;
            TextView cityName = ViewBindings.findChildViewById(rootView, id);
            if (cityName == null) {
                break missingId;
            }

            id = R.id.content;
            ExpandableTextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.cover_content;
            CoverImageView coverContent = ViewBindings.findChildViewById(rootView, id);
            if (coverContent == null) {
                break missingId;
            }

            id = R.id.dot;
            TextView dot = ViewBindings.findChildViewById(rootView, id);
            if (dot == null) {
                break missingId;
            }

            id = R.id.footer;
            NewListItemTopView footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.ic_location;
            AppCompatImageView icLocation = ViewBindings.findChildViewById(rootView, id);
            if (icLocation == null) {
                break missingId;
            }

            id = R.id.image_container;
            FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) {
                break missingId;
            }

            id = R.id.publish_time;
            TextView publishTime = ViewBindings.findChildViewById(rootView, id);
            if (publishTime == null) {
                break missingId;
            }

            id = R.id.subject_list;
            RecyclerView subjectList = ViewBindings.findChildViewById(rootView, id);
            if (subjectList == null) {
                break missingId;
            }

            id = R.id.tv_more_img;
            TextView tvMoreImg = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreImg == null) {
                break missingId;
            }

            // Reached only when all twelve lookups are non-null; a root that is not a LinearLayout
            // throws ClassCastException at this cast.
            return new ItemNorPostDefaultBinding((LinearLayout) rootView, actionBar,
                    cardListImgContent, cityName, content, coverContent, dot, footer, icLocation,
                    imageContainer, publishTime, subjectList, tvMoreImg);
        }
        // Converts the id left by the break into its package:id/name form so the message points to
        // the layout entry that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
