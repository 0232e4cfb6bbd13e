/*
 * Binds the schedule_item layout: a ConstraintLayout root whose bind requires text, two dividers,
 * time, desc and schedule_name children. The constructor receives all of them but stores only the
 * dividers, desc and scheduleName, so text and time are required by bind but have no field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class ScheduleItemBinding implements ViewBinding {
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView scheduleName;

    /**
     * The argument order matches bind's lookup order: text, divider1, divider2, time, desc,
     * scheduleName.
     */
    public ScheduleItemBinding(@NonNull ConstraintLayout root, @NonNull TextView text,
            @NonNull View divider1, @NonNull View divider2, @NonNull TextView time,
            @NonNull TextView desc,
            @NonNull TextView scheduleName) {
        this.root = root;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.desc = desc;
        this.scheduleName = scheduleName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives layout params only; attaching is the addView below, which needs parent
        // non-null.
        View root = inflater.inflate(R.layout.schedule_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScheduleItemBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // id is set before each of the six searches; for instance, a layout lacking desc passes
        // text, both dividers and time, then breaks with id on desc.
        missingId: {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Dividers are typed as plain View, so any view class under divider_1 and divider_2 is
            // accepted.
            id = R.id.divider_1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider_2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.schedule_name;
            TextView scheduleName = ViewBindings.findChildViewById(rootView, id);
            if (scheduleName == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new ScheduleItemBinding((ConstraintLayout) rootView, text, divider1,
                    divider2, time,
                    desc, scheduleName);
        }
        // Reachable only through a break, so id is the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
