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

public final class WeatherDetailBinding2 implements ViewBinding {
    @NonNull public final ConsecutiveScrollerLayout root;

    @NonNull public final FrameLayout adContainer;

    @NonNull public final AppCompatImageView backIcon;

    @NonNull public final CqiView cqiView;

    @NonNull public final DayWeatherView dayWeatherView;

    @NonNull public final View detailDivider;

    @NonNull public final ConstraintLayout detailLayout;

    @NonNull public final View footerDivider;

    @NonNull public final View forecastDivider;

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

    @NonNull public final WeatherItem firstItem;

    @NonNull public final WeatherItem fourthItem;

    @NonNull public final WeatherItem fifthItem;

    @NonNull public final WeatherItem sixthItem;

    @NonNull public final WeatherItem secondItem;

    @NonNull public final WeatherItem thirdItem;

    @NonNull public final LinearLayout leftColumn;

    @NonNull public final LinearLayout rightColumn;

    @NonNull public final RecyclerView recyclerView;

    @NonNull public final NestedScrollView scrollView;

    @NonNull public final TextView temperatureText;

    @NonNull public final TextView conditionText;

    @NonNull public final TextView windText;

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

    @NonNull public final WeatherPanelBinding weatherSection;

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
            @NonNull View bottomDivider, @NonNull TextView titleText2) {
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
    }

    @Override
    @NonNull public final View getRoot() {
        return root;
    }
}
