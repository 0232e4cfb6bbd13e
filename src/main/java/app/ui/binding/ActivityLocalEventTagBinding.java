/*
 * Inflates the activity_local_event_tag layout, or wraps an inflated copy, and holds its
 * LinearLayout root, the TextView action_search and the RecyclerView event_list. Both inflate
 * overloads finish in bind, so every binding returned has found both children.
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
 * Binding for the activity_local_event_tag layout.
 */
public final class ActivityLocalEventTagBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView actionSearch;

    @NonNull
    public final RecyclerView eventList;

    /**
     * Stores the references unchecked; bind verifies them before calling this.
     */
    public ActivityLocalEventTagBinding(@NonNull LinearLayout rootView,
            @NonNull TextView actionSearch,
            @NonNull RecyclerView eventList) {
        this.rootView = rootView;
        this.actionSearch = actionSearch;
        this.eventList = eventList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLocalEventTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLocalEventTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the root. addView attaches on request, and parent must then
        // be non-null.
        View root = inflater.inflate(R.layout.activity_local_event_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLocalEventTagBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // action_search is searched first, then event_list, and a break leaves id at whichever
        // search failed. With action_search present and event_list absent, the message names
        // event_list.
        missingId: {
            id = R.id.action_search;
            // findChildViewById searches the children of rootView, not rootView itself.
            TextView actionSearch = ViewBindings.findChildViewById(rootView, id);
            if (actionSearch == null) {
                break missingId;
            }

            id = R.id.event_list;
            RecyclerView eventList = ViewBindings.findChildViewById(rootView, id);
            if (eventList == null) {
                break missingId;
            }

            // Throws ClassCastException here if the root is not a LinearLayout.
            return new ActivityLocalEventTagBinding((LinearLayout) rootView, actionSearch,
                    eventList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
