/*
 * Binds an already-inflated view tree whose root is a ConstraintLayout holding one required text
 * view found under title_view. There is no inflate method here, so the caller inflates the layout
 * and hands its root to bind. bind either returns the binding or throws with the missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CommentMoreHintBinding implements ViewBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final TextView titleView;

    public CommentMoreHintBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull TextView titleView) {
        this.rootView = rootView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentMoreHintBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of any other type throws
            // ClassCastException even when title_view is present.
            return new CommentMoreHintBinding((ConstraintLayout) rootView, titleView);
        }
        // Reached only when title_view was not found; its resource name becomes part of the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
