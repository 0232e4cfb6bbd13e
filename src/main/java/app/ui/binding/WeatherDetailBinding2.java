/*
 * Inflates weather_detail_2 and binds its ConsecutiveScrollerLayout root to eighty required child
 * IDs, three of which are wrapped in nested bindings. inflate builds the view without attaching,
 * adds it to the parent only on request, and then calls bind. bind searches each ID under the root
 * in a fixed order and sets id before every search, so a failure names that view. The forecast,
 * weather_section and notice_layout views are handed to ForecastBinding, WeatherPanelBinding and
 * NoticeBinding. The root cast and constructor call happen only after every lookup succeeds; the
 * binding itself holds references and sets no data.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.telrenia.android.localnews.weather.widget.CqiView;
import com.telrenia.android.localnews.weather.widget.DayWeatherView;
import com.telrenia.android.localnews.weather.widget.HourWeatherView;
import com.telrenia.android.localnews.weather.widget.WeatherItem;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;
import com.telrenia.android.localnews.widget.news.detail.NewsCommonFirstParagraphView;
import com.telrenia.android.localnews.widget.ShareItemToImageView;

public final class WeatherDetailBinding2 implements ViewBinding {
    /**
     * The root must be a ConsecutiveScrollerLayout. Because the cast comes last in bind, a wrong
     * root type shows up as ClassCastException rather than a missing-view message.
     */
    @NonNull public final ConsecutiveScrollerLayout root;

    /**
     * A FrameLayout found by ad_container. It is searched between first_item and fourth_item, so
     * its absence is reported only after firstItem was found.
     */
    @NonNull public final FrameLayout adContainer;

    @NonNull public final AppCompatImageView backIcon;

    @NonNull public final CqiView cqiView;

    @NonNull public final DayWeatherView dayWeatherView;

    /**
     * Divider fields like this one are plain View, so any view class under their ID is accepted
     * and only absence can fail the lookup.
     */
    @NonNull public final View detailDivider;

    @NonNull public final ConstraintLayout detailLayout;

    @NonNull public final View footerDivider;

    @NonNull public final View forecastDivider;

    /**
     * A nested binding built by ForecastBinding.bind from the view found by forecast. It is a
     * binding object, not a view, so reach its views through its own fields.
     */
    @NonNull public final ForecastBinding forecast;

    @NonNull public final HourWeatherView hourWeatherView;

    @NonNull public final View hourlyDivider;

    @NonNull public final TextView hourlyTitle;

    @NonNull public final View summaryDivider;

    @NonNull public final ConstraintLayout summaryLayout;

    @NonNull public final LinearLayout hourlyContainer;

    @NonNull public final View headerDivider;

    @NonNull public final ConstraintLayout header;

    @NonNull public final AppCompatImageView shareIcon;

    /**
     * firstItem through sixthItem are six WeatherItem views with separate IDs. The constructor
     * takes them as first, then adContainer, then fourth, fifth, sixth, second and third, matching
     * bind.
     */
    @NonNull public final WeatherItem firstItem;

    @NonNull public final WeatherItem fourthItem;

    @NonNull public final WeatherItem fifthItem;

    @NonNull public final WeatherItem sixthItem;

    @NonNull public final WeatherItem secondItem;

    @NonNull public final WeatherItem thirdItem;

    /**
     * left_column and right_column are both LinearLayout, so a layout that swaps their IDs binds
     * without error.
     */
    @NonNull public final LinearLayout leftColumn;

    @NonNull public final LinearLayout rightColumn;

    /**
     * recyclerView is found by recycler_view and list by list; they are two different
     * RecyclerViews, and both must exist.
     */
    @NonNull public final RecyclerView recyclerView;

    /**
     * Found by scroll_view. It is a NestedScrollView below the root, never the root itself,
     * because lookups search only the root's children and their subtrees.
     */
    @NonNull public final NestedScrollView scrollView;

    @NonNull public final TextView temperatureText;

    @NonNull public final TextView conditionText;

    @NonNull public final TextView windText;

    /**
     * humidityText, from humidity_text, and humidity, from humidity, are separate TextViews;
     * windText and wind are split the same way.
     */
    @NonNull public final TextView humidityText;

    @NonNull public final TextView pressureText;

    @NonNull public final TextView visibilityText;

    @NonNull public final TextView uvText;

    @NonNull public final TextView alertText;

    @NonNull public final TextView feelsLikeText;

    @NonNull public final TextView dewPointText;

    @NonNull public final TextView airText;

    @NonNull public final TextView footerText;

    @NonNull public final TextView sunriseText;

    @NonNull public final TextView sunsetText;

    @NonNull public final TextView subtitleText2;

    @NonNull public final TextView titleText2;

    @NonNull public final LinearLayout tipsLayout;

    @NonNull public final View alertDivider;

    @NonNull public final View bottomDivider;

    /**
     * A nested WeatherPanelBinding created during bind from the weather_section view. It is bound
     * before alert_divider is searched.
     */
    @NonNull public final WeatherPanelBinding weatherSection;

    @NonNull
    public final TextView actionBack;

    @NonNull
    public final TextView actionChangeUnit;

    @NonNull
    public final View adBottomLine;

    @NonNull
    public final View adBottomLine2;

    @NonNull
    public final TextView aqiDesc;

    @NonNull
    public final TextView aqiValue;

    /**
     * Typed as plain View, like head, weatherAlert and the ad and notice lines, so these lookups
     * can fail only when the ID is absent.
     */
    @NonNull
    public final View changeCity;

    @NonNull
    public final View checkLineAd2;

    @NonNull
    public final View head;

    @NonNull
    public final TextView humidity;

    @NonNull
    public final AppCompatImageView ivCurTempType;

    @NonNull
    public final LinearLayout layoutAd;

    /**
     * layoutAd2 and toolbar are both NewsCommonFirstParagraphView. A view of another class under
     * layout_ad2 or toolbar fails the cast in bind.
     */
    @NonNull
    public final NewsCommonFirstParagraphView layoutAd2;

    @NonNull
    public final RecyclerView list;

    /**
     * A nested NoticeBinding built from the notice_layout view. It is bound between the list and
     * notice_line lookups.
     */
    @NonNull
    public final NoticeBinding noticeLayout;

    @NonNull
    public final View noticeLine;

    @NonNull
    public final NewsCommonFirstParagraphView toolbar;

    @NonNull
    public final TextView tvCurHigh;

    @NonNull
    public final TextView tvCurLow;

    @NonNull
    public final TextView tvCurTemp;

    @NonNull
    public final TextView tvCurTempType;

    @NonNull
    public final TextView tvCurTempUnit;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvMoreNews;

    /**
     * The six named WeatherItem fields, from weatherAirPressure to weatherVisibility, have their
     * own IDs separate from firstItem through sixthItem, so twelve WeatherItem views are required
     * in all.
     */
    @NonNull
    public final WeatherItem weatherAirPressure;

    @NonNull
    public final View weatherAlert;

    @NonNull
    public final WeatherItem weatherDewPoint;

    @NonNull
    public final WeatherItem weatherHumidity;

    @NonNull
    public final WeatherItem weatherRainFall;

    @NonNull
    public final WeatherItem weatherUltraviolet;

    @NonNull
    public final WeatherItem weatherVisibility;

    @NonNull
    public final TextView wind;

    /**
     * Eighty-one positional parameters arrive in bind's lookup order, which differs from the field
     * declaration order. Long runs of TextView and View parameters mean a misplaced argument
     * compiles, so a new field must be added at the matching position both here and in the call in
     * bind.
     */
    public WeatherDetailBinding2(@NonNull ConsecutiveScrollerLayout root,
            @NonNull AppCompatImageView backIcon, @NonNull ConstraintLayout detailLayout,
            @NonNull View detailDivider, @NonNull View footerDivider,
            @NonNull TextView hourlyTitle, @NonNull TextView temperatureText,
            @NonNull ConstraintLayout summaryLayout, @NonNull View forecastDivider,
            @NonNull CqiView cqiView, @NonNull DayWeatherView dayWeatherView,
            @NonNull View hourlyDivider, @NonNull LinearLayout hourlyContainer,
            @NonNull HourWeatherView hourWeatherView, @NonNull TextView conditionText,
            @NonNull View summaryDivider, @NonNull AppCompatImageView shareIcon,
            @NonNull LinearLayout leftColumn, @NonNull LinearLayout rightColumn,
            @NonNull ForecastBinding forecast, @NonNull View headerDivider,
            @NonNull RecyclerView recyclerView, @NonNull TextView windText,
            @NonNull TextView humidityText, @NonNull WeatherPanelBinding weatherSection,
            @NonNull View alertDivider, @NonNull TextView pressureText,
            @NonNull NestedScrollView scrollView, @NonNull TextView visibilityText,
            @NonNull TextView uvText, @NonNull TextView alertText,
            @NonNull ConstraintLayout header, @NonNull TextView feelsLikeText,
            @NonNull TextView dewPointText, @NonNull TextView airText,
            @NonNull TextView footerText, @NonNull TextView sunriseText,
            @NonNull TextView sunsetText, @NonNull LinearLayout tipsLayout,
            @NonNull WeatherItem firstItem, @NonNull FrameLayout adContainer,
            @NonNull WeatherItem fourthItem, @NonNull WeatherItem fifthItem,
            @NonNull WeatherItem sixthItem, @NonNull WeatherItem secondItem,
            @NonNull WeatherItem thirdItem, @NonNull TextView subtitleText2,
            @NonNull View bottomDivider, @NonNull TextView titleText2,
            @NonNull TextView actionBack,
            @NonNull TextView actionChangeUnit,
            @NonNull View adBottomLine,
            @NonNull View adBottomLine2,
            @NonNull TextView aqiDesc,
            @NonNull TextView aqiValue,
            @NonNull View changeCity,
            @NonNull View checkLineAd2,
            @NonNull View head,
            @NonNull TextView humidity,
            @NonNull AppCompatImageView ivCurTempType,
            @NonNull LinearLayout layoutAd,
            @NonNull NewsCommonFirstParagraphView layoutAd2,
            @NonNull RecyclerView list,
            @NonNull NoticeBinding noticeLayout,
            @NonNull View noticeLine,
            @NonNull NewsCommonFirstParagraphView toolbar,
            @NonNull TextView tvCurHigh,
            @NonNull TextView tvCurLow,
            @NonNull TextView tvCurTemp,
            @NonNull TextView tvCurTempType,
            @NonNull TextView tvCurTempUnit,
            @NonNull TextView tvLocation,
            @NonNull TextView tvMoreNews,
            @NonNull WeatherItem weatherAirPressure,
            @NonNull View weatherAlert,
            @NonNull WeatherItem weatherDewPoint,
            @NonNull WeatherItem weatherHumidity,
            @NonNull WeatherItem weatherRainFall,
            @NonNull WeatherItem weatherUltraviolet,
            @NonNull WeatherItem weatherVisibility,
            @NonNull TextView wind) {
        // Assignments follow field order, not parameter order; each one only stores the reference
        // it was given.
        this.root = root;
        this.adContainer = adContainer;
        this.backIcon = backIcon;
        this.cqiView = cqiView;
        this.dayWeatherView = dayWeatherView;
        this.detailDivider = detailDivider;
        this.detailLayout = detailLayout;
        this.footerDivider = footerDivider;
        this.forecastDivider = forecastDivider;
        this.forecast = forecast;
        this.hourWeatherView = hourWeatherView;
        this.hourlyDivider = hourlyDivider;
        this.hourlyTitle = hourlyTitle;
        this.summaryDivider = summaryDivider;
        this.summaryLayout = summaryLayout;
        this.hourlyContainer = hourlyContainer;
        this.headerDivider = headerDivider;
        this.header = header;
        this.shareIcon = shareIcon;
        this.firstItem = firstItem;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
        this.sixthItem = sixthItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.temperatureText = temperatureText;
        this.conditionText = conditionText;
        this.windText = windText;
        this.humidityText = humidityText;
        this.pressureText = pressureText;
        this.visibilityText = visibilityText;
        this.uvText = uvText;
        this.alertText = alertText;
        this.feelsLikeText = feelsLikeText;
        this.dewPointText = dewPointText;
        this.airText = airText;
        this.footerText = footerText;
        this.sunriseText = sunriseText;
        this.sunsetText = sunsetText;
        this.subtitleText2 = subtitleText2;
        this.titleText2 = titleText2;
        this.tipsLayout = tipsLayout;
        this.alertDivider = alertDivider;
        this.bottomDivider = bottomDivider;
        this.weatherSection = weatherSection;
        this.actionBack = actionBack;
        this.actionChangeUnit = actionChangeUnit;
        this.adBottomLine = adBottomLine;
        this.adBottomLine2 = adBottomLine2;
        this.aqiDesc = aqiDesc;
        this.aqiValue = aqiValue;
        this.changeCity = changeCity;
        this.checkLineAd2 = checkLineAd2;
        this.head = head;
        this.humidity = humidity;
        this.ivCurTempType = ivCurTempType;
        this.layoutAd = layoutAd;
        this.layoutAd2 = layoutAd2;
        this.list = list;
        this.noticeLayout = noticeLayout;
        this.noticeLine = noticeLine;
        this.toolbar = toolbar;
        this.tvCurHigh = tvCurHigh;
        this.tvCurLow = tvCurLow;
        this.tvCurTemp = tvCurTemp;
        this.tvCurTempType = tvCurTempType;
        this.tvCurTempUnit = tvCurTempUnit;
        this.tvLocation = tvLocation;
        this.tvMoreNews = tvMoreNews;
        this.weatherAirPressure = weatherAirPressure;
        this.weatherAlert = weatherAlert;
        this.weatherDewPoint = weatherDewPoint;
        this.weatherHumidity = weatherHumidity;
        this.weatherRainFall = weatherRainFall;
        this.weatherUltraviolet = weatherUltraviolet;
        this.weatherVisibility = weatherVisibility;
        this.wind = wind;
    }

    @Override
    @NonNull public final View getRoot() {
        return root;
    }

    /**
     * attachToParent true needs a non-null parent. The view is added before bind, so a bind
     * failure leaves it in the parent.
     */
    @NonNull
    public static WeatherDetailBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.weather_detail_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on an already inflated weather_detail_2 root. It creates no views and changes
     * nothing in the tree.
     */
    @NonNull
    public static WeatherDetailBinding2 bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Each break leaves this block with id set to the failing lookup, skips the return, and
        // falls through to the throw below.
        missingId: {
            id = R.id.back_icon;
            // findChildViewById searches the subtrees of the root's children, not the root itself,
            // and returns the first match. Its generic result is cast to the declared type, so
            // another view class under back_icon throws ClassCastException.
            AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.detail_layout;
            ConstraintLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailLayout == null) {
                break missingId;
            }

            id = R.id.detail_divider;
            View detailDivider = ViewBindings.findChildViewById(rootView, id);
            if (detailDivider == null) {
                break missingId;
            }

            id = R.id.footer_divider;
            View footerDivider = ViewBindings.findChildViewById(rootView, id);
            if (footerDivider == null) {
                break missingId;
            }

            id = R.id.hourly_title;
            TextView hourlyTitle = ViewBindings.findChildViewById(rootView, id);
            if (hourlyTitle == null) {
                break missingId;
            }

            id = R.id.temperature_text;
            TextView temperatureText = ViewBindings.findChildViewById(rootView, id);
            if (temperatureText == null) {
                break missingId;
            }

            id = R.id.summary_layout;
            ConstraintLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (summaryLayout == null) {
                break missingId;
            }

            id = R.id.forecast_divider;
            View forecastDivider = ViewBindings.findChildViewById(rootView, id);
            if (forecastDivider == null) {
                break missingId;
            }

            id = R.id.cqi_view;
            // CqiView, DayWeatherView and HourWeatherView are app widgets. The layout must declare
            // these classes, or subclasses of them, under their IDs for the casts to pass.
            CqiView cqiView = ViewBindings.findChildViewById(rootView, id);
            if (cqiView == null) {
                break missingId;
            }

            id = R.id.day_weather_view;
            DayWeatherView dayWeatherView = ViewBindings.findChildViewById(rootView, id);
            if (dayWeatherView == null) {
                break missingId;
            }

            id = R.id.hourly_divider;
            View hourlyDivider = ViewBindings.findChildViewById(rootView, id);
            if (hourlyDivider == null) {
                break missingId;
            }

            id = R.id.hourly_container;
            LinearLayout hourlyContainer = ViewBindings.findChildViewById(rootView, id);
            if (hourlyContainer == null) {
                break missingId;
            }

            id = R.id.hour_weather_view;
            HourWeatherView hourWeatherView = ViewBindings.findChildViewById(rootView, id);
            if (hourWeatherView == null) {
                break missingId;
            }

            id = R.id.condition_text;
            TextView conditionText = ViewBindings.findChildViewById(rootView, id);
            if (conditionText == null) {
                break missingId;
            }

            id = R.id.summary_divider;
            View summaryDivider = ViewBindings.findChildViewById(rootView, id);
            if (summaryDivider == null) {
                break missingId;
            }

            id = R.id.share_icon;
            AppCompatImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }

            id = R.id.left_column;
            LinearLayout leftColumn = ViewBindings.findChildViewById(rootView, id);
            if (leftColumn == null) {
                break missingId;
            }

            id = R.id.right_column;
            LinearLayout rightColumn = ViewBindings.findChildViewById(rootView, id);
            if (rightColumn == null) {
                break missingId;
            }

            id = R.id.forecast;
            // The forecast view is first tested for presence under the same missingId handling as
            // plain views.
            View forecastView = ViewBindings.findChildViewById(rootView, id);
            if (forecastView == null) {
                break missingId;
            }
            // ForecastBinding.bind runs at once, before later IDs are searched. Anything it throws
            // is not caught here and escapes without the missing-view message built below.
            ForecastBinding forecast = ForecastBinding.bind(forecastView);

            id = R.id.header_divider;
            View headerDivider = ViewBindings.findChildViewById(rootView, id);
            if (headerDivider == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.wind_text;
            TextView windText = ViewBindings.findChildViewById(rootView, id);
            if (windText == null) {
                break missingId;
            }

            id = R.id.humidity_text;
            TextView humidityText = ViewBindings.findChildViewById(rootView, id);
            if (humidityText == null) {
                break missingId;
            }

            id = R.id.weather_section;
            View weatherSectionView = ViewBindings.findChildViewById(rootView, id);
            if (weatherSectionView == null) {
                break missingId;
            }
            // The nested bind runs in sequence, so its own failures surface before alert_divider
            // and the later IDs are checked.
            WeatherPanelBinding weatherSection = WeatherPanelBinding.bind(weatherSectionView);

            id = R.id.alert_divider;
            View alertDivider = ViewBindings.findChildViewById(rootView, id);
            if (alertDivider == null) {
                break missingId;
            }

            id = R.id.pressure_text;
            TextView pressureText = ViewBindings.findChildViewById(rootView, id);
            if (pressureText == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            // If the layout holds several views with scroll_view, the first one in child order is
            // used.
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.visibility_text;
            TextView visibilityText = ViewBindings.findChildViewById(rootView, id);
            if (visibilityText == null) {
                break missingId;
            }

            id = R.id.uv_text;
            TextView uvText = ViewBindings.findChildViewById(rootView, id);
            if (uvText == null) {
                break missingId;
            }

            id = R.id.alert_text;
            TextView alertText = ViewBindings.findChildViewById(rootView, id);
            if (alertText == null) {
                break missingId;
            }

            id = R.id.header;
            ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.feels_like_text;
            TextView feelsLikeText = ViewBindings.findChildViewById(rootView, id);
            if (feelsLikeText == null) {
                break missingId;
            }

            id = R.id.dew_point_text;
            TextView dewPointText = ViewBindings.findChildViewById(rootView, id);
            if (dewPointText == null) {
                break missingId;
            }

            id = R.id.air_text;
            TextView airText = ViewBindings.findChildViewById(rootView, id);
            if (airText == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.sunrise_text;
            TextView sunriseText = ViewBindings.findChildViewById(rootView, id);
            if (sunriseText == null) {
                break missingId;
            }

            id = R.id.sunset_text;
            TextView sunsetText = ViewBindings.findChildViewById(rootView, id);
            if (sunsetText == null) {
                break missingId;
            }

            id = R.id.tips_layout;
            LinearLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tipsLayout == null) {
                break missingId;
            }

            id = R.id.first_item;
            // first_item is searched before ad_container, so a layout missing both names
            // first_item in the error.
            WeatherItem firstItem = ViewBindings.findChildViewById(rootView, id);
            if (firstItem == null) {
                break missingId;
            }

            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.fourth_item;
            WeatherItem fourthItem = ViewBindings.findChildViewById(rootView, id);
            if (fourthItem == null) {
                break missingId;
            }

            id = R.id.fifth_item;
            WeatherItem fifthItem = ViewBindings.findChildViewById(rootView, id);
            if (fifthItem == null) {
                break missingId;
            }

            id = R.id.sixth_item;
            WeatherItem sixthItem = ViewBindings.findChildViewById(rootView, id);
            if (sixthItem == null) {
                break missingId;
            }

            id = R.id.second_item;
            WeatherItem secondItem = ViewBindings.findChildViewById(rootView, id);
            if (secondItem == null) {
                break missingId;
            }

            id = R.id.third_item;
            WeatherItem thirdItem = ViewBindings.findChildViewById(rootView, id);
            if (thirdItem == null) {
                break missingId;
            }

            id = R.id.subtitle_text_2;
            TextView subtitleText2 = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText2 == null) {
                break missingId;
            }

            id = R.id.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.title_text_2;
            TextView titleText2 = ViewBindings.findChildViewById(rootView, id);
            if (titleText2 == null) {
                break missingId;
            }

            // From action_back on, the lookups cover the fields declared at the end of the class,
            // in the same order as the constructor's last parameters.
            id = R.id.action_back;
            TextView actionBack = ViewBindings.findChildViewById(rootView, id);
            if (actionBack == null) {
                break missingId;
            }

            id = R.id.action_change_unit;
            TextView actionChangeUnit = ViewBindings.findChildViewById(rootView, id);
            if (actionChangeUnit == null) {
                break missingId;
            }

            id = R.id.ad_bottom_line;
            View adBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (adBottomLine == null) {
                break missingId;
            }

            id = R.id.ad_bottom_line2;
            View adBottomLine2 = ViewBindings.findChildViewById(rootView, id);
            if (adBottomLine2 == null) {
                break missingId;
            }

            id = R.id.aqi_desc;
            TextView aqiDesc = ViewBindings.findChildViewById(rootView, id);
            if (aqiDesc == null) {
                break missingId;
            }

            id = R.id.aqi_value;
            TextView aqiValue = ViewBindings.findChildViewById(rootView, id);
            if (aqiValue == null) {
                break missingId;
            }

            id = R.id.change_city;
            View changeCity = ViewBindings.findChildViewById(rootView, id);
            if (changeCity == null) {
                break missingId;
            }

            id = R.id.check_line_ad2;
            View checkLineAd2 = ViewBindings.findChildViewById(rootView, id);
            if (checkLineAd2 == null) {
                break missingId;
            }

            id = R.id.head;
            View head = ViewBindings.findChildViewById(rootView, id);
            if (head == null) {
                break missingId;
            }

            id = R.id.humidity;
            // humidity is a different ID from humidity_text, which was found earlier; both must
            // exist.
            TextView humidity = ViewBindings.findChildViewById(rootView, id);
            if (humidity == null) {
                break missingId;
            }

            id = R.id.iv_cur_temp_type;
            AppCompatImageView ivCurTempType = ViewBindings.findChildViewById(rootView, id);
            if (ivCurTempType == null) {
                break missingId;
            }

            id = R.id.layout_ad;
            LinearLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
            if (layoutAd == null) {
                break missingId;
            }

            id = R.id.layout_ad2;
            // layout_ad2 must be a NewsCommonFirstParagraphView, the same widget class required
            // under toolbar.
            NewsCommonFirstParagraphView layoutAd2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutAd2 == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.notice_layout;
            View noticeLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (noticeLayoutView == null) {
                break missingId;
            }
            // NoticeBinding.bind runs here, after notice_layout is found and before notice_line is
            // searched. Exceptions from it propagate unchanged.
            NoticeBinding noticeLayout = NoticeBinding.bind(noticeLayoutView);

            id = R.id.notice_line;
            View noticeLine = ViewBindings.findChildViewById(rootView, id);
            if (noticeLine == null) {
                break missingId;
            }

            id = R.id.toolbar;
            NewsCommonFirstParagraphView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_cur_high;
            TextView tvCurHigh = ViewBindings.findChildViewById(rootView, id);
            if (tvCurHigh == null) {
                break missingId;
            }

            id = R.id.tv_cur_low;
            TextView tvCurLow = ViewBindings.findChildViewById(rootView, id);
            if (tvCurLow == null) {
                break missingId;
            }

            id = R.id.tv_cur_temp;
            TextView tvCurTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvCurTemp == null) {
                break missingId;
            }

            id = R.id.tv_cur_temp_type;
            TextView tvCurTempType = ViewBindings.findChildViewById(rootView, id);
            if (tvCurTempType == null) {
                break missingId;
            }

            id = R.id.tv_cur_temp_unit;
            TextView tvCurTempUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvCurTempUnit == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tv_more_news;
            TextView tvMoreNews = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreNews == null) {
                break missingId;
            }

            id = R.id.weather_air_pressure;
            WeatherItem weatherAirPressure = ViewBindings.findChildViewById(rootView, id);
            if (weatherAirPressure == null) {
                break missingId;
            }

            id = R.id.weather_alert;
            // weather_alert is plain View, unlike its WeatherItem neighbours, so any view class
            // fits.
            View weatherAlert = ViewBindings.findChildViewById(rootView, id);
            if (weatherAlert == null) {
                break missingId;
            }

            id = R.id.weather_dew_point;
            WeatherItem weatherDewPoint = ViewBindings.findChildViewById(rootView, id);
            if (weatherDewPoint == null) {
                break missingId;
            }

            id = R.id.weather_humidity;
            WeatherItem weatherHumidity = ViewBindings.findChildViewById(rootView, id);
            if (weatherHumidity == null) {
                break missingId;
            }

            id = R.id.weather_rain_fall;
            WeatherItem weatherRainFall = ViewBindings.findChildViewById(rootView, id);
            if (weatherRainFall == null) {
                break missingId;
            }

            id = R.id.weather_ultraviolet;
            WeatherItem weatherUltraviolet = ViewBindings.findChildViewById(rootView, id);
            if (weatherUltraviolet == null) {
                break missingId;
            }

            id = R.id.weather_visibility;
            WeatherItem weatherVisibility = ViewBindings.findChildViewById(rootView, id);
            if (weatherVisibility == null) {
                break missingId;
            }

            id = R.id.wind;
            TextView wind = ViewBindings.findChildViewById(rootView, id);
            if (wind == null) {
                break missingId;
            }

            // Runs only after all eighty lookups succeed. The argument order must match the
            // constructor exactly, because many neighbouring parameters share a type.
            return new WeatherDetailBinding2((ConsecutiveScrollerLayout) rootView, backIcon,
                    detailLayout, detailDivider, footerDivider, hourlyTitle,
                    temperatureText, summaryLayout, forecastDivider, cqiView,
                    dayWeatherView, hourlyDivider, hourlyContainer, hourWeatherView,
                    conditionText, summaryDivider, shareIcon, leftColumn, rightColumn,
                    forecast, headerDivider, recyclerView, windText, humidityText,
                    weatherSection, alertDivider, pressureText, scrollView,
                    visibilityText, uvText, alertText, header, feelsLikeText,
                    dewPointText, airText, footerText, sunriseText, sunsetText,
                    tipsLayout, firstItem, adContainer, fourthItem, fifthItem,
                    sixthItem, secondItem, thirdItem, subtitleText2, bottomDivider,
                    titleText2,
                    actionBack, actionChangeUnit, adBottomLine, adBottomLine2, aqiDesc,
                    aqiValue, changeCity, checkLineAd2, head, humidity, ivCurTempType, layoutAd,
                    layoutAd2, list, noticeLayout, noticeLine, toolbar, tvCurHigh, tvCurLow,
                    tvCurTemp, tvCurTempType, tvCurTempUnit, tvLocation, tvMoreNews,
                    weatherAirPressure, weatherAlert, weatherDewPoint, weatherHumidity,
                    weatherRainFall, weatherUltraviolet, weatherVisibility, wind);
        }
        // Reached only through a break, with id still holding the last searched ID. For example, a
        // layout missing tv_location after every earlier view was found gives a message ending in
        // id/tv_location.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
