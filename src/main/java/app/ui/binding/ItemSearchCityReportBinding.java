/*
 * Binds the item_search_city_report layout: inflate builds the tree under a LinearLayout root, and
 * bind looks up seventeen required children, throwing on the first one missing. The lookup order,
 * the field order and the constructor's parameter order all match, which keeps the long positional
 * argument list checkable line by line.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;
import android.widget.EditText;
import android.widget.TextView;

public final class ItemSearchCityReportBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * area1 to area3 must be AppCompatEditText; because that class extends EditText, these fields
     * are stricter than etAdmin, etCity and etCode, which accept any EditText.
     */
    @NonNull
    public final AppCompatEditText area1;

    @NonNull
    public final AppCompatEditText area2;

    @NonNull
    public final AppCompatEditText area3;

    /**
     * areaFirst and areaSecond are LinearLayouts found by their own ids, distinct from
     * llAddCityInfo and llEmpty.
     */
    @NonNull
    public final LinearLayout areaFirst;

    @NonNull
    public final LinearLayout areaSecond;

    /**
     * The three titles share the AppCompatTextView type, so a swapped constructor argument among
     * them compiles and shows the text on the wrong title.
     */
    @NonNull
    public final AppCompatTextView areaTitle1;

    @NonNull
    public final AppCompatTextView areaTitle2;

    @NonNull
    public final AppCompatTextView areaTitle3;

    /**
     * dividerHorizontal is typed View, so any widget at divider_horizontal is accepted.
     */
    @NonNull
    public final View dividerHorizontal;

    /**
     * etAdmin, etCity and etCode are all EditText and adjacent in the constructor, so their
     * positions must be kept exactly.
     */
    @NonNull
    public final EditText etAdmin;

    @NonNull
    public final EditText etCity;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final LinearLayout llAddCityInfo;

    @NonNull
    public final LinearLayout llEmpty;

    /**
     * tvOnFindTip, tvSubmit and tvTitleTip accept any TextView, AppCompat or not.
     */
    @NonNull
    public final TextView tvOnFindTip;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvTitleTip;

    public ItemSearchCityReportBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatEditText area1, @NonNull AppCompatEditText area2,
            @NonNull AppCompatEditText area3, @NonNull LinearLayout areaFirst,
            @NonNull LinearLayout areaSecond, @NonNull AppCompatTextView areaTitle1,
            @NonNull AppCompatTextView areaTitle2, @NonNull AppCompatTextView areaTitle3,
            @NonNull View dividerHorizontal,
            @NonNull EditText etAdmin,
            @NonNull EditText etCity,
            @NonNull EditText etCode,
            @NonNull LinearLayout llAddCityInfo,
            @NonNull LinearLayout llEmpty,
            @NonNull TextView tvOnFindTip,
            @NonNull TextView tvSubmit,
            @NonNull TextView tvTitleTip) {
        this.rootView = rootView;
        this.area1 = area1;
        this.area2 = area2;
        this.area3 = area3;
        this.areaFirst = areaFirst;
        this.areaSecond = areaSecond;
        this.areaTitle1 = areaTitle1;
        this.areaTitle2 = areaTitle2;
        this.areaTitle3 = areaTitle3;
        this.dividerHorizontal = dividerHorizontal;
        this.etAdmin = etAdmin;
        this.etCity = etCity;
        this.etCode = etCode;
        this.llAddCityInfo = llAddCityInfo;
        this.llEmpty = llEmpty;
        this.tvOnFindTip = tvOnFindTip;
        this.tvSubmit = tvSubmit;
        this.tvTitleTip = tvTitleTip;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchCityReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the LinearLayout root itself, with layout params derived from
        // parent when one is given.
        View root = inflater.inflate(R.layout.item_search_city_report, parent, false);
        // parent must be non-null when attachToParent is true; since attaching happens first, the
        // root remains in parent if bind later throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind both verifies the tree and builds the binding; inflate adds nothing beyond creating
        // and optionally attaching the root.
        return bind(root);
    }

    @NonNull
    public static ItemSearchCityReportBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Each step stores id before searching, so a break leaves id on the first child that was
        // not found and skips the rest.
        missingId: {
            id = R.id.area_1;
            // A plain EditText at area_1 throws ClassCastException at this assignment, before the
            // null check.
            AppCompatEditText area1 = ViewBindings.findChildViewById(rootView, id);
            if (area1 == null) {
                break missingId;
            }

            id = R.id.area_2;
            AppCompatEditText area2 = ViewBindings.findChildViewById(rootView, id);
            if (area2 == null) {
                break missingId;
            }

            id = R.id.area_3;
            AppCompatEditText area3 = ViewBindings.findChildViewById(rootView, id);
            if (area3 == null) {
                break missingId;
            }

            id = R.id.area_first;
            LinearLayout areaFirst = ViewBindings.findChildViewById(rootView, id);
            if (areaFirst == null) {
                break missingId;
            }

            id = R.id.area_second;
            LinearLayout areaSecond = ViewBindings.findChildViewById(rootView, id);
            if (areaSecond == null) {
                break missingId;
            }

            id = R.id.area_title_1;
            AppCompatTextView areaTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (areaTitle1 == null) {
                break missingId;
            }

            id = R.id.area_title_2;
            AppCompatTextView areaTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (areaTitle2 == null) {
                break missingId;
            }

            id = R.id.area_title_3;
            AppCompatTextView areaTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (areaTitle3 == null) {
                break missingId;
            }

            id = R.id.divider_horizontal;
            View dividerHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (dividerHorizontal == null) {
                break missingId;
            }

            id = R.id.et_admin;
            // etAdmin accepts an AppCompatEditText too, since that is a subclass of EditText.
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

            // llAddCityInfo is reported missing only after the twelve children before it were
            // found; a layout missing several children names just the first in this order.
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

            // The LinearLayout cast runs last, after all seventeen children are found; another
            // root type throws ClassCastException here.
            return new ItemSearchCityReportBinding((LinearLayout) rootView, area1, area2, area3,
                    areaFirst, areaSecond, areaTitle1, areaTitle2, areaTitle3,
                    dividerHorizontal,
                    etAdmin, etCity, etCode, llAddCityInfo, llEmpty, tvOnFindTip, tvSubmit,
                    tvTitleTip);
        }
        // For example, a layout with no tv_submit but all earlier children yields a message ending
        // in id/tv_submit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
