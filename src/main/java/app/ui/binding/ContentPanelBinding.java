/*
 * Holds typed references to a panel built from a constraint root with a header, a footer, a linear
 * content area, an image, and title and summary text views. All views come from the constructor
 * and no inflate or bind is defined here, so whoever creates it must already have found every
 * child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ContentPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * header and footer are separate constraint layouts, distinct from rootView, which is what
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final ConstraintLayout footer;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView summaryText;

    public ContentPanelBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout header,
        @NonNull ConstraintLayout footer, @NonNull LinearLayout content,
        @NonNull AppCompatImageView image, @NonNull TextView titleText,
        @NonNull TextView summaryText) {
        this.rootView = rootView;
        this.header = header;
        this.footer = footer;
        this.content = content;
        this.image = image;
        this.titleText = titleText;
        this.summaryText = summaryText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
