/*
 * Binds a media list item: a constraint root holding a cover image, a shaped thumbnail, a badge,
 * title and source text views and a divider. inflate builds media_item and calls bind. bind looks
 * up the six children in declared order and constructs the binding only when all are present. The
 * first absent ID is reported by resource name in a NullPointerException, and the root must be a
 * ConstraintLayout for the final cast.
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

public final class MediaItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView cover;

    @NonNull
    public final ShapeableImageView thumbnail;

    @NonNull
    public final AppCompatImageView badge;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView sourceText;

    @NonNull
    public final View divider;

    public MediaItemBinding(@NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView cover,
        @NonNull ShapeableImageView thumbnail, @NonNull AppCompatImageView badge,
        @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView sourceText,
        @NonNull View divider) {
        this.rootView = rootView;
        this.cover = cover;
        this.thumbnail = thumbnail;
        this.badge = badge;
        this.titleText = titleText;
        this.sourceText = sourceText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes root the item's own top view even when a parent is
        // given, which bind needs for its cast.
        View root = inflater.inflate(R.layout.media_item, parent, false);
        // Attachment requires a non-null parent; with attachToParent false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaItemBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            // Each step sets id before searching so the failure path can name the child that was
            // not found.
            id = R.id.cover;
            AppCompatImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.thumbnail;
            ShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.badge;
            AppCompatImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.source_text;
            AppCompatTextView sourceText = ViewBindings.findChildViewById(rootView, id);
            if (sourceText == null) {
                break missingId;
            }

            // divider is typed as plain View, so any view type under this ID satisfies the lookup.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new MediaItemBinding((ConstraintLayout) rootView, cover, thumbnail, badge, titleText, sourceText, divider);
        }
        // id holds whichever lookup failed; e.g. a layout lacking both badge and divider reports
        // badge, since badge is checked third and divider sixth.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
