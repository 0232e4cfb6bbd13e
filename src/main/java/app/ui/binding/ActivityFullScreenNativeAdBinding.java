/*
 * Binds the activity_full_screen_native_ad layout: inflate builds the tree and passes its root to
 * bind, which requires both a layout and a linear_layout child before building the binding, and
 * the binding then keeps the ConstraintLayout root and linear_layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class ActivityFullScreenNativeAdBinding implements ViewBinding {
    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ConstraintLayout root;

    /**
     * Takes both LinearLayouts that bind finds; only linearLayout is stored, and the layout
     * argument is not kept.
     */
    public ActivityFullScreenNativeAdBinding(@NonNull ConstraintLayout root,
            @NonNull LinearLayout layout, @NonNull LinearLayout linearLayout) {
        this.root = root;
        this.linearLayout = linearLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityFullScreenNativeAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent throws at addView, because the null parent is
        // handled only by inflate.
        View root = inflater.inflate(R.layout.activity_full_screen_native_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFullScreenNativeAdBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // id holds the id being searched, so the message after the block names the first child not
        // found; layout is checked before linear_layout.
        missingId: {
            id = R.id.layout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.linear_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            return new ActivityFullScreenNativeAdBinding((ConstraintLayout) rootView, layout,
                    linearLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
