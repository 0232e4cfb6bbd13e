/*
 * Wraps the root LinearLayout of the view inflated from the notice layout. No children are looked
 * up, so bind accepts any non-null LinearLayout root, whichever layout it was inflated from. Both
 * inflate overloads inflate the layout and return through bind.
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
 * Binding for the notice screen (NoticeActivity: fragment_content holds NoticeFragment); the weather page binds its
 * notice row (weather_notice, also a LinearLayout) with it too.
 */
public final class NoticeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public NoticeBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params only; addView attaches the view when attachToParent is
        // true, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoticeBinding bind(@NonNull View rootView) {
        // A null root throws with the message "rootView"; a root that is not a LinearLayout throws
        // ClassCastException at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new NoticeBinding((LinearLayout) rootView);
    }
}
