package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBinding;

/**
 * Main shell: a bottom navigation bar, a back icon and a frame layout named fragmentContainer.
 * getRoot returns the constraint layout given as rootView.
 */
public final class MainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNav;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final FrameLayout fragmentContainer;

    public MainBinding(@NonNull ConstraintLayout rootView,
        @NonNull BottomNavigationView bottomNav, @NonNull AppCompatImageView backIcon,
        @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.bottomNav = bottomNav;
        this.backIcon = backIcon;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
