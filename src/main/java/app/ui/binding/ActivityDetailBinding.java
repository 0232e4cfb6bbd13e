/*
 * Gives typed access to the views of an already inflated detail screen. bind looks up four
 * required children below a ConstraintLayout root in a fixed order and passes them, with the root,
 * to the constructor. If a child is absent, it throws and names the first one it could not find.
 * The fields are final and set once, so a binding reflects the tree it was bound to.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.telrenia.android.localnews.widget.LikeShareView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class ActivityDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView container;

    /**
     * Found by like_share_layout, a different id from the like_share_view used for likeShareView,
     * so the two fields hold separate views.
     */
    @NonNull
    public final LikeShareView likeShareLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LikeShareView likeShareView;

    public ActivityDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView container, @NonNull LikeShareView likeShareLayout,
            @NonNull ProgressBar progressBar,
            @NonNull LikeShareView likeShareView) {
        this.rootView = rootView;
        this.container = container;
        this.likeShareLayout = likeShareLayout;
        this.progressBar = progressBar;
        this.likeShareView = likeShareView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDetailBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Each step assigns id before its lookup, so breaking out leaves id set to the failing
        // view's id, and steps after the first failure never run.
        missingId: {
            id = R.id.container;
            FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.like_share_layout;
            LikeShareView likeShareLayout = ViewBindings.findChildViewById(rootView, id);
            if (likeShareLayout == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.like_share_view;
            LikeShareView likeShareView = ViewBindings.findChildViewById(rootView, id);
            if (likeShareView == null) {
                break missingId;
            }

            // The root is cast only once every child is found; a root that is not a
            // ConstraintLayout throws ClassCastException instead of the missing-view error.
            return new ActivityDetailBinding((ConstraintLayout) rootView, container,
                    likeShareLayout, progressBar,
                    likeShareView);
        }
        // getResourceName returns the full package:id/entry form, so a missing progress bar yields
        // a message ending in id/progress_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
