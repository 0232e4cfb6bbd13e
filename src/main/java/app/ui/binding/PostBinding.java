/*
 * Binds the post layout, holding its LinearLayout root and one required AppCompatTextView,
 * city_text. Both inflate overloads end in bind. bind looks that child up under the given root and
 * throws a NullPointerException with its resource name if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the post layout.
 */
public final class PostBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * bind guarantees this is non-null. Direct callers of the public constructor must supply a
     * real view themselves.
     */
    @NonNull
    public final AppCompatTextView cityText;

    public PostBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView cityText) {
        this.rootView = rootView;
        this.cityText = cityText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflater from attaching. The root is attached below only when
        // asked, before bind runs.
        View root = inflater.inflate(R.layout.post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            id = R.id.city_text;
            AppCompatTextView cityText = ViewBindings.findChildViewById(rootView, id);
            if (cityText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new PostBinding((LinearLayout) rootView, cityText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
