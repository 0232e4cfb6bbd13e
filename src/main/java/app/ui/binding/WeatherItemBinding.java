/*
 * Wraps a view the caller has already inflated, whose root must be a LinearLayout. bind finds ten
 * children by id and keeps all ten as fields, throwing NullPointerException that names the first
 * id not found. Several fields share a type, such as icon and ivWeatherIcon, so the constructor's
 * positional order must match bind's call exactly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.telrenia.android.localnews.jp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.TextView;

public final class WeatherItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * icon is filled from the id iv, and temperature and weekday from tv_temperature and tv_weekday,
   * so these field names differ from their ids. The layout must also define both tv_weekday and
   * tv_week_day, since each feeds its own field.
   */
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView temperature;

  @NonNull
  public final AppCompatTextView weekday;

  @NonNull
  public final TextView desc;

  @NonNull
  public final AppCompatImageView ivWeatherIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final View qaIcon;

  @NonNull
  public final TextView tvTempValue;

  @NonNull
  public final TextView tvWeekDay;

  @NonNull
  public final TextView unit;

  public WeatherItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon,
                            @NonNull AppCompatTextView temperature,
                            @NonNull AppCompatTextView weekday,
                            @NonNull TextView desc,
                            @NonNull AppCompatImageView ivWeatherIcon,
                            @NonNull TextView name,
                            @NonNull View qaIcon,
                            @NonNull TextView tvTempValue,
                            @NonNull TextView tvWeekDay,
                            @NonNull TextView unit) {
    this.rootView = rootView;
    this.icon = icon;
    this.temperature = temperature;
    this.weekday = weekday;
    this.desc = desc;
    this.ivWeatherIcon = ivWeatherIcon;
    this.name = name;
    this.qaIcon = qaIcon;
    this.tvTempValue = tvTempValue;
    this.tvWeekDay = tvWeekDay;
    this.unit = unit;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherItemBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several ids are missing the message names the
      // earliest, for example iv before desc.
      id = R.id.iv;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      AppCompatTextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.tv_weekday;
      AppCompatTextView weekday = ViewBindings.findChildViewById(rootView, id);
      if (weekday == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.iv_weather_icon;
      AppCompatImageView ivWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.qa_icon;
      // qaIcon is typed as plain View, so any view class under qa_icon passes the lookup.
      View qaIcon = ViewBindings.findChildViewById(rootView, id);
      if (qaIcon == null) {
        break missingId;
      }

      id = R.id.tv_temp_value;
      TextView tvTempValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTempValue == null) {
        break missingId;
      }

      id = R.id.tv_week_day;
      TextView tvWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekDay == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException after
      // all ten lookups succeed. Arguments are passed by position, and the runs of
      // AppCompatTextView and TextView arguments would compile in any order.
      return new WeatherItemBinding((LinearLayout) rootView, icon, temperature, weekday,
          desc, ivWeatherIcon, name, qaIcon, tvTempValue, tvWeekDay, unit);
    }
    // Reached only by a break, with id holding the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
