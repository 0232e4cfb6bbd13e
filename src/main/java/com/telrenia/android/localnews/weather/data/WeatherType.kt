/*
 * Classifies a weather entry by its description code and maps that code to display assets: header
 * backgrounds, small and large icons, a status-bar colour and a localized label. The top-level
 * constants list the 45 codes the lookups know. getBgHeader and isRainDay compare against those
 * constants, while getResId, getResIdBig, getStatusColor and getMainDesc compare against the same
 * strings written out as literals. Each lookup is a when chain of exact, case-sensitive
 * comparisons on description alone, and any other value, including null, falls through to the
 * clear-weather result. The night flag changes the result only where a branch holds a day/night
 * pair.
 */
package com.telrenia.android.localnews.weather.data

import android.content.Context
import app.weather.res.ColorRes
import app.weather.res.DrawableRes
import app.weather.res.StringRes2

/**
 *
 * * 天气状态代码
 *
 */

const val CODE_CLEAR = "clear"      //晴天
const val CODE_CLEAR_MOSTLY = "mostly_clear"      //少云
const val CODE_PARTLY_SUNNY = "partly_sunny"
const val CODE_INTERMITTENT_CLOUDS = "intermittent_clouds"  //间歇多云
const val CODE_HAZY_SUNSHINE = "hazy_sunshine"      //有雾
const val CODE_CLOUDY = "cloudy"     //多云
const val CODE_CLOUDY_MOSTLY = "mostly_cloudy"
const val CODE_CLOUDY_PARTLY = "partly_cloudy"
const val CODE_DREARY = "dreary"      //阴沉
const val CODE_FOG = "fog"      //雾
const val CODE_FOG_LIGHT = "fog_light"
const val CODE_SHOWERS = "showers"       //阵雨
const val CODE_MOSTLY_CLOUDY_TO_SHOWERS = "mostly_cloudy_to_showers"
const val CODE_PARTLY_SUNNY_TO_SHOWERS = "partly_sunny_to_showers"
const val CODE_RAIN = "rain"
const val CODE_RAIN_LIGHT = "rain_light"             //小雨
const val CODE_RAIN_HEAVY = "rain_heavy"            //大雨
const val CODE_ASH = "ash"
const val CODE_DRIZZLE = "drizzle"       //毛/细雨
const val CODE_TORNADO = "tornado"       //龙卷风灾害
const val CODE_ICE = "ice"
const val CODE_SNOW = "snow"           //降雪
const val CODE_SNOW_LIGHT = "snow_light"      //小雪
const val CODE_SNOW_HEAVY = "snow_heavy"      //大雪
const val CODE_FLURRIES = "flurries"     //雪珠
const val CODE_MOSTLY_CLOUDY_TO_SNOW = "mostly_cloudy_to_snow"
const val CODE_MOSTLY_CLOUDY_TO_FLURRIES = "mostly_cloudy_to_flurries"
const val CODE_PARTLY_SUNNY_TO_FLURRIES = "partly_sunny_to_flurries"
const val CODE_FREEZING_RAIN = "freezing_rain"    //冻雨
const val CODE_FREEZING_RAIN_LIGHT = "freezing_rain_light"
const val CODE_FREEZING_RAIN_HEAVY = "freezing_rain_heavy"
const val CODE_FREEZING_DRIZZLE = "freezing_drizzle" //冰雨
const val CODE_DUST = "dust"         //扬尘
const val CODE_SAND = "sand"         //沙尘
const val CODE_SQUALL = "squall"
const val CODE_WINDY = "windy"        //大风
const val CODE_RAIN_AND_SNOW = "rain_and_snow"
/**
 * The string value is tstorm, not the constant's name, and the literal-based lookups below match
 * "tstorm" directly.
 */
const val CODE_THUNDER = "tstorm"      //雷暴
const val CODE_PARTLY_SUNNY_TO_STORMS = "partly_sunny_to_storms"
const val CODE_MOSTLY_CLOUDY_TO_STORMS = "mostly_cloudy_to_storms"
const val CODE_HOT = "hot"          //炎热
const val CODE_COLD = "cold"         //寒冷
const val CODE_ICE_PELLETS = "ice_pellets"
const val CODE_ICE_PELLETS_LIGHT = "ice_pellets_light"
const val CODE_ICE_PELLETS_HEAVY = "ice_pellets_heavy"

/**
 * Only description is read by the methods below; id and main are carried as parsed and are not
 * consulted here.
 */
data class WeatherType(
    val id: Int = 0,
    val main: String?,
    val description: String?
) {

    /**
     * Returns true for 13 codes, among them squall, rain_and_snow and the freezing and drizzle
     * codes. tstorm, the two storm transition codes, snow, flurries and the ice-pellet codes
     * return false, and so do null and unknown descriptions because no comparison holds.
     */
    fun isRainDay(): Boolean {
        return description == CODE_FREEZING_RAIN_HEAVY ||
                description == CODE_FREEZING_RAIN_LIGHT ||
                description == CODE_SQUALL ||
                description == CODE_RAIN_HEAVY ||
                description == CODE_RAIN_LIGHT ||
                description == CODE_RAIN_AND_SNOW ||
                description == CODE_RAIN ||
                description == CODE_MOSTLY_CLOUDY_TO_SHOWERS ||
                description == CODE_FREEZING_RAIN ||
                description == CODE_PARTLY_SUNNY_TO_SHOWERS ||
                description == CODE_DRIZZLE ||
                description == CODE_FREEZING_DRIZZLE ||
                description == CODE_SHOWERS
    }

    /**
     * True for exactly clear and cloudy. This check does not feed getBgHeader, which still picks a
     * night background for clear when night is true.
     */
    fun backgroundOnlyDay(): Boolean {
        return description == CODE_CLEAR ||
                description == CODE_CLOUDY
    }

    /**
     * Returns the header background drawable id. Codes share numbered backgrounds: rain,
     * rain_heavy, drizzle, freezing_rain and partly_sunny_to_showers all give
     * bg_realistic_weather_5. Because this chain uses the CODE_ constants, changing a constant's
     * value changes matching here and in isRainDay, but not in the literal-based methods below.
     */
    fun getBgHeader(night: Boolean): Int {
        return when {
            // flurries, snow, snow_light, snow_heavy and ice all use background 8. The snow and
            // flurries transition codes use 4.
            description == CODE_FLURRIES -> DrawableRes.bg_realistic_weather_8
            description == CODE_FREEZING_RAIN_HEAVY -> DrawableRes.bg_realistic_weather_5
            description == CODE_FREEZING_RAIN_LIGHT -> DrawableRes.bg_realistic_weather_5
            description == CODE_MOSTLY_CLOUDY_TO_FLURRIES -> DrawableRes.bg_realistic_weather_4
            description == CODE_CLOUDY -> DrawableRes.bg_realistic_weather_3
            description == CODE_DREARY -> DrawableRes.bg_realistic_weather_4
            description == CODE_SNOW_HEAVY -> DrawableRes.bg_realistic_weather_8
            description == CODE_TORNADO -> DrawableRes.bg_realistic_weather_10
            description == CODE_SNOW_LIGHT -> DrawableRes.bg_realistic_weather_8
            description == CODE_PARTLY_SUNNY_TO_STORMS -> DrawableRes.bg_realistic_weather_4
            // squall shares background 14 with the three ice-pellet codes.
            description == CODE_SQUALL -> DrawableRes.bg_realistic_weather_14
            description == CODE_THUNDER -> DrawableRes.bg_realistic_weather_7
            // Example: intermittent_clouds with night = true gives bg_realistic_weather_2_night,
            // while getResId returns weather_ic_23 for the same code whatever night is.
            description == CODE_INTERMITTENT_CLOUDS -> if (!night) DrawableRes.bg_realistic_weather_2 else DrawableRes.bg_realistic_weather_2_night
            description == CODE_ICE_PELLETS_HEAVY -> DrawableRes.bg_realistic_weather_14
            description == CODE_ICE_PELLETS_LIGHT -> DrawableRes.bg_realistic_weather_14
            description == CODE_HAZY_SUNSHINE -> if (!night) DrawableRes.bg_realistic_weather_2 else DrawableRes.bg_realistic_weather_2_night
            description == CODE_MOSTLY_CLOUDY_TO_STORMS -> DrawableRes.bg_realistic_weather_4
            description == CODE_RAIN_HEAVY -> DrawableRes.bg_realistic_weather_5
            // rain_light, showers and mostly_cloudy_to_showers switch between 6 by day and 9 by
            // night instead of using a _night suffix. Backgrounds 6 and 9 are used only by these
            // three codes.
            description == CODE_RAIN_LIGHT -> if (!night) DrawableRes.bg_realistic_weather_6 else DrawableRes.bg_realistic_weather_9
            description == CODE_RAIN_AND_SNOW -> DrawableRes.bg_realistic_weather_5
            // ash, dust and sand all share background 13.
            description == CODE_ASH -> DrawableRes.bg_realistic_weather_13
            description == CODE_FOG -> if (!night) DrawableRes.bg_realistic_weather_11 else DrawableRes.bg_realistic_weather_11_night
            // hot and cold return exactly the same pair as clear and as the fallback, 1 by day and
            // 1_night by night.
            description == CODE_HOT -> if (!night) DrawableRes.bg_realistic_weather_1 else DrawableRes.bg_realistic_weather_1_night
            description == CODE_ICE -> DrawableRes.bg_realistic_weather_8
            description == CODE_COLD -> if (!night) DrawableRes.bg_realistic_weather_1 else DrawableRes.bg_realistic_weather_1_night
            description == CODE_DUST -> DrawableRes.bg_realistic_weather_13
            description == CODE_RAIN -> DrawableRes.bg_realistic_weather_5
            description == CODE_SAND -> DrawableRes.bg_realistic_weather_13
            description == CODE_SNOW -> DrawableRes.bg_realistic_weather_8
            description == CODE_CLEAR -> if (!night) DrawableRes.bg_realistic_weather_1 else DrawableRes.bg_realistic_weather_1_night
            description == CODE_WINDY -> DrawableRes.bg_realistic_weather_3
            // fog_light has the single background 12, while fog switches between 11 and 11_night.
            description == CODE_FOG_LIGHT -> DrawableRes.bg_realistic_weather_12
            description == CODE_MOSTLY_CLOUDY_TO_SHOWERS -> if (!night) DrawableRes.bg_realistic_weather_6 else DrawableRes.bg_realistic_weather_9
            description == CODE_CLOUDY_PARTLY -> if (!night) DrawableRes.bg_realistic_weather_2 else DrawableRes.bg_realistic_weather_2_night
            description == CODE_PARTLY_SUNNY -> DrawableRes.bg_realistic_weather_3
            description == CODE_CLEAR_MOSTLY -> if (!night) DrawableRes.bg_realistic_weather_2 else DrawableRes.bg_realistic_weather_2_night
            description == CODE_FREEZING_RAIN -> DrawableRes.bg_realistic_weather_5
            description == CODE_PARTLY_SUNNY_TO_FLURRIES -> DrawableRes.bg_realistic_weather_4
            description == CODE_MOSTLY_CLOUDY_TO_SNOW -> DrawableRes.bg_realistic_weather_4
            description == CODE_ICE_PELLETS -> DrawableRes.bg_realistic_weather_14
            description == CODE_CLOUDY_MOSTLY -> DrawableRes.bg_realistic_weather_4
            // partly_sunny_to_showers uses rain background 5 with no night form, unlike
            // mostly_cloudy_to_showers, which follows showers.
            description == CODE_PARTLY_SUNNY_TO_SHOWERS -> DrawableRes.bg_realistic_weather_5
            description == CODE_DRIZZLE -> DrawableRes.bg_realistic_weather_5
            description == CODE_FREEZING_DRIZZLE -> DrawableRes.bg_realistic_weather_5
            // After this branch, any other value (an unlisted code, different casing, surrounding
            // spaces or null) falls to the clear-weather pair.
            description == CODE_SHOWERS -> if (!night) DrawableRes.bg_realistic_weather_6 else DrawableRes.bg_realistic_weather_9
            else -> if (!night) DrawableRes.bg_realistic_weather_1 else DrawableRes.bg_realistic_weather_1_night
        }
    }

    /**
     * Returns the small icon drawable id, checking the same 45 codes in the same order as
     * getBgHeader but as literals that must equal the CODE_ values exactly. Its grouping differs
     * from the backgrounds: cloudy, windy and partly_sunny share weather_ic_24. dreary,
     * mostly_cloudy and the storm, snow and flurries transition codes share weather_ic_25.
     */
    fun getResId(night: Boolean): Int {
        return when {
            description == "flurries" -> DrawableRes.weather_ic_20
            description == "freezing_rain_heavy" -> DrawableRes.weather_ic_8
            description == "freezing_rain_light" -> DrawableRes.weather_ic_6
            description == "mostly_cloudy_to_flurries" -> DrawableRes.weather_ic_25
            description == "cloudy" -> DrawableRes.weather_ic_24
            description == "dreary" -> DrawableRes.weather_ic_25
            description == "snow_heavy" -> DrawableRes.weather_ic_19
            description == "tornado" -> DrawableRes.weather_ic_26
            description == "snow_light" -> DrawableRes.weather_ic_17
            description == "partly_sunny_to_storms" -> DrawableRes.weather_ic_25
            description == "squall" -> DrawableRes.weather_ic_27
            description == "tstorm" -> DrawableRes.weather_ic_16
            // intermittent_clouds and partly_cloudy take weather_ic_23 regardless of night,
            // although getBgHeader gives both codes a night background.
            description == "intermittent_clouds" -> DrawableRes.weather_ic_23
            description == "ice_pellets_heavy" -> DrawableRes.weather_ic_15
            description == "ice_pellets_light" -> DrawableRes.weather_ic_13
            description == "hazy_sunshine" -> if (!night) DrawableRes.weather_ic_2 else DrawableRes.weather_ic_10
            description == "mostly_cloudy_to_storms" -> DrawableRes.weather_ic_25
            description == "rain_heavy" -> DrawableRes.weather_ic_5
            // The night icon for rain_light, showers and mostly_cloudy_to_showers is
            // weather_ic_3_nigt.
            description == "rain_light" -> if (!night) DrawableRes.weather_ic_3 else DrawableRes.weather_ic_3_nigt
            description == "rain_and_snow" -> DrawableRes.weather_ic_7
            description == "ash" -> DrawableRes.weather_ic_28
            description == "fog" -> if (!night) DrawableRes.weather_ic_22 else DrawableRes.weather_ic_22_night
            // hot, cold and clear all resolve to weather_ic_1 by day and weather_ic_9 by night,
            // which is also the fallback pair.
            description == "hot" -> if (!night) DrawableRes.weather_ic_1 else DrawableRes.weather_ic_9
            description == "ice" -> DrawableRes.weather_ic_18
            description == "cold" -> if (!night) DrawableRes.weather_ic_1 else DrawableRes.weather_ic_9
            description == "dust" -> DrawableRes.weather_ic_28
            description == "rain" -> DrawableRes.weather_ic_4
            description == "sand" -> DrawableRes.weather_ic_28
            description == "snow" -> DrawableRes.weather_ic_18
            description == "clear" -> if (!night) DrawableRes.weather_ic_1 else DrawableRes.weather_ic_9
            description == "windy" -> DrawableRes.weather_ic_24
            description == "fog_light" -> DrawableRes.weather_ic_21
            description == "mostly_cloudy_to_showers" -> if (!night) DrawableRes.weather_ic_3 else DrawableRes.weather_ic_3_nigt
            description == "partly_cloudy" -> DrawableRes.weather_ic_23
            description == "partly_sunny" -> DrawableRes.weather_ic_24
            description == "mostly_clear" -> if (!night) DrawableRes.weather_ic_2 else DrawableRes.weather_ic_10
            // freezing_rain shares weather_ic_7 with rain_and_snow, whereas freezing_rain_light
            // and freezing_rain_heavy get 6 and 8.
            description == "freezing_rain" -> DrawableRes.weather_ic_7
            description == "partly_sunny_to_flurries" -> DrawableRes.weather_ic_25
            description == "mostly_cloudy_to_snow" -> DrawableRes.weather_ic_25
            description == "ice_pellets" -> DrawableRes.weather_ic_14
            description == "mostly_cloudy" -> DrawableRes.weather_ic_25
            // partly_sunny_to_showers uses the plain rain icon weather_ic_4 rather than the
            // showers pair.
            description == "partly_sunny_to_showers" -> DrawableRes.weather_ic_4
            description == "drizzle" -> DrawableRes.weather_ic_11
            description == "freezing_drizzle" -> DrawableRes.weather_ic_12
            description == "showers" -> if (!night) DrawableRes.weather_ic_3 else DrawableRes.weather_ic_3_nigt
            else -> if (!night) DrawableRes.weather_ic_1 else DrawableRes.weather_ic_9
        }
    }

    /**
     * Returns the large picture id and mirrors getBgHeader branch for branch, giving
     * realistic_weather_N wherever that method gives bg_realistic_weather_N. For example, tornado
     * gives 10 in both, and fog gives 11 or 11_night in both. Editing one chain without the other
     * lets the large picture and the header background fall out of the same numbered set.
     */
    fun getResIdBig(night: Boolean): Int {
        return when {
            description == "flurries" -> DrawableRes.realistic_weather_8
            description == "freezing_rain_heavy" -> DrawableRes.realistic_weather_5
            description == "freezing_rain_light" -> DrawableRes.realistic_weather_5
            description == "mostly_cloudy_to_flurries" -> DrawableRes.realistic_weather_4
            description == "cloudy" -> DrawableRes.realistic_weather_3
            description == "dreary" -> DrawableRes.realistic_weather_4
            description == "snow_heavy" -> DrawableRes.realistic_weather_8
            description == "tornado" -> DrawableRes.realistic_weather_10
            description == "snow_light" -> DrawableRes.realistic_weather_8
            description == "partly_sunny_to_storms" -> DrawableRes.realistic_weather_4
            description == "squall" -> DrawableRes.realistic_weather_14
            description == "tstorm" -> DrawableRes.realistic_weather_7
            description == "intermittent_clouds" -> if (!night) DrawableRes.realistic_weather_2 else DrawableRes.realistic_weather_2_night
            description == "ice_pellets_heavy" -> DrawableRes.realistic_weather_14
            description == "ice_pellets_light" -> DrawableRes.realistic_weather_14
            description == "hazy_sunshine" -> if (!night) DrawableRes.realistic_weather_2 else DrawableRes.realistic_weather_2_night
            description == "mostly_cloudy_to_storms" -> DrawableRes.realistic_weather_4
            description == "rain_heavy" -> DrawableRes.realistic_weather_5
            description == "rain_light" -> if (!night) DrawableRes.realistic_weather_6 else DrawableRes.realistic_weather_9
            description == "rain_and_snow" -> DrawableRes.realistic_weather_5
            description == "ash" -> DrawableRes.realistic_weather_13
            description == "fog" -> if (!night) DrawableRes.realistic_weather_11 else DrawableRes.realistic_weather_11_night
            description == "hot" -> if (!night) DrawableRes.realistic_weather_1 else DrawableRes.realistic_weather_1_night
            description == "ice" -> DrawableRes.realistic_weather_8
            description == "cold" -> if (!night) DrawableRes.realistic_weather_1 else DrawableRes.realistic_weather_1_night
            description == "dust" -> DrawableRes.realistic_weather_13
            description == "rain" -> DrawableRes.realistic_weather_5
            description == "sand" -> DrawableRes.realistic_weather_13
            description == "snow" -> DrawableRes.realistic_weather_8
            description == "clear" -> if (!night) DrawableRes.realistic_weather_1 else DrawableRes.realistic_weather_1_night
            description == "windy" -> DrawableRes.realistic_weather_3
            description == "fog_light" -> DrawableRes.realistic_weather_12
            description == "mostly_cloudy_to_showers" -> if (!night) DrawableRes.realistic_weather_6 else DrawableRes.realistic_weather_9
            description == "partly_cloudy" -> if (!night) DrawableRes.realistic_weather_2 else DrawableRes.realistic_weather_2_night
            description == "partly_sunny" -> DrawableRes.realistic_weather_3
            description == "mostly_clear" -> if (!night) DrawableRes.realistic_weather_2 else DrawableRes.realistic_weather_2_night
            description == "freezing_rain" -> DrawableRes.realistic_weather_5
            description == "partly_sunny_to_flurries" -> DrawableRes.realistic_weather_4
            description == "mostly_cloudy_to_snow" -> DrawableRes.realistic_weather_4
            description == "ice_pellets" -> DrawableRes.realistic_weather_14
            description == "mostly_cloudy" -> DrawableRes.realistic_weather_4
            description == "partly_sunny_to_showers" -> DrawableRes.realistic_weather_5
            description == "drizzle" -> DrawableRes.realistic_weather_5
            description == "freezing_drizzle" -> DrawableRes.realistic_weather_5
            description == "showers" -> if (!night) DrawableRes.realistic_weather_6 else DrawableRes.realistic_weather_9
            else -> if (!night) DrawableRes.realistic_weather_1 else DrawableRes.realistic_weather_1_night
        }
    }

    /**
     * Returns a colour resource id with the same numbering as getBgHeader, using the _top colours,
     * e.g. tstorm gives realistic_weather_7_top. Night names are not uniform: most use _night_top,
     * but fog's night colour is realistic_weather_11_top_night, so a rename based on the name
     * pattern would miss it.
     */
    fun getStatusColor(night: Boolean): Int {
        return when {
            description == "flurries" -> ColorRes.realistic_weather_8_top
            description == "freezing_rain_heavy" -> ColorRes.realistic_weather_5_top
            description == "freezing_rain_light" -> ColorRes.realistic_weather_5_top
            description == "mostly_cloudy_to_flurries" -> ColorRes.realistic_weather_4_top
            description == "cloudy" -> ColorRes.realistic_weather_3_top
            description == "dreary" -> ColorRes.realistic_weather_4_top
            description == "snow_heavy" -> ColorRes.realistic_weather_8_top
            description == "tornado" -> ColorRes.realistic_weather_10_top
            description == "snow_light" -> ColorRes.realistic_weather_8_top
            description == "partly_sunny_to_storms" -> ColorRes.realistic_weather_4_top
            description == "squall" -> ColorRes.realistic_weather_14_top
            description == "tstorm" -> ColorRes.realistic_weather_7_top
            description == "intermittent_clouds" -> if (!night) ColorRes.realistic_weather_2_top else ColorRes.realistic_weather_2_night_top
            description == "ice_pellets_heavy" -> ColorRes.realistic_weather_14_top
            description == "ice_pellets_light" -> ColorRes.realistic_weather_14_top
            description == "hazy_sunshine" -> if (!night) ColorRes.realistic_weather_2_top else ColorRes.realistic_weather_2_night_top
            description == "mostly_cloudy_to_storms" -> ColorRes.realistic_weather_4_top
            description == "rain_heavy" -> ColorRes.realistic_weather_5_top
            description == "rain_light" -> if (!night) ColorRes.realistic_weather_6_top else ColorRes.realistic_weather_9_top
            description == "rain_and_snow" -> ColorRes.realistic_weather_5_top
            description == "ash" -> ColorRes.realistic_weather_13_top
            description == "fog" -> if (!night) ColorRes.realistic_weather_11_top else ColorRes.realistic_weather_11_top_night
            description == "hot" -> if (!night) ColorRes.realistic_weather_1_top else ColorRes.realistic_weather_1_night_top
            description == "ice" -> ColorRes.realistic_weather_8_top
            description == "cold" -> if (!night) ColorRes.realistic_weather_1_top else ColorRes.realistic_weather_1_night_top
            description == "dust" -> ColorRes.realistic_weather_13_top
            description == "rain" -> ColorRes.realistic_weather_5_top
            description == "sand" -> ColorRes.realistic_weather_13_top
            description == "snow" -> ColorRes.realistic_weather_8_top
            description == "clear" -> if (!night) ColorRes.realistic_weather_1_top else ColorRes.realistic_weather_1_night_top
            description == "windy" -> ColorRes.realistic_weather_3_top
            description == "fog_light" -> ColorRes.realistic_weather_12_top
            description == "mostly_cloudy_to_showers" -> if (!night) ColorRes.realistic_weather_6_top else ColorRes.realistic_weather_9_top
            description == "partly_cloudy" -> if (!night) ColorRes.realistic_weather_2_top else ColorRes.realistic_weather_2_night_top
            description == "partly_sunny" -> ColorRes.realistic_weather_3_top
            description == "mostly_clear" -> if (!night) ColorRes.realistic_weather_2_top else ColorRes.realistic_weather_2_night_top
            description == "freezing_rain" -> ColorRes.realistic_weather_5_top
            description == "partly_sunny_to_flurries" -> ColorRes.realistic_weather_4_top
            description == "mostly_cloudy_to_snow" -> ColorRes.realistic_weather_4_top
            description == "ice_pellets" -> ColorRes.realistic_weather_14_top
            description == "mostly_cloudy" -> ColorRes.realistic_weather_4_top
            description == "partly_sunny_to_showers" -> ColorRes.realistic_weather_5_top
            description == "drizzle" -> ColorRes.realistic_weather_5_top
            description == "freezing_drizzle" -> ColorRes.realistic_weather_5_top
            description == "showers" -> if (!night) ColorRes.realistic_weather_6_top else ColorRes.realistic_weather_9_top
            else -> if (!night) ColorRes.realistic_weather_1_top else ColorRes.realistic_weather_1_night_top
        }
    }

    /**
     * Returns the localized label for the code, read from StringRes2 through the given context,
     * and takes no night argument. An unlisted or null description gets the Weather_Clear label,
     * the same as clear, so unknown conditions read as clear. Resource keys do not all echo their
     * codes: rain_heavy uses Weather_Substantial and drizzle uses Weather_Drops, so trace a label
     * by its branch, not its key.
     */
    fun getMainDesc(context: Context): String {
        return when {
            description == "flurries" -> context.getString(StringRes2.Weather_Flurries)
            // freezing_rain_heavy reads Weather_Heavy and freezing_rain_light reads
            // Weather_Light_Rain, whereas rain_light further down reads Weather_Light.
            description == "freezing_rain_heavy" -> context.getString(StringRes2.Weather_Heavy)
            description == "freezing_rain_light" -> context.getString(StringRes2.Weather_Light_Rain)
            description == "mostly_cloudy_to_flurries" -> context.getString(StringRes2.Weather_MostlyCloudyFlurries)
            description == "cloudy" -> context.getString(StringRes2.Weather_Cloudy)
            description == "dreary" -> context.getString(StringRes2.Weather_Dreary)
            description == "snow_heavy" -> context.getString(StringRes2.Weather_Heavy_Snow)
            description == "tornado" -> context.getString(StringRes2.Weather_Tornado)
            description == "snow_light" -> context.getString(StringRes2.Weather_Light_Snow)
            description == "partly_sunny_to_storms" -> context.getString(StringRes2.Weather_PartlySunnyStorms)
            description == "squall" -> context.getString(StringRes2.Weather_Squall)
            description == "tstorm" -> context.getString(StringRes2.Weather_Storm)
            description == "intermittent_clouds" -> context.getString(StringRes2.Weather_IntermittentClouds)
            description == "ice_pellets_heavy" -> context.getString(StringRes2.Weather_Pellets)
            description == "ice_pellets_light" -> context.getString(StringRes2.Weather_Light_Ice)
            description == "hazy_sunshine" -> context.getString(StringRes2.Weather_HazySunshine)
            description == "mostly_cloudy_to_storms" -> context.getString(StringRes2.Weather_MostlyCloudyStorms)
            description == "rain_heavy" -> context.getString(StringRes2.Weather_Substantial)
            description == "rain_light" -> context.getString(StringRes2.Weather_Light)
            description == "rain_and_snow" -> context.getString(StringRes2.Weather_RainandSnow)
            description == "ash" -> context.getString(StringRes2.Weather_Ash)
            description == "fog" -> context.getString(StringRes2.Weather_Fog)
            description == "hot" -> context.getString(StringRes2.Weather_Hot)
            // The ice code reads Weather_Frigid, while Weather_Ice belongs to ice_pellets further
            // down.
            description == "ice" -> context.getString(StringRes2.Weather_Frigid)
            description == "cold" -> context.getString(StringRes2.Weather_Cold)
            description == "dust" -> context.getString(StringRes2.Weather_Dust)
            description == "rain" -> context.getString(StringRes2.Weather_Rain)
            description == "sand" -> context.getString(StringRes2.Weather_Sand)
            description == "snow" -> context.getString(StringRes2.Weather_Snow)
            description == "clear" -> context.getString(StringRes2.Weather_Clear)
            description == "windy" -> context.getString(StringRes2.Weather_Windy)
            description == "fog_light" -> context.getString(StringRes2.Weather_Light_Fog)
            description == "mostly_cloudy_to_showers" -> context.getString(StringRes2.Weather_MostlyCloudyRain)
            description == "partly_cloudy" -> context.getString(StringRes2.Weather_Partly)
            description == "partly_sunny" -> context.getString(StringRes2.Weather_PartlySunny)
            description == "mostly_clear" -> context.getString(StringRes2.Weather_Mostly)
            description == "freezing_rain" -> context.getString(StringRes2.Weather_Freezing)
            description == "partly_sunny_to_flurries" -> context.getString(StringRes2.Weather_PartlySunnyFlurries)
            description == "mostly_cloudy_to_snow" -> context.getString(StringRes2.Weather_MostlyCloudySnow)
            description == "ice_pellets" -> context.getString(StringRes2.Weather_Ice)
            description == "mostly_cloudy" -> context.getString(StringRes2.Weather_Mostly_Cloudy)
            description == "partly_sunny_to_showers" -> context.getString(StringRes2.Weather_PartlySunnyRain)
            description == "drizzle" -> context.getString(StringRes2.Weather_Drops)
            description == "freezing_drizzle" -> context.getString(StringRes2.Weather_Pieces)
            description == "showers" -> context.getString(StringRes2.Weather_Showers)
            else -> context.getString(StringRes2.Weather_Clear)
        }
    }

}
