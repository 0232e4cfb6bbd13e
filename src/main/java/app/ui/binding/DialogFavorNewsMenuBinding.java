/*
 * Provides fields for the LinearLayout root of the dialog_favor_news_menu layout and three
 * children: rate_layout, menu_share and menu_delete. The inflate overloads create the view tree
 * and finish in bind. bind finds the three children in that order and fails on the first absent
 * one with a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the dialog_favor_news_menu layout.
 */
public final class DialogFavorNewsMenuBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout rateLayout;

    @NonNull
    public final TextView menuShare;

    @NonNull
    public final TextView menuDelete;

    /**
     * Stores the arguments unchecked; bind is the path that guarantees they were found.
     */
    public DialogFavorNewsMenuBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout rateLayout,
            @NonNull TextView menuShare,
            @NonNull TextView menuDelete) {
        this.rootView = rootView;
        this.rateLayout = rateLayout;
        this.menuShare = menuShare;
        this.menuDelete = menuDelete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFavorNewsMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so nothing is attached and no parent layout params apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFavorNewsMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so bind always receives the menu's own root.
        View root = inflater.inflate(R.layout.dialog_favor_news_menu, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when asked to attach to a null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFavorNewsMenuBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // If rate_layout is missing, the first lookup breaks out at once and the later ids are
        // never searched.
        missingId: {
            id = R.id.rate_layout;
            LinearLayout rateLayout = ViewBindings.findChildViewById(rootView, id);
            if (rateLayout == null) {
                break missingId;
            }

            id = R.id.menu_share;
            TextView menuShare = ViewBindings.findChildViewById(rootView, id);
            if (menuShare == null) {
                break missingId;
            }

            id = R.id.menu_delete;
            TextView menuDelete = ViewBindings.findChildViewById(rootView, id);
            if (menuDelete == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new DialogFavorNewsMenuBinding((LinearLayout) rootView, rateLayout, menuShare, menuDelete);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
