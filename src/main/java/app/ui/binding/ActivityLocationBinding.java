/*
 * Inflates the activity_location layout, or wraps an inflated copy, and holds its LinearLayout
 * root plus the TextView action_close, the plain View more_city_btn and the RecyclerView
 * rv_city_list. Both inflate overloads finish in bind, which returns a binding only when all three
 * children are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the activity_location layout.
 */
public final class ActivityLocationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView actionClose;

    /**
     * Kept as View, so the widget type behind more_city_btn does not matter to bind.
     */
    @NonNull
    public final View moreCityBtn;

    @NonNull
    public final RecyclerView rvCityList;

    /**
     * Assigns without checks; bind is the path that looks the views up first.
     */
    public ActivityLocationBinding(@NonNull LinearLayout rootView,
            @NonNull TextView actionClose,
            @NonNull View moreCityBtn,
            @NonNull RecyclerView rvCityList) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.moreCityBtn = moreCityBtn;
        this.rvCityList = rvCityList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters. addView attaches the root when requested,
        // and that needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLocationBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // The order is action_close, more_city_btn, rv_city_list, and id always names the lookup
        // under way. So if action_close and rv_city_list both exist but more_city_btn does not,
        // the error names more_city_btn.
        missingId: {
            id = R.id.action_close;
            TextView actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) {
                break missingId;
            }

            id = R.id.more_city_btn;
            View moreCityBtn = ViewBindings.findChildViewById(rootView, id);
            if (moreCityBtn == null) {
                break missingId;
            }

            id = R.id.rv_city_list;
            RecyclerView rvCityList = ViewBindings.findChildViewById(rootView, id);
            if (rvCityList == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ActivityLocationBinding((LinearLayout) rootView, actionClose,
                    moreCityBtn, rvCityList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
