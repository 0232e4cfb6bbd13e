/*
 * Binds the offline settings screen: a radio group, two switches, a bottom view and a download
 * button taken from the inflated activity_offline_setting tree. inflate builds the tree and passes
 * the root to bind. bind resolves all five children in a fixed order and throws if any is absent,
 * naming the first one missing.
 */
package app.ui.binding;

import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.RadioGroup;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the activity_offline_setting layout.
 */
public final class ActivityOfflineSettingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final SwitchCompat swRead;

    @NonNull
    public final SwitchCompat swWifi;

    /**
     * Typed only as View, so callers get just the View API unless they cast.
     */
    @NonNull
    public final View viewBottom;

    @NonNull
    public final TextView btnDownload;

    /**
     * Assigns the views unchecked; only bind guarantees that each was found.
     */
    public ActivityOfflineSettingBinding(@NonNull LinearLayout rootView,
            @NonNull RadioGroup radioGroup,
            @NonNull SwitchCompat swRead,
            @NonNull SwitchCompat swWifi,
            @NonNull View viewBottom,
            @NonNull TextView btnDownload) {
        this.rootView = rootView;
        this.radioGroup = radioGroup;
        this.swRead = swRead;
        this.swWifi = swWifi;
        this.viewBottom = viewBottom;
        this.btnDownload = btnDownload;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOfflineSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOfflineSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false still lets the parent supply layout params; attachToParent true
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_offline_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOfflineSettingBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // With sw_wifi absent, radio_group and sw_read are found, id is R.id.sw_wifi at the break,
        // and view_bottom and btn_download are never searched.
        missingId: {
            id = R.id.radio_group;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.sw_read;
            // The result is cast to SwitchCompat on assignment, so a view with this ID of another
            // class throws ClassCastException before the null check.
            SwitchCompat swRead = ViewBindings.findChildViewById(rootView, id);
            if (swRead == null) {
                break missingId;
            }

            id = R.id.sw_wifi;
            SwitchCompat swWifi = ViewBindings.findChildViewById(rootView, id);
            if (swWifi == null) {
                break missingId;
            }

            id = R.id.view_bottom;
            View viewBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewBottom == null) {
                break missingId;
            }
            id = R.id.btn_download;
            TextView btnDownload = ViewBindings.findChildViewById(rootView, id);
            if (btnDownload == null) {
                break missingId;
            }


            // The LinearLayout cast requires the layout root to be a LinearLayout; any other root
            // type throws ClassCastException.
            return new ActivityOfflineSettingBinding((LinearLayout) rootView, radioGroup,
                    swRead, swWifi, viewBottom, btnDownload);
        }
        // Only reachable through a break, so getResourceName receives one of the R.id values set
        // above and yields a name of the form package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
