/*
 * Keeps typed references to the views of the view_map_info_window layout: a title, three action
 * text views, two arrow images and a ViewStub, all under a LinearLayout root. The inflate methods
 * build the layout and pass the root to bind. bind also accepts a root that is already inflated.
 * It finds all seven children by id in constructor order and throws on the first one that is
 * absent. The fields are final, so every reference stays fixed for the life of the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the view_map_info_window layout.
 */
public final class ViewMapInfoWindowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView actionSelectDate;

    @NonNull
    public final TextView actionSelectType;

    @NonNull
    public final TextView actionSwitchLocation;

    @NonNull
    public final AppCompatImageView arrowSelectDate;

    @NonNull
    public final AppCompatImageView arrowSelectType;

    @NonNull
    public final TextView title;

    /**
     * This holds the ViewStub itself. After the stub is inflated it leaves the hierarchy, and this
     * field keeps pointing at the detached stub.
     */
    @NonNull
    public final ViewStub vsGuideTip;

    /**
     * Takes the views without checking them. bind is the path that ensures each one exists.
     */
    public ViewMapInfoWindowBinding(@NonNull LinearLayout rootView,
            @NonNull TextView actionSelectDate,
            @NonNull TextView actionSelectType,
            @NonNull TextView actionSwitchLocation,
            @NonNull AppCompatImageView arrowSelectDate,
            @NonNull AppCompatImageView arrowSelectType,
            @NonNull TextView title,
            @NonNull ViewStub vsGuideTip) {
        this.rootView = rootView;
        this.actionSelectDate = actionSelectDate;
        this.actionSelectType = actionSelectType;
        this.actionSwitchLocation = actionSwitchLocation;
        this.arrowSelectDate = arrowSelectDate;
        this.arrowSelectType = arrowSelectType;
        this.title = title;
        this.vsGuideTip = vsGuideTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMapInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the root is inflated without parent-derived layout params and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMapInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Adding the root to it is done separately below,
        // and only when attachToParent is true.
        View root = inflater.inflate(R.layout.view_map_info_window, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMapInfoWindowBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Each lookup records its id first, so the first absent child is the one reported. For
        // example, if both arrows are found but title is not, the exception names the title id.
        missingId: {
            id = R.id.action_select_date;
            TextView actionSelectDate = ViewBindings.findChildViewById(rootView, id);
            if (actionSelectDate == null) {
                break missingId;
            }

            id = R.id.action_select_type;
            TextView actionSelectType = ViewBindings.findChildViewById(rootView, id);
            if (actionSelectType == null) {
                break missingId;
            }

            id = R.id.action_switch_location;
            TextView actionSwitchLocation = ViewBindings.findChildViewById(rootView, id);
            if (actionSwitchLocation == null) {
                break missingId;
            }

            id = R.id.arrow_select_date;
            AppCompatImageView arrowSelectDate = ViewBindings.findChildViewById(rootView, id);
            if (arrowSelectDate == null) {
                break missingId;
            }

            id = R.id.arrow_select_type;
            AppCompatImageView arrowSelectType = ViewBindings.findChildViewById(rootView, id);
            if (arrowSelectType == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.vs_guide_tip;
            // The stub must still be in place when bind runs. A root whose stub was already
            // inflated no longer holds it as a ViewStub.
            ViewStub vsGuideTip = ViewBindings.findChildViewById(rootView, id);
            if (vsGuideTip == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout.
            return new ViewMapInfoWindowBinding((LinearLayout) rootView, actionSelectDate,
                    actionSelectType, actionSwitchLocation, arrowSelectDate,
                    arrowSelectType, title, vsGuideTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
