/*
 * Holds typed references for an input form: a constraint root containing an edit field, a shaped
 * avatar image and three text views. The constructor is the only way to fill it. getRoot returns
 * the constraint root, which is the view a host adds to its hierarchy.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class EditInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Kept as AppCompatEditText rather than plain EditText, so callers reach it with that type
     * without a cast.
     */
    @NonNull
    public final AppCompatEditText input;

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * A third text view, separate from the title and subtitle pair; all three must be non-null
     * references when constructed.
     */
    @NonNull
    public final AppCompatTextView actionText;

    public EditInputBinding(@NonNull ConstraintLayout rootView,
        @NonNull AppCompatEditText input, @NonNull ShapeableImageView avatar,
        @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
        @NonNull AppCompatTextView actionText) {
        this.rootView = rootView;
        this.input = input;
        this.avatar = avatar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
