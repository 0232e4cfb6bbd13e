package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one inflated layout as final fields, so each lookup is done once and callers
 * read views directly. Every field is declared non-null.
 */
public final class ActivityNewsCommentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final ConstraintLayout bottomBar;

    @NonNull
    public final AppCompatImageView clearIcon;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final AppCompatImageView micIcon;

    @NonNull
    public final AppCompatImageView searchIcon;

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final ConstraintLayout topBar;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Arguments are positional and many share a type, and their order differs from the field
     * order. Passing two image or text views the wrong way round compiles but binds the wrong
     * views.
     */
    public ActivityNewsCommentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottomBar, @NonNull ConstraintLayout topBar,
            @NonNull AppCompatEditText searchInput, @NonNull AppCompatImageView backIcon,
            @NonNull AppCompatImageView clearIcon, @NonNull AppCompatImageView micIcon,
            @NonNull AppCompatImageView searchIcon, @NonNull AppCompatTextView hintText,
            @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText,
            @NonNull View divider, @NonNull View topDivider, @NonNull View bottomDivider) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.bottomBar = bottomBar;
        this.clearIcon = clearIcon;
        this.divider = divider;
        this.hintText = hintText;
        this.micIcon = micIcon;
        this.searchIcon = searchIcon;
        this.searchInput = searchInput;
        this.subtitleText = subtitleText;
        this.topBar = topBar;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
