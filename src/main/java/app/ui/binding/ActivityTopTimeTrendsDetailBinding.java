/*
 * Binds the activity_top_time_trends_detail layout: a LinearLayout root with three required
 * children, a RecyclerView, a LinearLayout and a TextView. Both inflate overloads end in bind,
 * which looks the children up in that order and throws NullPointerException naming the first one
 * it cannot find.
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
 * Binding for the activity_top_time_trends_detail layout.
 */
public final class ActivityTopTimeTrendsDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView listTimeTrends;

    @NonNull
    public final LinearLayout llType;

    @NonNull
    public final TextView tvCurType;

    /**
     * Stores the views unchecked. rootView and llType share a type, so swapping them compiles but
     * binds the wrong views.
     */
    public ActivityTopTimeTrendsDetailBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView listTimeTrends,
            @NonNull LinearLayout llType,
            @NonNull TextView tvCurType) {
        this.rootView = rootView;
        this.listTimeTrends = listTimeTrends;
        this.llType = llType;
        this.tvCurType = tvCurType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTopTimeTrendsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTopTimeTrendsDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflation keeps the root as the result while parent still shapes its layout
        // params. A true attachToParent then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_top_time_trends_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTopTimeTrendsDetailBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Each id assignment precedes its lookup, so a break leaves id on the child that failed.
        missingId: {
            // Example: if list_time_trends and ll_type are found but tv_cur_type is not, the third
            // check breaks with id set to tv_cur_type, and the message ends with its full name in
            // package:id/tv_cur_type form.
            id = R.id.list_time_trends;
            RecyclerView listTimeTrends = ViewBindings.findChildViewById(rootView, id);
            if (listTimeTrends == null) {
                break missingId;
            }

            id = R.id.ll_type;
            LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
            if (llType == null) {
                break missingId;
            }

            id = R.id.tv_cur_type;
            TextView tvCurType = ViewBindings.findChildViewById(rootView, id);
            if (tvCurType == null) {
                break missingId;
            }

            // Reached only when all three lookups returned views; a non-LinearLayout root throws
            // ClassCastException on the cast.
            return new ActivityTopTimeTrendsDetailBinding((LinearLayout) rootView,
                    listTimeTrends, llType, tvCurType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
