/*
 * Keeps typed references to the views of the subscribe_sku layout. Either inflate method builds
 * the layout and passes its root to bind, or bind can be called on a root that is already
 * inflated. bind finds the six required children by id, in the same order as the constructor
 * parameters, and throws if any is absent. Every field is final and is set once by the
 * constructor, so a binding always refers to the same views.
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
 * Binding for the subscribe_sku layout.
 */
public final class SubscribeSkuBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView discount;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView originPrice;

    @NonNull
    public final TextView price;

    @NonNull
    public final View topLine;

    /**
     * Stores the views exactly as given. Only bind checks that they exist, so calling the
     * constructor directly skips that check.
     */
    public SubscribeSkuBinding(@NonNull LinearLayout rootView,
            @NonNull TextView desc,
            @NonNull TextView discount,
            @NonNull TextView name,
            @NonNull TextView originPrice,
            @NonNull TextView price,
            @NonNull View topLine) {
        this.rootView = rootView;
        this.desc = desc;
        this.discount = discount;
        this.name = name;
        this.originPrice = originPrice;
        this.price = price;
        this.topLine = topLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscribeSkuBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the inflater has no parent from which to build
        // the root's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubscribeSkuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build the root's layout params from it.
        // The false flag leaves attaching to the addView below, which runs only when asked.
        View root = inflater.inflate(R.layout.subscribe_sku, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubscribeSkuBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Each step stores its id before searching, so breaking out leaves id set to the first
        // missing child. For example, if desc and discount are found but name is not, the
        // exception reports the name id.
        missingId: {
            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.discount;
            TextView discount = ViewBindings.findChildViewById(rootView, id);
            if (discount == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.origin_price;
            TextView originPrice = ViewBindings.findChildViewById(rootView, id);
            if (originPrice == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.top_line;
            View topLine = ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other view type makes this cast throw
            // ClassCastException.
            return new SubscribeSkuBinding((LinearLayout) rootView, desc, discount, name,
                    originPrice, price, topLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
