/*
 * Binds the activity_top_daily_trends_detail layout: a LinearLayout root with one required
 * RecyclerView under list_daily_trends. bind first rejects a null root, then looks that child up
 * and throws NullPointerException naming it when absent. Both inflate overloads end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the activity_top_daily_trends_detail layout.
 */
public final class ActivityTopDailyTrendsDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind requires it to be a LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    /** The trend keywords with their news. */
    @NonNull
    public final RecyclerView listDailyTrends;

    public ActivityTopDailyTrendsDetailBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView listDailyTrends) {
        this.rootView = rootView;
        this.listDailyTrends = listDailyTrends;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTopDailyTrendsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTopDailyTrendsDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then added by hand if attachToParent is true, so parent must be
        // non-null in that case.
        View root = inflater.inflate(R.layout.activity_top_daily_trends_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTopDailyTrendsDetailBinding bind(@NonNull View rootView) {
        // Rejects a null root with a message naming the parameter before findChildViewById or
        // getResources is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // With a single child, the id constant is used directly for both the lookup and the
        // message below. A view of another class here throws ClassCastException.
        RecyclerView listDailyTrends = ViewBindings.findChildViewById(rootView, R.id.list_daily_trends);
        if (listDailyTrends == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.list_daily_trends)));
        }
        // Reached only when the list was found.
        return new ActivityTopDailyTrendsDetailBinding((LinearLayout) rootView, listDailyTrends);
    }
}
