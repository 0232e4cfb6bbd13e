/*
 * Keeps direct references to the views of the item_election_schedule layout so callers can reach
 * them without repeated lookups. Both inflate overloads build the view tree and pass it to bind.
 * bind finds seven required children under the root, casts the root to LinearLayout and stores
 * everything in final fields. bind can also be called on its own for a tree inflated elsewhere. A
 * tree that lacks any required child never yields an instance; bind throws instead.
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
import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the item_election_schedule layout.
 */
public final class ItemElectionScheduleBinding implements ViewBinding {
    /**
     * Root of the inflated tree; getRoot returns this same object, typed as LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialCardView blueCard;

    @NonNull
    public final TextView btnAlarm;

    @NonNull
    public final MaterialCardView redCard;

    /** The schedule's month, day(s), title and description. */
    @NonNull
    public final TextView time;

    @NonNull
    public final TextView day;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView desc;

    /**
     * Stores views that were already found, without checking them; bind is the path that confirms
     * every child exists before calling this.
     */
    public ItemElectionScheduleBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialCardView blueCard,
            @NonNull TextView btnAlarm,
            @NonNull MaterialCardView redCard, @NonNull TextView time, @NonNull TextView day,
            @NonNull TextView title, @NonNull TextView desc) {
        this.rootView = rootView;
        this.blueCard = blueCard;
        this.btnAlarm = btnAlarm;
        this.redCard = redCard;
        this.time = time;
        this.day = day;
        this.title = title;
        this.desc = desc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemElectionScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root's layout_ attributes from the layout
        // file are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemElectionScheduleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, so the inflater only uses parent to build the
        // root's LayoutParams, and the addView below does the attaching; with attachToParent true
        // a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.item_election_schedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemElectionScheduleBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Each step writes its ID into id before the lookup, so a break leaves id naming the view
        // that was not found. If every lookup succeeds, the return leaves the method and the code
        // after the block never runs. For example, if btn_alarm is absent, id equals
        // R.id.btn_alarm and red_card onward are never searched.
        missingId: {
            id = R.id.blue_card;
            // findChildViewById is generic, so its result is cast to MaterialCardView on
            // assignment; a view of another type under this ID throws ClassCastException rather
            // than breaking out.
            MaterialCardView blueCard = ViewBindings.findChildViewById(rootView, id);
            if (blueCard == null) {
                break missingId;
            }

            id = R.id.btn_alarm;
            TextView btnAlarm = ViewBindings.findChildViewById(rootView, id);
            if (btnAlarm == null) {
                break missingId;
            }

            id = R.id.red_card;
            MaterialCardView redCard = ViewBindings.findChildViewById(rootView, id);
            if (redCard == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.day;
            TextView day = ViewBindings.findChildViewById(rootView, id);
            if (day == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout, or this cast throws ClassCastException even
            // after all children were found.
            return new ItemElectionScheduleBinding((LinearLayout) rootView, blueCard, btnAlarm,
                    redCard, time, day, title, desc);
        }
        // getResourceName yields the full package:type/entry name of the failing ID, which becomes
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
