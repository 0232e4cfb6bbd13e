/*
 * Binds the calendar_permission layout: a root LinearLayout with a description TextView, a content
 * LinearLayout and a close ImageView. Instances come from inflate or bind. bind finds each child
 * below the root in a fixed order and throws on the first one that is absent, so a returned
 * binding holds all three views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the calendar_permission layout.
 */
public final class CalendarPermissionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final LinearLayout clContent;

    @NonNull
    public final ImageView ivClose;

    public CalendarPermissionBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvDes,
            @NonNull LinearLayout clContent,
            @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.tvDes = tvDes;
        this.clContent = clContent;
        this.ivClose = ivClose;
    }

    /**
     * Returns the root that bind received, not the parent given to inflate.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalendarPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the layout root, not the parent, reaches bind. A non-null
        // parent is needed whenever attachToParent is true.
        View root = inflater.inflate(R.layout.calendar_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarPermissionBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            // tv_des is checked first, so if several views are missing, only tv_des is named in
            // the exception.
            id = R.id.tv_des;
            TextView tvDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.cl_content;
            LinearLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a LinearLayout; any other root type
            // throws ClassCastException here.
            return new CalendarPermissionBinding((LinearLayout) rootView, tvDes, clContent, ivClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
