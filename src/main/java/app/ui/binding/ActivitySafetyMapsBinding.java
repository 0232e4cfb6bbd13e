/*
 * Binds the activity_safety_maps layout, a LinearLayout root with fourteen required children:
 * TextViews, AppCompatImageViews, an EditText, a nested LinearLayout, a RecyclerView, a plain View
 * and a ViewStub. Both inflate overloads produce the view tree and hand it to bind, which resolves
 * each child by ID in declaration order and constructs the binding only after all are found. A
 * missing child aborts with a NullPointerException naming that child's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the activity_safety_maps layout.
 */
public final class ActivitySafetyMapsBinding implements ViewBinding {
    /**
     * Root returned by getRoot; llSearch is a separate, nested LinearLayout found beneath it.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView actionBack;

    @NonNull
    public final TextView actionLocation;

    @NonNull
    public final TextView actionSafeReport;

    @NonNull
    public final TextView actionSelectDate;

    @NonNull
    public final TextView actionSelectType;

    @NonNull
    public final AppCompatImageView actionSwitchLocation;

    @NonNull
    public final AppCompatImageView arrowSelectDate;

    @NonNull
    public final AppCompatImageView arrowSelectType;

    @NonNull
    public final EditText inputCityKey;

    @NonNull
    public final AppCompatImageView ivBtn;

    @NonNull
    public final LinearLayout llSearch;

    @NonNull
    public final RecyclerView rvCityList;

    @NonNull
    public final View searchBtn;

    /**
     * Holds the ViewStub itself; once inflated, a stub removes itself from its parent and cannot
     * be inflated again, so this field then no longer points at a view in the tree.
     */
    @NonNull
    public final ViewStub vsGuideTip;

    /**
     * Assigns the fourteen views without null checks; only bind enforces that each is present.
     */
    public ActivitySafetyMapsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView actionBack,
            @NonNull TextView actionLocation,
            @NonNull TextView actionSafeReport,
            @NonNull TextView actionSelectDate,
            @NonNull TextView actionSelectType,
            @NonNull AppCompatImageView actionSwitchLocation,
            @NonNull AppCompatImageView arrowSelectDate,
            @NonNull AppCompatImageView arrowSelectType,
            @NonNull EditText inputCityKey,
            @NonNull AppCompatImageView ivBtn,
            @NonNull LinearLayout llSearch,
            @NonNull RecyclerView rvCityList,
            @NonNull View searchBtn,
            @NonNull ViewStub vsGuideTip) {
        this.rootView = rootView;
        this.actionBack = actionBack;
        this.actionLocation = actionLocation;
        this.actionSafeReport = actionSafeReport;
        this.actionSelectDate = actionSelectDate;
        this.actionSelectType = actionSelectType;
        this.actionSwitchLocation = actionSwitchLocation;
        this.arrowSelectDate = arrowSelectDate;
        this.arrowSelectType = arrowSelectType;
        this.inputCityKey = inputCityKey;
        this.ivBtn = ivBtn;
        this.llSearch = llSearch;
        this.rvCityList = rvCityList;
        this.searchBtn = searchBtn;
        this.vsGuideTip = vsGuideTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySafetyMapsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent to the inflater with attachToRoot false gives the root layout params matching
     * parent without adding it; the addView below attaches only when asked, so attachToParent true
     * needs a non-null parent.
     */
    @NonNull
    public static ActivitySafetyMapsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_safety_maps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySafetyMapsBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Every step writes id before its lookup, so breaking out leaves id on the first missing
        // child; for example, with action_back and action_location present but action_safe_report
        // absent, the break happens at the third step, id is R.id.action_safe_report, and the
        // remaining eleven lookups are skipped.
        missingId: {
            id = R.id.action_back;
            // findChildViewById looks among the root's descendants, not the root; its generic
            // result is cast on assignment, so a view of another class throws ClassCastException
            // instead of breaking out.
            TextView actionBack = ViewBindings.findChildViewById(rootView, id);
            if (actionBack == null) {
                break missingId;
            }

            id = R.id.action_location;
            TextView actionLocation = ViewBindings.findChildViewById(rootView, id);
            if (actionLocation == null) {
                break missingId;
            }

            id = R.id.action_safe_report;
            TextView actionSafeReport = ViewBindings.findChildViewById(rootView, id);
            if (actionSafeReport == null) {
                break missingId;
            }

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
            AppCompatImageView actionSwitchLocation = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.input_city_key;
            EditText inputCityKey = ViewBindings.findChildViewById(rootView, id);
            if (inputCityKey == null) {
                break missingId;
            }

            id = R.id.iv_btn;
            AppCompatImageView ivBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivBtn == null) {
                break missingId;
            }

            id = R.id.ll_search;
            LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }

            id = R.id.rv_city_list;
            RecyclerView rvCityList = ViewBindings.findChildViewById(rootView, id);
            if (rvCityList == null) {
                break missingId;
            }

            id = R.id.search_btn;
            View searchBtn = ViewBindings.findChildViewById(rootView, id);
            if (searchBtn == null) {
                break missingId;
            }

            id = R.id.vs_guide_tip;
            // If the stub has already been inflated it is no longer in the tree, so this lookup
            // cannot return the stub itself.
            ViewStub vsGuideTip = ViewBindings.findChildViewById(rootView, id);
            if (vsGuideTip == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups succeed; the root is cast to LinearLayout
            // only now, so a root of another type throws ClassCastException here.
            return new ActivitySafetyMapsBinding((LinearLayout) rootView, actionBack,
                    actionLocation, actionSafeReport, actionSelectDate,
                    actionSelectType, actionSwitchLocation, arrowSelectDate,
                    arrowSelectType, inputCityKey, ivBtn, llSearch, rvCityList,
                    searchBtn, vsGuideTip);
        }
        // Resolves the saved id to its full resource name, package:id/entry, for the error
        // message; an id unknown to the resources would throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
