/*
 * Wraps the inflated item_collection layout: a LinearLayout root with a TextView, an
 * AppCompatImageView and a LottieAnimationView, all required. inflate builds the view tree and
 * passes the root to bind. bind finds the three children in a fixed order. It builds the binding
 * only when each is present, and otherwise throws a NullPointerException naming the first one that
 * is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the item_collection layout.
 */
public final class ItemCollectionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView collectionText;

    /**
     * A plain image view; the Lottie view below is a separate child.
     */
    @NonNull
    public final AppCompatImageView ivCollection;

    /**
     * A LottieAnimationView from the Lottie library.
     */
    @NonNull
    public final LottieAnimationView lottieCollection;

    /**
     * The constructor does no checks of its own; bind is what ensures each view was found.
     */
    public ItemCollectionBinding(@NonNull LinearLayout rootView,
            @NonNull TextView collectionText,
            @NonNull AppCompatImageView ivCollection,
            @NonNull LottieAnimationView lottieCollection) {
        this.rootView = rootView;
        this.collectionText = collectionText;
        this.ivCollection = ivCollection;
        this.lottieCollection = lottieCollection;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes the root's layout params without attaching it. The later addView needs
        // a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCollectionBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Lookups run in the order collection_text, iv_collection, lottie_collection, and id is
        // updated before each one. If both iv_collection and lottie_collection are missing, the
        // break at iv_collection makes the error name iv_collection.
        missingId: {
            id = R.id.collection_text;
            TextView collectionText = ViewBindings.findChildViewById(rootView, id);
            if (collectionText == null) {
                break missingId;
            }

            id = R.id.iv_collection;
            AppCompatImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
            if (ivCollection == null) {
                break missingId;
            }

            id = R.id.lottie_collection;
            LottieAnimationView lottieCollection = ViewBindings.findChildViewById(rootView, id);
            if (lottieCollection == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ItemCollectionBinding((LinearLayout) rootView, collectionText,
                    ivCollection, lottieCollection);
        }
        // For example, a missing lottie_collection gives a message ending in
        // ":id/lottie_collection".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
