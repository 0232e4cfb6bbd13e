package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.telrenia.android.localnews.widget.LikeShareView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a fragment container, a like/share bar and a progress bar. Each has its own type, so a
 * misordered constructor call fails to compile rather than binding the wrong view.
 */
public final class ActivityDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView container;

    @NonNull
    public final LikeShareView likeShareLayout;

    @NonNull
    public final ProgressBar progressBar;

    public ActivityDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView container, @NonNull LikeShareView likeShareLayout,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.container = container;
        this.likeShareLayout = likeShareLayout;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
