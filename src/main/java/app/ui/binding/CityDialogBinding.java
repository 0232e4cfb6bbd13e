/*
 * Builds the city-selection bottom dialog layout and binds its close button, city list and title
 * in one step. There is no separate bind method: the single inflate method does the lookups inline
 * as nested checks and never attaches to the parent. A missing child ends in an exception naming
 * its resource, and the root must be a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.telrenia.android.localnews.jp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CityDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CardView closeButton;

    @NonNull
    public final RecyclerView cityList;

    @NonNull
    public final AppCompatTextView titleText;

    public CityDialogBinding(@NonNull LinearLayout rootView,
        @NonNull CardView closeButton, @NonNull RecyclerView cityList,
        @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.cityList = cityList;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CityDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent) {
        // parent only supplies layout params; the view is never attached here, so the caller must
        // add it.
        View root = inflater.inflate(R.layout.dialog_city_select_bottom, parent, false);
        int id;
        missingId: {
            // id is set before each lookup so that the failure path reports exactly the child that
            // was missing; e.g. if list_view is absent, id still holds list_view when the
            // exception is built.
            id = R.id.action_close;
            CardView close = (CardView) ViewBindings.findChildViewById(root, R.id.action_close);
            if (close != null) {
                id = R.id.list_view;
                RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.list_view);
                if (listView != null) {
                    id = R.id.tv_title;
                    AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tv_title);
                    if (title != null) {
                        return new CityDialogBinding((LinearLayout) root, close, listView, title);
                    }
                }
            }
            // Only reached when some lookup returned null, because full success returns from
            // inside the nested checks.
            break missingId;
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            .concat(missingId));
    }
}
