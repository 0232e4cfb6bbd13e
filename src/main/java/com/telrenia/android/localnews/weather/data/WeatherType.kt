package com.telrenia.android.localnews.weather.data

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
const val CODE_THUNDER = "tstorm"      //雷暴
const val CODE_PARTLY_SUNNY_TO_STORMS = "partly_sunny_to_storms"
const val CODE_MOSTLY_CLOUDY_TO_STORMS = "mostly_cloudy_to_storms"
const val CODE_HOT = "hot"          //炎热
const val CODE_COLD = "cold"         //寒冷
const val CODE_ICE_PELLETS = "ice_pellets"
const val CODE_ICE_PELLETS_LIGHT = "ice_pellets_light"
const val CODE_ICE_PELLETS_HEAVY = "ice_pellets_heavy"
