/*
 * Groups the views of one article row: a ConstraintLayout root with three ShapeableImageViews,
 * title, source and time texts, and an action text. There is no inflate or bind, so the code that
 * builds it must find each child and pass it to the constructor. The constructor stores the
 * references as given without checking them, because @NonNull is only a lint hint.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ArticleItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ShapeableImageView imageFirst;

    @NonNull
    public final ShapeableImageView imageSecond;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView sourceText;

    @NonNull
    public final ShapeableImageView imageThird;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final AppCompatTextView actionText;

    public ArticleItemBinding(@NonNull ConstraintLayout root,
            @NonNull ShapeableImageView imageFirst, @NonNull ShapeableImageView imageSecond,
            @NonNull TextView titleText, @NonNull TextView sourceText,
            @NonNull ShapeableImageView imageThird, @NonNull TextView timeText,
            @NonNull AppCompatTextView actionText) {
        this.root = root;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.titleText = titleText;
        this.sourceText = sourceText;
        this.imageThird = imageThird;
        this.timeText = timeText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the layout root passed to the constructor, which is the view a caller adds to
        // the hierarchy.
        return root;
    }

}
