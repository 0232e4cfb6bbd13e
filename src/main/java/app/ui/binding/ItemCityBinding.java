package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the item_city layout.
 */
public final class ItemCityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView btnLocation;

    @NonNull
    public final EditText etAdmin;

    @NonNull
    public final EditText etCity;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final AppCompatImageView ivLocationWarn;

    @NonNull
    public final LinearLayout llAddCityInfo;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final LinearLayout llHistoryCity;

    @NonNull
    public final View locationLl;

    @NonNull
    public final TextView name;

    @NonNull
    public final ProgressBar pbLocation;

    @NonNull
    public final TextView tvCurrentCity;

    @NonNull
    public final TextView tvHistoryCity;

    @NonNull
    public final TextView tvOnFindTip;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvTitleTip;

    @NonNull
    public final View vHistoryCityLine;

    public ItemCityBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnLocation,
            @NonNull EditText etAdmin,
            @NonNull EditText etCity,
            @NonNull EditText etCode,
            @NonNull AppCompatImageView ivLocationWarn,
            @NonNull LinearLayout llAddCityInfo,
            @NonNull LinearLayout llEmpty,
            @NonNull LinearLayout llHistoryCity,
            @NonNull View locationLl,
            @NonNull TextView name,
            @NonNull ProgressBar pbLocation,
            @NonNull TextView tvCurrentCity,
            @NonNull TextView tvHistoryCity,
            @NonNull TextView tvOnFindTip,
            @NonNull TextView tvSubmit,
            @NonNull TextView tvTitleTip,
            @NonNull View vHistoryCityLine) {
        this.rootView = rootView;
        this.btnLocation = btnLocation;
        this.etAdmin = etAdmin;
        this.etCity = etCity;
        this.etCode = etCode;
        this.ivLocationWarn = ivLocationWarn;
        this.llAddCityInfo = llAddCityInfo;
        this.llEmpty = llEmpty;
        this.llHistoryCity = llHistoryCity;
        this.locationLl = locationLl;
        this.name = name;
        this.pbLocation = pbLocation;
        this.tvCurrentCity = tvCurrentCity;
        this.tvHistoryCity = tvHistoryCity;
        this.tvOnFindTip = tvOnFindTip;
        this.tvSubmit = tvSubmit;
        this.tvTitleTip = tvTitleTip;
        this.vHistoryCityLine = vHistoryCityLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCityBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            id = R.id.btn_location;
            TextView btnLocation = ViewBindings.findChildViewById(rootView, id);
            if (btnLocation == null) {
                break missingId;
            }

            id = R.id.et_admin;
            EditText etAdmin = ViewBindings.findChildViewById(rootView, id);
            if (etAdmin == null) {
                break missingId;
            }

            id = R.id.et_city;
            EditText etCity = ViewBindings.findChildViewById(rootView, id);
            if (etCity == null) {
                break missingId;
            }

            id = R.id.et_code;
            EditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.iv_location_warn;
            AppCompatImageView ivLocationWarn = ViewBindings.findChildViewById(rootView, id);
            if (ivLocationWarn == null) {
                break missingId;
            }

            id = R.id.ll_add_city_info;
            LinearLayout llAddCityInfo = ViewBindings.findChildViewById(rootView, id);
            if (llAddCityInfo == null) {
                break missingId;
            }

            id = R.id.ll_empty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.ll_history_city;
            LinearLayout llHistoryCity = ViewBindings.findChildViewById(rootView, id);
            if (llHistoryCity == null) {
                break missingId;
            }

            id = R.id.location_ll;
            View locationLl = ViewBindings.findChildViewById(rootView, id);
            if (locationLl == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.pb_location;
            ProgressBar pbLocation = ViewBindings.findChildViewById(rootView, id);
            if (pbLocation == null) {
                break missingId;
            }

            id = R.id.tv_current_city;
            TextView tvCurrentCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentCity == null) {
                break missingId;
            }

            id = R.id.tv_history_city;
            TextView tvHistoryCity = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryCity == null) {
                break missingId;
            }

            id = R.id.tv_on_find_tip;
            TextView tvOnFindTip = ViewBindings.findChildViewById(rootView, id);
            if (tvOnFindTip == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tv_title_tip;
            TextView tvTitleTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTip == null) {
                break missingId;
            }

            id = R.id.v_history_city_line;
            View vHistoryCityLine = ViewBindings.findChildViewById(rootView, id);
            if (vHistoryCityLine == null) {
                break missingId;
            }

            return new ItemCityBinding((LinearLayout) rootView, btnLocation, etAdmin, etCity,
                    etCode, ivLocationWarn, llAddCityInfo, llEmpty, llHistoryCity,
                    locationLl, name, pbLocation, tvCurrentCity, tvHistoryCity,
                    tvOnFindTip, tvSubmit, tvTitleTip, vHistoryCityLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
