/*
 * Binds the news_card layout: a ConstraintLayout root holding icon, badge and action images, a
 * main image and a thumbnail, a FrameLayout container, and title, subtitle and time text. inflate
 * loads the layout, optionally attaches the root and hands it to bind. bind checks nine child ids
 * in declaration order and builds the binding only when all are found. The first missing id ends
 * the search and is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * ViewBinding implementation for news card layout.
 */
public final class NewsCardBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout root;
    
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatImageView badge;
    @NonNull
    public final ShapeableImageView image;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final ShapeableImageView thumbnail;
    @NonNull
    public final TextView time;
    @NonNull
    public final AppCompatImageView action;
    
    public NewsCardBinding(@NonNull ConstraintLayout root,
                          @NonNull AppCompatImageView icon,
                          @NonNull AppCompatImageView badge,
                          @NonNull ShapeableImageView image,
                          @NonNull FrameLayout container,
                          @NonNull TextView title,
                          @NonNull TextView subtitle,
                          @NonNull ShapeableImageView thumbnail,
                          @NonNull TextView time,
                          @NonNull AppCompatImageView action) {
        this.root = root;
        this.icon = icon;
        this.badge = badge;
        this.image = image;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
        this.thumbnail = thumbnail;
        this.time = time;
        this.action = action;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static NewsCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while the root stays detached. addView attaches it
        // only when requested and needs a non-null parent then. It runs before bind, so a failed
        // bind leaves the root in the parent.
        View root = inflater.inflate(R.layout.news_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsCardBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Order matters for error messages. A card missing both badge and time reports badge,
        // because the block stops at the first break.
        missingId: {
            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.badge;
            AppCompatImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            // image and thumbnail are both ShapeableImageView taken from different ids. The
            // constructor tells them apart only by argument position.
            id = R.id.image;
            ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // container is resolved as a FrameLayout, so the view under R.id.container must be
            // one, or the assignment throws ClassCastException.
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.thumbnail;
            ShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // action is the ninth and last lookup. Reaching the constructor means all nine were
            // non-null.
            id = R.id.action;
            AppCompatImageView action = ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }

            // Three AppCompatImageView, two ShapeableImageView and three TextView arguments share
            // types. Only their order keeps icon, badge and action, image and thumbnail, and
            // title, subtitle and time apart.
            return new NewsCardBinding((ConstraintLayout) rootView, icon, badge, image,
                    container, title, subtitle, thumbnail, time, action);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
