/*
 * Exposes the views of the crime_report_push layout as final fields so callers fill and wire them
 * without repeated id searches. Control runs from either inflate overload into bind, which finds
 * eight required children by id, in field order, beneath the LinearLayout root. When every child
 * is present, bind passes them all to the constructor. When one is absent, bind stops at it and
 * throws a NullPointerException carrying that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the crime_report_push layout: the crime-map push card with the area, totals, details, report list and buttons.
 */
public final class CrimeReportPushBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView btnClose;

    @NonNull
    public final AppCompatTextView btnRead;

    @NonNull
    public final LinearLayout llContent;

    /**
     * Only the RecyclerView itself is bound here; its adapter and layout manager must be set by
     * the caller.
     */
    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final AppCompatTextView tvDetail1;

    @NonNull
    public final AppCompatTextView tvDetail2;

    @NonNull
    public final AppCompatTextView tvLocation;

    @NonNull
    public final AppCompatTextView tvTotal;

    /**
     * Takes the root plus the eight children in the same order bind finds them; no argument is
     * checked.
     */
    public CrimeReportPushBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView btnClose,
            @NonNull AppCompatTextView btnRead,
            @NonNull LinearLayout llContent,
            @NonNull RecyclerView rvList,
            @NonNull AppCompatTextView tvDetail1,
            @NonNull AppCompatTextView tvDetail2,
            @NonNull AppCompatTextView tvLocation,
            @NonNull AppCompatTextView tvTotal) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnRead = btnRead;
        this.llContent = llContent;
        this.rvList = rvList;
        this.tvDetail1 = tvDetail1;
        this.tvDetail2 = tvDetail2;
        this.tvLocation = tvLocation;
        this.tvTotal = tvTotal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CrimeReportPushBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is neither attached nor given parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CrimeReportPushBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; attaching to it is done separately so
        // the inflated view itself reaches bind.
        View root = inflater.inflate(R.layout.crime_report_push, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CrimeReportPushBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Each missing child jumps out of this labeled block with id left at that child. If
        // btn_read and rv_list are both absent, btn_close is found first, then the lookup for
        // btn_read fails and only btn_read is named.
        missingId: {
            id = R.id.btn_close;
            AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_read;
            AppCompatTextView btnRead = ViewBindings.findChildViewById(rootView, id);
            if (btnRead == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tv_detail1;
            AppCompatTextView tvDetail1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail1 == null) {
                break missingId;
            }

            id = R.id.tv_detail2;
            AppCompatTextView tvDetail2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail2 == null) {
                break missingId;
            }

            id = R.id.tv_location;
            AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tv_total;
            AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            // Requires the root to be a LinearLayout; a different root class throws
            // ClassCastException instead of the missing-view error.
            return new CrimeReportPushBinding((LinearLayout) rootView,
                    btnClose, btnRead, llContent, rvList, tvDetail1, tvDetail2, tvLocation, tvTotal);
        }
        // Turns the numeric id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
