/*
 * Binds the main activity layout: a constraint root with a bottom navigation bar, a back icon, a
 * fragment container, a bottom bar and a view found by the root_layout ID. The one-argument
 * inflate passes no parent, so the root carries no container layout params. The three-argument one
 * inflates activity_main and hands its top view to bind. bind resolves the five children in order
 * before building the binding, and any missing ID stops construction with an exception that names
 * it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class MainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNav;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ConstraintLayout bottomBar;

    /**
     * A child found under rootView, not the root itself; getRoot returns rootView.
     */
    @NonNull
    public final View rootLayout;

    public MainBinding(@NonNull ConstraintLayout rootView,
        @NonNull BottomNavigationView bottomNav, @NonNull AppCompatImageView backIcon,
        @NonNull FrameLayout fragmentContainer,
        @NonNull ConstraintLayout bottomBar,
        @NonNull View rootLayout) {
        this.rootView = rootView;
        this.bottomNav = bottomNav;
        this.backIcon = backIcon;
        this.fragmentContainer = fragmentContainer;
        this.bottomBar = bottomBar;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching returns the layout's own root, which bind
        // needs for its ConstraintLayout cast.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            id = R.id.bottom_nav;
            BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
            if (bottomNav == null) {
                break missingId;
            }

            id = R.id.back_icon;
            AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.bottom_bar;
            ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            // The lookup searches under rootView, so root_layout must be a descendant; an ID
            // placed on the top element itself would not be found here.
            id = R.id.root_layout;
            View rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            // Reached only when all five lookups returned views; the cast fails if activity_main's
            // top element is not a ConstraintLayout.
            return new MainBinding((ConstraintLayout) rootView, bottomNav, backIcon,
                    fragmentContainer,
                    bottomBar, rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
