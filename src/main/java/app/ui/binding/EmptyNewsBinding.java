/*
 * Binds the empty_news layout, exposing its LinearLayout root and one AppCompatImageView. inflate
 * creates the tree and calls bind, which has a single lookup and throws if that view is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the empty_news layout.
 */
public final class EmptyNewsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The only child this binding checks for; other views in the layout are not referenced.
     */
    @NonNull
    public final AppCompatImageView image;

    public EmptyNewsBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attach set to false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so root is the layout root; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.empty_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyNewsBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // With only one required child, a break here always means the image id was not found.
        missingId: {
            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // Fails with a ClassCastException if the layout root is not a LinearLayout.
            return new EmptyNewsBinding((LinearLayout) rootView, image);
        }
        // Looks up the resource name of the image id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
