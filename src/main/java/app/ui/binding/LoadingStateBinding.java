/*
 * Binds the loading_state layout, a LinearLayout whose seventeen required children include icons,
 * content containers, two progress bars, dividers, texts, and a set of location and history-city
 * views. inflate builds the tree and passes the root to bind. bind searches each id in the order
 * the fields are declared and builds the binding only when all seventeen are found. The first
 * absent id stops the search and goes into the NullPointerException message, so later ids are not
 * checked. The binding holds only final view references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class LoadingStateBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatImageView iconFirst;

    @NonNull
    public final AppCompatImageView iconSecond;

    @NonNull
    public final LinearLayout contentFirst;

    @NonNull
    public final LinearLayout contentSecond;

    /**
     * progressBar and pbLocation are two distinct ProgressBar children, found under progress_bar
     * and pb_location.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final View bottomDivider;

    /**
     * btnLocation is typed as TextView, so the view under btn_location may be any TextView
     * subclass, including a Button.
     */
    @NonNull
    public final TextView btnLocation;

    @NonNull
    public final AppCompatImageView ivLocationWarn;

    @NonNull
    public final LinearLayout llHistoryCity;

    /**
     * locationLl is declared as a plain View, whereas llHistoryCity is a LinearLayout; only the
     * latter's type is enforced when the lookup result is assigned.
     */
    @NonNull
    public final View locationLl;

    @NonNull
    public final ProgressBar pbLocation;

    @NonNull
    public final TextView tvCurrentCity;

    @NonNull
    public final TextView tvHistoryCity;

    @NonNull
    public final View vHistoryCityLine;

    public LoadingStateBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView iconFirst,
            @NonNull AppCompatImageView iconSecond, @NonNull LinearLayout contentFirst,
            @NonNull LinearLayout contentSecond, @NonNull ProgressBar progressBar,
            @NonNull View divider, @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull View bottomDivider,
            @NonNull TextView btnLocation,
            @NonNull AppCompatImageView ivLocationWarn,
            @NonNull LinearLayout llHistoryCity,
            @NonNull View locationLl,
            @NonNull ProgressBar pbLocation,
            @NonNull TextView tvCurrentCity,
            @NonNull TextView tvHistoryCity,
            @NonNull View vHistoryCityLine) {
        this.root = root;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.contentFirst = contentFirst;
        this.contentSecond = contentSecond;
        this.progressBar = progressBar;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bottomDivider = bottomDivider;
        this.btnLocation = btnLocation;
        this.ivLocationWarn = ivLocationWarn;
        this.llHistoryCity = llHistoryCity;
        this.locationLl = locationLl;
        this.pbLocation = pbLocation;
        this.tvCurrentCity = tvCurrentCity;
        this.tvHistoryCity = tvHistoryCity;
        this.vHistoryCityLine = vHistoryCityLine;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root, which bind needs to cast
        // to LinearLayout; a true flag would hand back parent instead.
        View root = inflater.inflate(R.layout.loading_state, parent, false);
        // Attaching is done by hand so both paths go through bind; attachToParent true needs a
        // non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingStateBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Because the lookups stop at the first null, a layout lacking both pb_location and
        // tv_current_city reports only pb_location.
        missingId: {
            id = R.id.icon_first;
            AppCompatImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
            if (iconFirst == null) {
                break missingId;
            }

            id = R.id.icon_second;
            AppCompatImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
            if (iconSecond == null) {
                break missingId;
            }

            id = R.id.content_first;
            // contentFirst and contentSecond must be LinearLayout instances. Another view type
            // under these ids fails with ClassCastException at the assignment rather than reaching
            // the missing-view path.
            LinearLayout contentFirst = ViewBindings.findChildViewById(rootView, id);
            if (contentFirst == null) {
                break missingId;
            }

            id = R.id.content_second;
            LinearLayout contentSecond = ViewBindings.findChildViewById(rootView, id);
            if (contentSecond == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.divider;
            // divider, bottomDivider and vHistoryCityLine are all plain Views, so their lookups
            // only prove that a view with the id exists.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.btn_location;
            TextView btnLocation = ViewBindings.findChildViewById(rootView, id);
            if (btnLocation == null) {
                break missingId;
            }

            id = R.id.iv_location_warn;
            AppCompatImageView ivLocationWarn = ViewBindings.findChildViewById(rootView, id);
            if (ivLocationWarn == null) {
                break missingId;
            }

            id = R.id.ll_history_city;
            // The history-city views are searched after the location button and the warning icon;
            // the first one missing among them ends the search.
            LinearLayout llHistoryCity = ViewBindings.findChildViewById(rootView, id);
            if (llHistoryCity == null) {
                break missingId;
            }

            id = R.id.location_ll;
            View locationLl = ViewBindings.findChildViewById(rootView, id);
            if (locationLl == null) {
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

            id = R.id.v_history_city_line;
            View vHistoryCityLine = ViewBindings.findChildViewById(rootView, id);
            if (vHistoryCityLine == null) {
                break missingId;
            }

            // Argument order here must match the constructor's parameter order. Several parameters
            // share a type, so a swap would compile and bind the wrong view.
            return new LoadingStateBinding((LinearLayout) rootView, iconFirst, iconSecond,
                    contentFirst, contentSecond, progressBar, divider, titleText,
                    subtitleText, bottomDivider,
                    btnLocation, ivLocationWarn, llHistoryCity, locationLl, pbLocation,
                    tvCurrentCity, tvHistoryCity, vHistoryCityLine);
        }
        // getResourceName turns the leftover id into its package:id/entry name, for example
        // ...:id/v_history_city_line if only the last child is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
