/*
 * Binds the list_pop layout, whose root is a CardView holding two RecyclerViews found by the ids
 * view and recycler_view. Both inflate overloads go through bind, and the binding keeps the card
 * and the recycler_view list.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class ListPopBinding implements ViewBinding {
    @NonNull
    public final CardView card;

    @NonNull
    public final RecyclerView recyclerView;

    // The list view is accepted but not kept.
    public ListPopBinding(@NonNull CardView card, @NonNull RecyclerView view,
            @NonNull RecyclerView recyclerView) {
        this.card = card;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return card;
    }

    @NonNull
    public static ListPopBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching; the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListPopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the layout params here; attaching is the separate addView step.
        View root = inflater.inflate(R.layout.list_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListPopBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // view must be found before recycler_view is looked up; both are required, so a layout
        // lacking either throws with that id's name.
        missingId: {
            id = R.id.view;
            RecyclerView view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a CardView, or the cast throws ClassCastException.
            return new ListPopBinding((CardView) rootView, view,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
