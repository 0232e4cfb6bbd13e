/*
 * Holds direct references to the views of one screen: a ConstraintLayout root, a
 * ShapeableImageView, three AppCompatEditText inputs and one AppCompatTextView. Callers build it
 * through the constructor with views they have already found, then read the public final fields.
 * getRoot hands back the root so the whole tree can be attached or shown.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class CityNotFoundBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final AppCompatEditText firstInput;

    @NonNull
    public final AppCompatEditText secondInput;

    @NonNull
    public final AppCompatEditText thirdInput;

    @NonNull
    public final AppCompatTextView labelText;

    /**
     * Stores each argument as given and looks nothing up or checks nothing, so the caller must
     * pass views that belong to the same layout.
     */
    public CityNotFoundBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView avatarImage,
            @NonNull AppCompatEditText firstInput,
            @NonNull AppCompatEditText secondInput,
            @NonNull AppCompatEditText thirdInput,
            @NonNull AppCompatTextView labelText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
