/*
 * Wraps the inflated item_election_cartogram layout. The LinearLayout root has five required
 * children: two TextViews, a ConstraintLayout flRoot, and two Guidelines startGuideline and
 * endGuideline. inflate builds the view tree and hands the root to bind. bind looks the children
 * up in a fixed order and builds the binding when all five exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the item_election_cartogram layout: a source's name, its total and the vote bar
 * (two guidelines split it at the Democratic and Republican shares).
 */
public final class ItemElectionCartogramBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView sourceText;

    @NonNull
    public final TextView titleText;

    /**
     * A ConstraintLayout, so views placed inside it can be constrained to the two guidelines
     * below.
     */
    @NonNull
    public final ConstraintLayout flRoot;

    /**
     * A Guideline is a zero-size ConstraintLayout helper. Moving it, for example by changing its
     * guide percent, moves the views constrained to it.
     */
    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Guideline endGuideline;

    /**
     * The arguments are stored without checks; bind is what ensures each one was found.
     */
    public ItemElectionCartogramBinding(@NonNull LinearLayout rootView, @NonNull TextView sourceText,
            @NonNull TextView titleText, @NonNull ConstraintLayout flRoot,
            @NonNull Guideline startGuideline, @NonNull Guideline endGuideline) {
        this.rootView = rootView;
        this.sourceText = sourceText;
        this.titleText = titleText;
        this.flRoot = flRoot;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemElectionCartogramBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemElectionCartogramBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against the parent for layout params but not attached. addView
        // attaches it and needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_election_cartogram, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemElectionCartogramBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // The lookup order is source_text, title_text, fl_root, start_guideline, end_guideline,
        // and id is overwritten before each step. If fl_root and end_guideline are both missing,
        // the break at fl_root makes the error name fl_root.
        missingId: {
            id = R.id.source_text;
            TextView sourceText = ViewBindings.findChildViewById(rootView, id);
            if (sourceText == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.fl_root;
            ConstraintLayout flRoot = ViewBindings.findChildViewById(rootView, id);
            if (flRoot == null) {
                break missingId;
            }

            id = R.id.start_guideline;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = R.id.end_guideline;
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ItemElectionCartogramBinding((LinearLayout) rootView, sourceText, titleText,
                    flRoot, startGuideline, endGuideline);
        }
        // For example, a missing start_guideline gives a message ending in ":id/start_guideline".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
