/*
 * Binds the activity_search_city layout, a LinearLayout root with six required children: two
 * TextViews, an EditText, an AppCompatImageView, a nested LinearLayout and a RecyclerView.
 * Inflation runs through bind, which finds the children in a fixed order and, at the first one
 * missing, throws a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding for the activity_search_city layout.
 */
public final class ActivitySearchCityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView actionBack;

    @NonNull
    public final EditText inputCityKey;

    @NonNull
    public final AppCompatImageView ivBtn;

    @NonNull
    public final LinearLayout llBtn;

    @NonNull
    public final RecyclerView rvCityList;

    @NonNull
    public final TextView tvEmptyView;

    /**
     * Copies the six views into final fields unchecked; instances built through bind have had each
     * view checked non-null.
     */
    public ActivitySearchCityBinding(@NonNull LinearLayout rootView,
            @NonNull TextView actionBack,
            @NonNull EditText inputCityKey,
            @NonNull AppCompatImageView ivBtn,
            @NonNull LinearLayout llBtn,
            @NonNull RecyclerView rvCityList,
            @NonNull TextView tvEmptyView) {
        this.rootView = rootView;
        this.actionBack = actionBack;
        this.inputCityKey = inputCityKey;
        this.ivBtn = ivBtn;
        this.llBtn = llBtn;
        this.rvCityList = rvCityList;
        this.tvEmptyView = tvEmptyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Parent only shapes the root's layout params during inflation; attachment is a separate
     * addView when attachToParent is true, which then requires a non-null parent.
     */
    @NonNull
    public static ActivitySearchCityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_search_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchCityBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // id is updated before every lookup, so on a break it names the missing child; with
        // action_back and input_city_key found but iv_btn missing, the message reports iv_btn, and
        // ll_btn, rv_city_list and tv_empty_view are never looked up.
        missingId: {
            id = R.id.action_back;
            // Searches below the root, not the root itself; the result is cast to TextView on
            // assignment, so a differently typed view with this ID throws ClassCastException.
            TextView actionBack = ViewBindings.findChildViewById(rootView, id);
            if (actionBack == null) {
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

            id = R.id.ll_btn;
            LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
            if (llBtn == null) {
                break missingId;
            }

            id = R.id.rv_city_list;
            RecyclerView rvCityList = ViewBindings.findChildViewById(rootView, id);
            if (rvCityList == null) {
                break missingId;
            }

            id = R.id.tv_empty_view;
            TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyView == null) {
                break missingId;
            }

            // Only reached when all six children exist; a root that is not a LinearLayout fails
            // this cast.
            return new ActivitySearchCityBinding((LinearLayout) rootView, actionBack,
                    inputCityKey, ivBtn, llBtn, rvCityList, tvEmptyView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
