/*
 * Pairs int arrays with index constants that pick a 0-based slot in the matching array, so each
 * index must stay below that array's length. For example, WeatherItem_unit is 4, the last slot of
 * the five-element WeatherItem. The arrays are not compile-time constants, but the index ints are
 * inlined.
 */
package app.weather.res;

public final class StyleableRes {

    public final static int[] HourWeatherView = new int[]{2130969190};
    public final static int HourWeatherView_hour_rtl = 0;

    public final static int[] DayWeatherView = new int[]{2130968991};
    public final static int DayWeatherView_day_rtl = 0;

    public final static int[] WeatherItem = new int[]{2130968999, 2130969192, 2130969212, 2130969873, 2130969930};
    public final static int WeatherItem_desc = 0;
    public final static int WeatherItem_icon = 1;
    public final static int WeatherItem_index = 2;
    public final static int WeatherItem_tip = 3;
    public final static int WeatherItem_unit = 4;
}
