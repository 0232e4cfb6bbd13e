/*
 * Binds the video_item layout: a ConstraintLayout root with a cover image, a title, a Lottie
 * animation and a subtitle. inflate loads the layout, attaches it on request and passes the root
 * to bind. bind looks up cover, title, animation and subtitle in that order and builds the binding
 * only when all four exist. Otherwise it throws a NullPointerException that names the first
 * missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * ViewBinding implementation for video item layout.
 */
public final class VideoItemBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout root;
    
    @NonNull
    public final ShapeableImageView cover;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final LottieAnimationView animation;
    @NonNull
    public final AppCompatTextView subtitle;
    
    public VideoItemBinding(@NonNull ConstraintLayout root,
                           @NonNull ShapeableImageView cover,
                           @NonNull AppCompatTextView title,
                           @NonNull LottieAnimationView animation,
                           @NonNull AppCompatTextView subtitle) {
        this.root = root;
        this.cover = cover;
        this.title = title;
        this.animation = animation;
        this.subtitle = subtitle;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against the parent but left detached. A true attachToParent needs a
        // non-null parent and adds the root before bind, so a bind failure leaves it attached.
        View root = inflater.inflate(R.layout.video_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoItemBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // For example, a layout with cover and title but no animation breaks with id equal to
        // R.id.animation, and subtitle is never looked up.
        missingId: {
            id = R.id.cover;
            ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            // title and subtitle are both AppCompatTextView, so only their ids and the
            // constructor's argument order keep them apart.
            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.animation;
            LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
            if (animation == null) {
                break missingId;
            }

            id = R.id.subtitle;
            AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // The cast runs after the four lookups, so a root that is not a ConstraintLayout fails
            // with ClassCastException, not with the missing-id message.
            return new VideoItemBinding((ConstraintLayout) rootView, cover, title, animation,
                    subtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
