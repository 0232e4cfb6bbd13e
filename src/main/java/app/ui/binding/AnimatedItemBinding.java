/*
 * Binds the animated_item layout: a RelativeLayout root holding a text view and a Lottie animation
 * view. inflate builds the tree from the layout resource and passes the root to bind. bind
 * resolves text first and then animation, and throws a NullPointerException naming the first id it
 * cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * ViewBinding implementation for animated item layout.
 */
public final class AnimatedItemBinding implements ViewBinding {
    
    @NonNull
    public final RelativeLayout root;
    
    @NonNull
    public final TextView text;
    @NonNull
    public final LottieAnimationView animation;
    
    public AnimatedItemBinding(@NonNull RelativeLayout root, @NonNull TextView text, @NonNull LottieAnimationView animation) {
        this.root = root;
        this.text = text;
        this.animation = animation;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static AnimatedItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added by hand when attachToParent is true. addView
        // runs before bind, so a failed lookup still leaves the view in the parent.
        View root = inflater.inflate(R.layout.animated_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnimatedItemBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.animation;
            LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
            if (animation == null) {
                break missingId;
            }

            // The root is cast without a check, so a view whose root is not a RelativeLayout
            // throws ClassCastException after both lookups succeed.
            return new AnimatedItemBinding((RelativeLayout) rootView, text, animation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
