/*
 * Holds named int color constants in start/end and top/bottom pairs, grouped by name prefix, with
 * no logic. Each field is a static final int set from a literal, so the compiler copies its value
 * into every class that reads it, and a changed value reaches those classes only once they are
 * recompiled.
 */
package app.weather.res;

public final class ColorRes {

    public final static int day_temp_start = 2131099867;
    public final static int day_temp_end = 2131099866;

    /**
     * Five numbered constants plus a stroke entry; nothing here maps a level from 1 to 5 to a
     * name, so callers must pick each constant by name.
     */
    public final static int aqi_1 = 2131099765;
    public final static int aqi_2 = 2131099766;
    public final static int aqi_3 = 2131099767;
    public final static int aqi_4 = 2131099768;
    public final static int aqi_5 = 2131099769;
    public final static int aqi_stroke = 2131099770;

    public final static int hour_weather_top_shadow = 2131099982;
    public final static int hour_weather_bottom_shadow = 2131099980;

    /**
     * Fourteen numbered top constants, each matched by a bottom constant below. Values do not
     * follow the numbering (realistic_weather_10_top is lower than realistic_weather_9_top), so
     * never derive one constant by adding an offset to another.
     */
    public final static int realistic_weather_1_top = 2131100561;
    public final static int realistic_weather_2_top = 2131100565;
    public final static int realistic_weather_3_top = 2131100567;
    public final static int realistic_weather_4_top = 2131100569;
    public final static int realistic_weather_5_top = 2131100571;
    public final static int realistic_weather_6_top = 2131100573;
    public final static int realistic_weather_7_top = 2131100575;
    public final static int realistic_weather_8_top = 2131100577;
    public final static int realistic_weather_9_top = 2131100579;
    public final static int realistic_weather_10_top = 2131100547;
    public final static int realistic_weather_11_top = 2131100550;
    public final static int realistic_weather_12_top = 2131100553;
    public final static int realistic_weather_13_top = 2131100555;
    public final static int realistic_weather_14_top = 2131100557;

    public final static int realistic_weather_1_bottom = 2131100558;
    public final static int realistic_weather_2_bottom = 2131100562;
    public final static int realistic_weather_3_bottom = 2131100566;
    public final static int realistic_weather_4_bottom = 2131100568;
    public final static int realistic_weather_5_bottom = 2131100570;
    public final static int realistic_weather_6_bottom = 2131100572;
    public final static int realistic_weather_7_bottom = 2131100574;
    public final static int realistic_weather_8_bottom = 2131100576;
    public final static int realistic_weather_9_bottom = 2131100578;
    public final static int realistic_weather_10_bottom = 2131100546;
    public final static int realistic_weather_11_bottom = 2131100548;
    public final static int realistic_weather_12_bottom = 2131100552;
    public final static int realistic_weather_13_bottom = 2131100554;
    public final static int realistic_weather_14_bottom = 2131100556;

    /**
     * Night variants exist only for numbers 1, 2 and 11. For 11 the word night comes after top or
     * bottom instead of before it, so a name built from one pattern will not match all three.
     */
    public final static int realistic_weather_1_night_top = 2131100560;
    public final static int realistic_weather_2_night_top = 2131100564;
    public final static int realistic_weather_11_top_night = 2131100551;

    public final static int realistic_weather_1_night_bottom = 2131100559;
    public final static int realistic_weather_2_night_bottom = 2131100563;
    public final static int realistic_weather_11_bottom_night = 2131100549;

    public final static int hour_line_color = 2131099979;
}
