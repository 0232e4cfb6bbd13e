/*
 * Builds a binding over item_news_notice that keeps only the root and the actionOpen TextView.
 * bind checks five children in order (action_open, barrier, news_image, news_title, source_name)
 * and throws a NullPointerException naming the first one missing, so the layout must contain all
 * five. The three-argument inflate delegates to the two-argument one, then attaches the root if
 * asked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.jp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ForecastBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView actionOpen;

    public ForecastBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionOpen) {
        this.rootView = rootView;
        this.actionOpen = actionOpen;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ForecastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Passing false keeps the new tree detached from parent; parent only supplies layout
        // params.
        return bind(inflater.inflate(R.layout.item_news_notice, parent, false));
    }

    @NonNull
    public static ForecastBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported.
        int id;
        missingId: {
            id = R.id.action_open;
            TextView actionOpen = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (actionOpen == null) {
                break missingId;
            }

            // These remaining lookups also decide success: a missing barrier, image, title or
            // source name still makes bind throw.
            id = R.id.barrier;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.news_image;
            ShapeableImageView newsImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (newsImage == null) {
                break missingId;
            }

            id = R.id.news_title;
            TextView newsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (newsTitle == null) {
                break missingId;
            }

            id = R.id.source_name;
            TextView sourceName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sourceName == null) {
                break missingId;
            }

            // Only the root and actionOpen are handed on, and the root must be a ConstraintLayout
            // for the cast.
            return new ForecastBinding((ConstraintLayout) rootView, actionOpen);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ForecastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens only after bind has succeeded, so a layout with a missing child never
        // reaches parent. parent must be non-null when attachToParent is true.
        ForecastBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
