/*
 * Holds the root of the inflated activity_prida_nex layout, a LinearLayout with no bound children;
 * both inflate overloads create the view tree and pass it to bind, which rejects null and casts
 * the root.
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
 * Binding for the activity_prida_nex layout.
 */
public final class ActivityPridaNexBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ActivityPridaNexBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPridaNexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPridaNexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; attaching is done by hand
        // below, so attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_prida_nex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A null root is rejected first with a NullPointerException naming the parameter; a root that
     * is not a LinearLayout then fails the cast with a ClassCastException.
     */
    @NonNull
    public static ActivityPridaNexBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActivityPridaNexBinding((LinearLayout) rootView);
    }
}
