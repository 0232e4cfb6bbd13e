/*
 * Binds the activity_video_detail layout: a LinearLayout root with one required image view under
 * iv_back. Both inflate overloads end in bind, which returns the binding or throws
 * NullPointerException naming iv_back when that child is absent.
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
 * Binding for the activity_video_detail layout.
 */
public final class ActivityVideoDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * bind requires the view under iv_back to be an AppCompatImageView; another class throws
     * ClassCastException at the lookup.
     */
    @NonNull
    public final AppCompatImageView ivBack;

    public ActivityVideoDetailBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivBack) {
        this.rootView = rootView;
        this.ivBack = ivBack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent adds the root by hand after inflating, so it needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            // This is the only lookup, so a break always leaves id equal to iv_back's id.
            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityVideoDetailBinding((LinearLayout) rootView, ivBack);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
