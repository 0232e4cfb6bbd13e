/*
 * Binds the dialog_location_choose layout to six final references: the LinearLayout root, a close
 * TextView, two city-name TextViews and two plain Views. inflate builds the view tree and passes
 * it to bind. bind looks up each child by id in a fixed order and returns a binding only when all
 * five are found. The fields never change afterwards.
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
 * Binding for the dialog_location_choose layout.
 */
public final class DialogLocationChooseBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView actionClose;

    @NonNull
    public final TextView cityName1;

    @NonNull
    public final TextView cityName2;

    @NonNull
    public final View itemCity1;

    @NonNull
    public final View itemCity2;

    public DialogLocationChooseBinding(@NonNull LinearLayout rootView,
            @NonNull TextView actionClose,
            @NonNull TextView cityName1,
            @NonNull TextView cityName2,
            @NonNull View itemCity1,
            @NonNull View itemCity2) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.cityName1 = cityName1;
        this.cityName2 = cityName2;
        this.itemCity1 = itemCity1;
        this.itemCity2 = itemCity2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLocationChooseBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the layout_ attributes on the layout's root element are not turned
        // into layout parameters at inflation time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLocationChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here because inflate with true would return the parent rather
        // than the layout's own root, which is what bind must receive. Attaching is then done by
        // hand if asked.
        View root = inflater.inflate(R.layout.dialog_location_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLocationChooseBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Each failed lookup breaks out of this labeled block while id still holds the id just
        // searched. For example, if city_name_1 and item_city_2 are both absent, the lookups stop
        // at city_name_1, and only that id is named in the message.
        missingId: {
            id = R.id.action_close;
            TextView actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) {
                break missingId;
            }

            id = R.id.city_name_1;
            TextView cityName1 = ViewBindings.findChildViewById(rootView, id);
            if (cityName1 == null) {
                break missingId;
            }

            id = R.id.city_name_2;
            TextView cityName2 = ViewBindings.findChildViewById(rootView, id);
            if (cityName2 == null) {
                break missingId;
            }

            id = R.id.item_city_1;
            View itemCity1 = ViewBindings.findChildViewById(rootView, id);
            if (itemCity1 == null) {
                break missingId;
            }

            id = R.id.item_city_2;
            View itemCity2 = ViewBindings.findChildViewById(rootView, id);
            if (itemCity2 == null) {
                break missingId;
            }

            // The cast happens only after every child is found. A root that is not a LinearLayout
            // therefore throws ClassCastException here rather than the missing-view exception.
            return new DialogLocationChooseBinding((LinearLayout) rootView, actionClose,
                    cityName1, cityName2, itemCity1, itemCity2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
