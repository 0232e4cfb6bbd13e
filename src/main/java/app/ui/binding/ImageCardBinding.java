package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ImageCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView sourceText;

    @NonNull
    public final AppCompatTextView timeText;

    public ImageCardBinding(@NonNull ConstraintLayout root, @NonNull MaterialCardView cardView,
            @NonNull ShapeableImageView coverImage, @NonNull ProgressBar progressBar,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView sourceText,
            @NonNull AppCompatTextView timeText) {
        this.root = root;
        this.cardView = cardView;
        this.coverImage = coverImage;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.sourceText = sourceText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
