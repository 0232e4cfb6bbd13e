/*
 * Wraps the item_top_news_detail_history_today layout, a LinearLayout root with a single TextView.
 * The inflate overloads inflate the layout, optionally attach it to a parent, and pass the root to
 * bind. bind looks up the TextView and returns a binding, or throws a NullPointerException naming
 * the ID when it is absent.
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
 * Binding for the item_top_news_detail_history_today layout.
 */
public final class ItemTopNewsDetailHistoryTodayBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvDayTime;

    public ItemTopNewsDetailHistoryTodayBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvDayTime) {
        this.rootView = rootView;
        this.tvDayTime = tvDayTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTopNewsDetailHistoryTodayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root carries no container layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopNewsDetailHistoryTodayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets layout params resolve while false keeps the root as the return
        // value; attaching is done by hand, and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_top_news_detail_history_today, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTopNewsDetailHistoryTodayBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Uses the same labeled block as the multi-view bindings even though there is one lookup:
        // a failure breaks to the throw below.
        missingId: {
            id = R.id.tv_day_time;
            TextView tvDayTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDayTime == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root; any other type throws ClassCastException.
            return new ItemTopNewsDetailHistoryTodayBinding((LinearLayout) rootView, tvDayTime);
        }
        // The message gives the ID as package:id/tv_day_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
