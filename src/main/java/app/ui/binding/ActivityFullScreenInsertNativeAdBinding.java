/*
 * Binds the activity_full_screen_insert_native_ad layout to typed fields. inflate builds the view
 * tree and hands its root to bind, which looks up the card, linear layout, close button and ad
 * frame, and throws a named error if any of them is absent. The constructor takes only the root,
 * card and linear layout; bind sets actionClose and layoutAd afterwards, so a binding built
 * directly with the constructor leaves those two fields null until they are assigned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class ActivityFullScreenInsertNativeAdBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ConstraintLayout root;

    /** The close button and the frame the native ad is shown in (set by bind). */
    @NonNull
    public ImageView actionClose;

    @NonNull
    public FrameLayout layoutAd;

    public ActivityFullScreenInsertNativeAdBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialCardView card, @NonNull LinearLayout linearLayout) {
        this.root = root;
        this.card = card;
        this.linearLayout = linearLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityFullScreenInsertNativeAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent so the root gets that parent's layout params, but does not
        // attach here; attaching is the addView step below, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_full_screen_insert_native_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFullScreenInsertNativeAdBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Each lookup stores its id in id before searching, so when break leaves the block, id
        // names exactly the view that was missing; views are searched in the order card,
        // linear_layout, action_close, layout_ad.
        missingId: {
            id = R.id.card;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.linear_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.action_close;
            ImageView actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) {
                break missingId;
            }

            id = R.id.layout_ad;
            FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
            if (layoutAd == null) {
                break missingId;
            }

            // The cast needs the inflated root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            ActivityFullScreenInsertNativeAdBinding binding =
                    new ActivityFullScreenInsertNativeAdBinding((ConstraintLayout) rootView,
                    card, linearLayout);
            binding.actionClose = actionClose;
            binding.layoutAd = layoutAd;
            return binding;
        }
        // getResourceName gives the full package:type/name form, ending in id/action_close when
        // the close button is the view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
