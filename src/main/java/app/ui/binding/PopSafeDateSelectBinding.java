/*
 * Wraps the tree inflated from pop_safe_date_select: a LinearLayout root holding three TextViews.
 * Both inflate overloads inflate the layout and pass its root to bind. bind looks the TextViews up
 * by id in a fixed order and builds the binding only when all three are found, otherwise it throws
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the pop_safe_date_select layout.
 */
public final class PopSafeDateSelectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvType30Day;

    @NonNull
    public final TextView tvType7Day;

    @NonNull
    public final TextView tvTypeYtd;

    /**
     * All three children are TextView, so a wrong argument order still compiles; bind passes
     * 30-day, 7-day, then Ytd, matching its lookups.
     */
    public PopSafeDateSelectBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvType30Day,
            @NonNull TextView tvType7Day,
            @NonNull TextView tvTypeYtd) {
        this.rootView = rootView;
        this.tvType30Day = tvType30Day;
        this.tvType7Day = tvType7Day;
        this.tvTypeYtd = tvTypeYtd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopSafeDateSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopSafeDateSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; addView attaches the view when attachToParent is
        // true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.pop_safe_date_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopSafeDateSelectBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // A lookup that returns null breaks out with id still set to that child's id. If
        // tv_type_30_day is found but tv_type_7_day is not, tv_type_ytd is never looked up and the
        // message ends in ":id/tv_type_7_day".
        missingId: {
            id = R.id.tv_type_30_day;
            TextView tvType30Day = ViewBindings.findChildViewById(rootView, id);
            if (tvType30Day == null) {
                break missingId;
            }

            id = R.id.tv_type_7_day;
            TextView tvType7Day = ViewBindings.findChildViewById(rootView, id);
            if (tvType7Day == null) {
                break missingId;
            }

            id = R.id.tv_type_ytd;
            TextView tvTypeYtd = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeYtd == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root of the inflated layout is not a
            // LinearLayout.
            return new PopSafeDateSelectBinding((LinearLayout) rootView, tvType30Day,
                    tvType7Day, tvTypeYtd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
