/*
 * Inflates the item_ad_style_small layout and requires four children under a ConstraintLayout
 * root, of which three are kept. Lookup and inflation happen together in the two-argument inflate;
 * the three-argument overload calls it and may then attach the result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.jp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAdStyleSmallBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout layoutAd;

    @NonNull
    public final View line;

    @NonNull
    public final View smallLine;

    public ItemAdStyleSmallBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout layoutAd, @NonNull View line, @NonNull View smallLine) {
        this.rootView = rootView;
        this.layoutAd = layoutAd;
        this.line = line;
        this.smallLine = smallLine;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAdStyleSmallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // With attachToRoot false, the returned view is the layout root itself, which is what the
        // lookups search under.
        View rootView = inflater.inflate(R.layout.item_ad_style_small, parent, false);
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            id = R.id.layout_ad;
            LinearLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
            if (layoutAd == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            // line_barrier must exist for binding to succeed, yet it is discarded after the check
            // and has no field.
            id = R.id.line_barrier;
            Barrier lineBarrier = ViewBindings.findChildViewById(rootView, id);
            if (lineBarrier == null) {
                break missingId;
            }

            id = R.id.small_line;
            View smallLine = ViewBindings.findChildViewById(rootView, id);
            if (smallLine == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only after all four checks; another root type
            // throws ClassCastException.
            return new ItemAdStyleSmallBinding((ConstraintLayout) rootView, layoutAd, line,
                    smallLine);
        }
        // A layout lacking small_line fails at the last step, with a message ending in
        // id/small_line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemAdStyleSmallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Any missing-view exception comes from this call, before attaching, so nothing is added
        // to parent on failure.
        ItemAdStyleSmallBinding binding = inflate(inflater, parent);
        // attachToParent true requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
