/*
 * Binds the activity_splash2 layout: a LinearLayout root with one required child under
 * privacy_service. Inflating through either overload ends in bind, which returns the binding or
 * throws NullPointerException naming the missing child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the activity_splash2 layout.
 */
public final class ActivitySplash2Binding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed as plain View, so bind accepts any view class under privacy_service and no
     * ClassCastException can arise from this lookup.
     */
    @NonNull
    public final View privacyService;

    public ActivitySplash2Binding(@NonNull LinearLayout rootView,
            @NonNull View privacyService) {
        this.rootView = rootView;
        this.privacyService = privacyService;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplash2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplash2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while inflating unattached lets it shape the root's layout params. A true
        // attachToParent then needs that parent to be non-null.
        View root = inflater.inflate(R.layout.activity_splash2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplash2Binding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            // A break out of the labeled block skips the return and jumps to the code that builds
            // the message from this id.
            id = R.id.privacy_service;
            View privacyService = ViewBindings.findChildViewById(rootView, id);
            if (privacyService == null) {
                break missingId;
            }

            // Reached only when privacy_service was found; the root cast still throws for a
            // non-LinearLayout root.
            return new ActivitySplash2Binding((LinearLayout) rootView, privacyService);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
