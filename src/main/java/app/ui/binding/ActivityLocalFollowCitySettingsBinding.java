/*
 * Inflates the activity_local_follow_city_settings layout, or wraps an inflated copy, and holds
 * typed references to its LinearLayout root and seven child views: two TextViews, two
 * RecyclerViews, one LinearLayout and two views kept as plain View. Both inflate overloads end in
 * bind. bind looks the children up one by one and either returns a binding holding all seven or
 * throws naming the first absent id.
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
 * Binding for the activity_local_follow_city_settings layout.
 */
public final class ActivityLocalFollowCitySettingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView actionSearch;

    @NonNull
    public final RecyclerView followCity;

    /**
     * Typed only as View, so callers get no widget-specific methods without a cast.
     */
    @NonNull
    public final View followTitle;

    @NonNull
    public final RecyclerView followedHistoryCity;

    @NonNull
    public final View history;

    @NonNull
    public final LinearLayout llLocation;

    @NonNull
    public final TextView tvCurCityName;

    /**
     * The eight arguments are assigned without checks; bind is the path that confirms each one
     * exists first.
     */
    public ActivityLocalFollowCitySettingsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView actionSearch,
            @NonNull RecyclerView followCity,
            @NonNull View followTitle,
            @NonNull RecyclerView followedHistoryCity,
            @NonNull View history,
            @NonNull LinearLayout llLocation,
            @NonNull TextView tvCurCityName) {
        this.rootView = rootView;
        this.actionSearch = actionSearch;
        this.followCity = followCity;
        this.followTitle = followTitle;
        this.followedHistoryCity = followedHistoryCity;
        this.history = history;
        this.llLocation = llLocation;
        this.tvCurCityName = tvCurCityName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLocalFollowCitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLocalFollowCitySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the root; addView does when asked, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.activity_local_follow_city_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLocalFollowCitySettingsBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Searches follow a fixed order from action_search to tv_cur_city_name and stop at the
        // first miss. For example, if follow_city and history are both absent, id still holds
        // follow_city when the block is left, so only follow_city is reported.
        missingId: {
            id = R.id.action_search;
            TextView actionSearch = ViewBindings.findChildViewById(rootView, id);
            if (actionSearch == null) {
                break missingId;
            }

            id = R.id.follow_city;
            RecyclerView followCity = ViewBindings.findChildViewById(rootView, id);
            if (followCity == null) {
                break missingId;
            }

            id = R.id.follow_title;
            // Looked up as a plain View, so this check passes whatever widget type carries the id.
            View followTitle = ViewBindings.findChildViewById(rootView, id);
            if (followTitle == null) {
                break missingId;
            }

            id = R.id.followed_history_city;
            RecyclerView followedHistoryCity = ViewBindings.findChildViewById(rootView, id);
            if (followedHistoryCity == null) {
                break missingId;
            }

            id = R.id.history;
            View history = ViewBindings.findChildViewById(rootView, id);
            if (history == null) {
                break missingId;
            }

            id = R.id.ll_location;
            // findChildViewById is generic, so the result is cast to LinearLayout on assignment,
            // and a view of another type with this id throws ClassCastException.
            LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
            if (llLocation == null) {
                break missingId;
            }

            id = R.id.tv_cur_city_name;
            TextView tvCurCityName = ViewBindings.findChildViewById(rootView, id);
            if (tvCurCityName == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout for this cast to succeed.
            return new ActivityLocalFollowCitySettingsBinding((LinearLayout) rootView,
                    actionSearch, followCity, followTitle, followedHistoryCity, history,
                    llLocation, tvCurCityName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
