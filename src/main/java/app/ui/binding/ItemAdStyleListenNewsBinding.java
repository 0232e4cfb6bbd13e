/*
 * Wraps the inflated item_ad_style_listen_news layout: a LinearLayout root with one required
 * FrameLayout child, layoutAd. inflate builds the view tree and passes it to bind. bind rejects a
 * null root, finds layoutAd, and throws a NullPointerException naming the id if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the item_ad_style_listen_news layout.
 */
public final class ItemAdStyleListenNewsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The one bound child; it is non-null in any binding that bind returns.
     */
    @NonNull
    public final FrameLayout layoutAd;

    public ItemAdStyleListenNewsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout layoutAd) {
        this.rootView = rootView;
        this.layoutAd = layoutAd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAdStyleListenNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAdStyleListenNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so layout params come from the parent without
        // attaching. addView then attaches and needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_ad_style_listen_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAdStyleListenNewsBinding bind(@NonNull View rootView) {
        // A null root fails here with the message "rootView", before any lookup or cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // findChildViewById returns null when no matching view exists under the root, which the
        // next check turns into an error.
        FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, R.id.layout_ad);
        if (layoutAd == null) {
            // The resource name is resolved only on this failure path, giving a message ending in
            // ":id/layout_ad".
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.layout_ad)));
        }
        return new ItemAdStyleListenNewsBinding((LinearLayout) rootView, layoutAd);
    }
}
