/*
 * Resolves the views of a weather layout from an existing root. The views are a current-conditions
 * area, seven numbered slots each with an icon, a temperature text, a time text and a
 * LinearLayout, a no-data area, and a few structural views. Only bind creates an instance, and
 * there is no inflate method, so the root must come from elsewhere; WeatherPanelBinding, for
 * example, calls bind on a child view of its own layout. bind checks forty-two IDs in a fixed
 * sequence and fills forty-one view fields plus rootView, because iv_location is required but not
 * stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telrenia.android.localnews.jp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WeatherDetailBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * noDataIcon, noDataLayout and noDataText map to R.id.iv_no_data, ll_no_data and tv_no_data.
     */
    @NonNull
    public final ImageView noDataIcon;

    /**
     * Found by R.id.iv_weather, separately from the seven numbered icons below.
     */
    @NonNull
    public final ImageView weatherIcon;

    /**
     * weatherIcon1 to weatherIcon7 map to R.id.iv_weather_icon_1 through iv_weather_icon_7. Slot n
     * also has weatherLayoutn, tempnText and timenText.
     */
    @NonNull
    public final ImageView weatherIcon1;

    @NonNull
    public final ImageView weatherIcon2;

    @NonNull
    public final ImageView weatherIcon3;

    @NonNull
    public final ImageView weatherIcon4;

    @NonNull
    public final ImageView weatherIcon5;

    @NonNull
    public final ImageView weatherIcon6;

    @NonNull
    public final ImageView weatherIcon7;

    @NonNull
    public final LinearLayout noDataLayout;

    /**
     * weatherLayout1 to weatherLayout7 map to R.id.ll_weather_1 through ll_weather_7.
     */
    @NonNull
    public final LinearLayout weatherLayout1;

    @NonNull
    public final LinearLayout weatherLayout2;

    @NonNull
    public final LinearLayout weatherLayout3;

    @NonNull
    public final LinearLayout weatherLayout4;

    @NonNull
    public final LinearLayout weatherLayout5;

    @NonNull
    public final LinearLayout weatherLayout6;

    @NonNull
    public final LinearLayout weatherLayout7;

    /**
     * A RelativeLayout found under the root by R.id.rl_content; it is not rootView.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * currentTempUnit and currentTempValue map to R.id.tv_cur_tem_unit and tv_cur_tem_value.
     */
    @NonNull
    public final TextView currentTempUnit;

    @NonNull
    public final TextView currentTempValue;

    /**
     * Found by R.id.tv_location.
     */
    @NonNull
    public final TextView locationText;

    @NonNull
    public final TextView noDataText;

    /**
     * temp1Text to temp7Text map to R.id.tv_tem_1 through tv_tem_7.
     */
    @NonNull
    public final TextView temp1Text;

    @NonNull
    public final TextView temp2Text;

    @NonNull
    public final TextView temp3Text;

    @NonNull
    public final TextView temp4Text;

    @NonNull
    public final TextView temp5Text;

    @NonNull
    public final TextView temp6Text;

    @NonNull
    public final TextView temp7Text;

    /**
     * Found by R.id.tv_tem_rang_value; it is a single view, separate from the seven per-slot
     * temperature texts.
     */
    @NonNull
    public final TextView tempRangeValue;

    /**
     * time1Text to time7Text map to R.id.tv_time_1 through tv_time_7.
     */
    @NonNull
    public final TextView time1Text;

    @NonNull
    public final TextView time2Text;

    @NonNull
    public final TextView time3Text;

    @NonNull
    public final TextView time4Text;

    @NonNull
    public final TextView time5Text;

    @NonNull
    public final TextView time6Text;

    @NonNull
    public final TextView time7Text;

    /**
     * Found by R.id.tv_weather_desc.
     */
    @NonNull
    public final TextView weatherDescText;

    /**
     * adBottomLine and weatherSection are held as plain Views, so a view of any type at
     * R.id.ad_bottom_line or R.id.weather_section is accepted.
     */
    @NonNull
    public final View adBottomLine;

    /**
     * Found by R.id.left_column and typed as LinearLayout.
     */
    @NonNull
    public final LinearLayout leftColumn;

    @NonNull
    public final View weatherSection;

    /**
     * The arguments follow the same order as bind's lookups, minus iv_location. With forty-one
     * views plus the root, swapping two neighbours of the same type, such as temp3Text and
     * temp4Text, would still compile, so keep this order in step with bind's call.
     */
    public WeatherDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView noDataIcon,
            @NonNull ImageView weatherIcon, @NonNull ImageView weatherIcon1,
            @NonNull ImageView weatherIcon2, @NonNull ImageView weatherIcon3,
            @NonNull ImageView weatherIcon4, @NonNull ImageView weatherIcon5,
            @NonNull ImageView weatherIcon6, @NonNull ImageView weatherIcon7,
            @NonNull LinearLayout noDataLayout, @NonNull LinearLayout weatherLayout1,
            @NonNull LinearLayout weatherLayout2, @NonNull LinearLayout weatherLayout3,
            @NonNull LinearLayout weatherLayout4, @NonNull LinearLayout weatherLayout5,
            @NonNull LinearLayout weatherLayout6, @NonNull LinearLayout weatherLayout7,
            @NonNull RelativeLayout contentLayout, @NonNull TextView currentTempUnit,
            @NonNull TextView currentTempValue, @NonNull TextView locationText,
            @NonNull TextView noDataText, @NonNull TextView temp1Text, @NonNull TextView temp2Text,
            @NonNull TextView temp3Text, @NonNull TextView temp4Text, @NonNull TextView temp5Text,
            @NonNull TextView temp6Text, @NonNull TextView temp7Text,
            @NonNull TextView tempRangeValue, @NonNull TextView time1Text,
            @NonNull TextView time2Text, @NonNull TextView time3Text, @NonNull TextView time4Text,
            @NonNull TextView time5Text, @NonNull TextView time6Text, @NonNull TextView time7Text,
            @NonNull TextView weatherDescText,
            @NonNull View adBottomLine,
            @NonNull LinearLayout leftColumn,
            @NonNull View weatherSection) {
        this.rootView = rootView;
        this.noDataIcon = noDataIcon;
        this.weatherIcon = weatherIcon;
        this.weatherIcon1 = weatherIcon1;
        this.weatherIcon2 = weatherIcon2;
        this.weatherIcon3 = weatherIcon3;
        this.weatherIcon4 = weatherIcon4;
        this.weatherIcon5 = weatherIcon5;
        this.weatherIcon6 = weatherIcon6;
        this.weatherIcon7 = weatherIcon7;
        this.noDataLayout = noDataLayout;
        this.weatherLayout1 = weatherLayout1;
        this.weatherLayout2 = weatherLayout2;
        this.weatherLayout3 = weatherLayout3;
        this.weatherLayout4 = weatherLayout4;
        this.weatherLayout5 = weatherLayout5;
        this.weatherLayout6 = weatherLayout6;
        this.weatherLayout7 = weatherLayout7;
        this.contentLayout = contentLayout;
        this.currentTempUnit = currentTempUnit;
        this.currentTempValue = currentTempValue;
        this.locationText = locationText;
        this.noDataText = noDataText;
        this.temp1Text = temp1Text;
        this.temp2Text = temp2Text;
        this.temp3Text = temp3Text;
        this.temp4Text = temp4Text;
        this.temp5Text = temp5Text;
        this.temp6Text = temp6Text;
        this.temp7Text = temp7Text;
        this.tempRangeValue = tempRangeValue;
        this.time1Text = time1Text;
        this.time2Text = time2Text;
        this.time3Text = time3Text;
        this.time4Text = time4Text;
        this.time5Text = time5Text;
        this.time6Text = time6Text;
        this.time7Text = time7Text;
        this.weatherDescText = weatherDescText;
        this.adBottomLine = adBottomLine;
        this.leftColumn = leftColumn;
        this.weatherSection = weatherSection;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the RelativeLayout that was passed to bind, not contentLayout.
        return rootView;
    }

    /**
     * Needs a RelativeLayout root that contains all forty-two IDs. It returns a fully populated
     * binding or throws, because the constructor is called only after the last lookup.
     */
    @NonNull
    public static WeatherDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first and breaks out of this block when the view is absent, so the
        // error code after the block always sees the ID that failed.
        missingId: {
            // iv_location must be present, but it is not kept as a field
            id = R.id.iv_location;
            ImageView ivLocation = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLocation == null) {
                break missingId;
            }

            id = R.id.iv_no_data;
            ImageView noDataIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (noDataIcon == null) {
                break missingId;
            }

            id = R.id.iv_weather;
            ImageView weatherIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (weatherIcon == null) {
                break missingId;
            }

            // The numbered slots are checked icons first, then layouts, temperatures and times. A
            // layout missing slot 3 entirely is therefore reported as iv_weather_icon_3 before any
            // of that slot's other IDs.
            id = R.id.iv_weather_icon_1;
            ImageView weatherIcon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (weatherIcon1 == null) {
                break missingId;
            }

            id = R.id.iv_weather_icon_2;
            ImageView weatherIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (weatherIcon2 == null) {
                break missingId;
            }

            id = R.id.iv_weather_icon_3;
            ImageView weatherIcon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (weatherIcon3 == null) {
                break missingId;
            }

            id = R.id.iv_weather_icon_4;
            ImageView weatherIcon4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (weatherIcon4 == null) {
                break missingId;
            }

            id = R.id.iv_weather_icon_5;
            ImageView weatherIcon5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (weatherIcon5 == null) {
                break missingId;
            }

            id = R.id.iv_weather_icon_6;
            ImageView weatherIcon6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (weatherIcon6 == null) {
                break missingId;
            }

            id = R.id.iv_weather_icon_7;
            ImageView weatherIcon7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (weatherIcon7 == null) {
                break missingId;
            }

            // ll_no_data is checked after all seven icons, so a missing no-data layout is reported
            // only when every icon exists.
            id = R.id.ll_no_data;
            LinearLayout noDataLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (noDataLayout == null) {
                break missingId;
            }

            id = R.id.ll_weather_1;
            LinearLayout weatherLayout1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (weatherLayout1 == null) {
                break missingId;
            }

            id = R.id.ll_weather_2;
            LinearLayout weatherLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (weatherLayout2 == null) {
                break missingId;
            }

            id = R.id.ll_weather_3;
            LinearLayout weatherLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (weatherLayout3 == null) {
                break missingId;
            }

            id = R.id.ll_weather_4;
            LinearLayout weatherLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (weatherLayout4 == null) {
                break missingId;
            }

            id = R.id.ll_weather_5;
            LinearLayout weatherLayout5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (weatherLayout5 == null) {
                break missingId;
            }

            id = R.id.ll_weather_6;
            LinearLayout weatherLayout6 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (weatherLayout6 == null) {
                break missingId;
            }

            id = R.id.ll_weather_7;
            LinearLayout weatherLayout7 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (weatherLayout7 == null) {
                break missingId;
            }

            id = R.id.rl_content;
            RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The cast happens only after the first nineteen lookups succeed, the last of them
            // rl_content. If the root is not a RelativeLayout, a ClassCastException is thrown here
            // instead of the missing-view exception, and the remaining IDs are never checked.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.tv_cur_tem_unit;
            TextView currentTempUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (currentTempUnit == null) {
                break missingId;
            }

            id = R.id.tv_cur_tem_value;
            TextView currentTempValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (currentTempValue == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView locationText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (locationText == null) {
                break missingId;
            }

            id = R.id.tv_no_data;
            TextView noDataText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noDataText == null) {
                break missingId;
            }

            // tv_tem_1 through tv_tem_7 are all checked before tv_tem_rang_value and the seven
            // time texts.
            id = R.id.tv_tem_1;
            TextView temp1Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (temp1Text == null) {
                break missingId;
            }

            id = R.id.tv_tem_2;
            TextView temp2Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (temp2Text == null) {
                break missingId;
            }

            id = R.id.tv_tem_3;
            TextView temp3Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (temp3Text == null) {
                break missingId;
            }

            id = R.id.tv_tem_4;
            TextView temp4Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (temp4Text == null) {
                break missingId;
            }

            id = R.id.tv_tem_5;
            TextView temp5Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (temp5Text == null) {
                break missingId;
            }

            id = R.id.tv_tem_6;
            TextView temp6Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (temp6Text == null) {
                break missingId;
            }

            id = R.id.tv_tem_7;
            TextView temp7Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (temp7Text == null) {
                break missingId;
            }

            id = R.id.tv_tem_rang_value;
            TextView tempRangeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tempRangeValue == null) {
                break missingId;
            }

            id = R.id.tv_time_1;
            TextView time1Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (time1Text == null) {
                break missingId;
            }

            id = R.id.tv_time_2;
            TextView time2Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (time2Text == null) {
                break missingId;
            }

            id = R.id.tv_time_3;
            TextView time3Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (time3Text == null) {
                break missingId;
            }

            id = R.id.tv_time_4;
            TextView time4Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (time4Text == null) {
                break missingId;
            }

            id = R.id.tv_time_5;
            TextView time5Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (time5Text == null) {
                break missingId;
            }

            id = R.id.tv_time_6;
            TextView time6Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (time6Text == null) {
                break missingId;
            }

            id = R.id.tv_time_7;
            TextView time7Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (time7Text == null) {
                break missingId;
            }

            id = R.id.tv_weather_desc;
            TextView weatherDescText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (weatherDescText == null) {
                break missingId;
            }

            // The last three lookups, ad_bottom_line, left_column and weather_section, run only
            // after every slot and text view was found.
            id = R.id.ad_bottom_line;
            View adBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (adBottomLine == null) {
                break missingId;
            }

            id = R.id.left_column;
            LinearLayout leftColumn = ViewBindings.findChildViewById(rootView, id);
            if (leftColumn == null) {
                break missingId;
            }

            id = R.id.weather_section;
            View weatherSection = ViewBindings.findChildViewById(rootView, id);
            if (weatherSection == null) {
                break missingId;
            }

            // Reached only when all forty-two lookups succeeded. rootLayout is the cast taken
            // earlier, and ivLocation is not passed on.
            return new WeatherDetailBinding(rootLayout, noDataIcon, weatherIcon,
                    weatherIcon1, weatherIcon2, weatherIcon3, weatherIcon4, weatherIcon5,
                    weatherIcon6, weatherIcon7, noDataLayout, weatherLayout1, weatherLayout2,
                    weatherLayout3, weatherLayout4, weatherLayout5, weatherLayout6, weatherLayout7,
                    contentLayout, currentTempUnit, currentTempValue, locationText, noDataText,
                    temp1Text, temp2Text, temp3Text, temp4Text, temp5Text, temp6Text, temp7Text,
                    tempRangeValue, time1Text, time2Text, time3Text, time4Text, time5Text,
                    time6Text, time7Text, weatherDescText,
                    adBottomLine, leftColumn, weatherSection);
        }
        // For example, if every ID through tv_time_6 is found but tv_time_7 is not, id equals
        // R.id.tv_time_7 and getResourceName turns it into a readable package:type/name string for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
