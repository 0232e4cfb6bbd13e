/*
 * Inflates the region item layout and binds its name text view under a constraint root. The
 * two-argument inflate does the lookups. The three-argument one calls it and then attaches the
 * finished binding's root, so attachment only happens once every lookup has succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.jp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRegionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView name;

    public ItemRegionBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextView name) {
        this.rootView = rootView;
        this.name = name;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRegionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_region, parent, false);
        int id;
        missingId: {
            AppCompatImageView icon;
            id = R.id.icon;
            // The icon lookup runs first, so when both views are absent the exception names icon;
            // the constructed binding keeps only the name view.
            icon = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.icon);
            if (icon != null) {
                id = R.id.name;
                TextView name = (TextView) ViewBindings.findChildViewById(root, R.id.name);
                if (name != null) {
                    return new ItemRegionBinding((ConstraintLayout) root, name);
                }
            }
            break missingId;
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            .concat(missingId));
    }

    @NonNull
    public static ItemRegionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Lookups finish before addView, so a missing child throws without touching parent; a true
        // attachToParent with a null parent throws on addView.
        ItemRegionBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
