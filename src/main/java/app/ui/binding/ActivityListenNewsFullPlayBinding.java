/*
 * Gives the activity_listen_news_full_play layout a binding that holds only its LinearLayout root;
 * inflate creates the view and bind checks it.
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
 * Binding for the activity_listen_news_full_play layout.
 */
public final class ActivityListenNewsFullPlayBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ActivityListenNewsFullPlayBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityListenNewsFullPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityListenNewsFullPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent is used for layout parameters only, and the inflater never attaches.
        // Attachment rests on addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_listen_news_full_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityListenNewsFullPlayBinding bind(@NonNull View rootView) {
        // Guards against null explicitly, since the annotation is not enforced; a root that is not
        // a LinearLayout then fails the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActivityListenNewsFullPlayBinding((LinearLayout) rootView);
    }
}
