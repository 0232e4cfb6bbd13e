/*
 * Names int string constants grouped by prefix: dates, air-quality labels, ultraviolet units,
 * measurement titles with tips and units, humidity, wind directions, condition names and two
 * section titles. All are static final int literals, so the compiler inlines them into reading
 * classes, which must be recompiled after any value here changes.
 */
package app.weather.res;

public final class StringRes2 {

    /**
     * Seven weekday names, then three relative-day names. Declaration follows the week but the
     * values do not (Tuesday is higher than Thursday), so pick a day by name, never by adding a
     * day number to Weather_Date_Monday.
     */
    public final static int Weather_Date_Monday = 2131887355;
    public final static int Weather_Date_Tuesday = 2131887362;
    public final static int Weather_Date_Wednesday = 2131887363;
    public final static int Weather_Date_Thursday = 2131887359;
    public final static int Weather_Date_Friday = 2131887354;
    public final static int Weather_Date_Saturday = 2131887357;
    public final static int Weather_Date_Sunday = 2131887358;
    public final static int Weather_Date_Today = 2131887360;
    public final static int Weather_Date_Now = 2131887356;
    public final static int Weather_Date_Tomorrow = 2131887361;

    /**
     * Five level labels plus the plain Weather_Aqi entry; declaration order differs from value
     * order, so any mapping from a level to a label has to name each constant.
     */
    public final static int Weather_Aqi_Middle = 2131887345;
    public final static int Weather_Aqi_Well = 2131887349;
    public final static int Weather_Aqi_Very_Poor = 2131887348;
    public final static int Weather_Aqi_Poor = 2131887347;
    public final static int Weather_Aqi_Normal = 2131887346;
    public final static int Weather_Aqi = 2131887344;

    /**
     * Five numbered entries; here the values do climb by one from Unit1 to Unit5, unlike most
     * groups in this class.
     */
    public final static int Weather_Ultraviolet_Unit1 = 2131887427;
    public final static int Weather_Ultraviolet_Unit2 = 2131887428;
    public final static int Weather_Ultraviolet_Unit3 = 2131887429;
    public final static int Weather_Ultraviolet_Unit4 = 2131887430;
    public final static int Weather_Ultraviolet_Unit5 = 2131887431;

    /**
     * Measurement titles. Several have a _Tip companion and some also a _Unit, but others such as
     * Weather_Precipitation, Weather_Rain and the three Weather_Sun entries have no tip, so not
     * every title has a matching tip.
     */
    public final static int Weather_Precipitation = 2131887404;
    public final static int Weather_Drops = 2131887367;
    public final static int Weather_Rain_Day = 2131887406;
    public final static int Weather_Rain = 2131887405;
    public final static int Weather_Rain_Fall = 2131887407;
    public final static int Weather_Rain_Fall_Tip = 2131887408;
    public final static int Weather_Dew_Point = 2131887364;
    public final static int Weather_Dew_Point_Tip = 2131887365;
    public final static int Weather_Ultraviolet = 2131887425;
    public final static int Weather_Ultraviolet_Tip = 2131887426;
    public final static int Weather_Air_Pressure = 2131887341;
    public final static int Weather_Air_Pressure_Tip = 2131887342;
    public final static int Weather_Air_Pressure_Unit = 2131887343;
    public final static int Weather_Sun_Rise = 2131887421;
    public final static int Weather_Sun_Set = 2131887422;
    public final static int Weather_Sun_Time = 2131887423;
    public final static int Weather_Visibility = 2131887432;
    public final static int Weather_Visibility_Tip = 2131887433;
    public final static int Weather_Visibility_Unit = 2131887434;

    /**
     * Humidity has a plain title and an _Index title, and the tip belongs to the _Index one,
     * unlike the metrics above, where the tip follows the bare title.
     */
    public final static int Weather_Humidity = 2131887378;
    public final static int Weather_Humidity_Index = 2131887379;
    public final static int Weather_Humidity_Index_Tip = 2131887380;

    /**
     * Two wind descriptions, then eight compass-point names; the four diagonals are declared
     * before the four cardinals, so declaration order is not a clockwise sweep.
     */
    public final static int Weather_Windy = 2131887438;
    public final static int Weather_Winds_Desc = 2131887437;
    public final static int Weather_Winds_Degree_Desc = 2131887436;
    public final static int Weather_NW = 2131887396;
    public final static int Weather_NE = 2131887395;
    public final static int Weather_SW = 2131887412;
    public final static int Weather_SE = 2131887411;
    public final static int Weather_N = 2131887394;
    public final static int Weather_W = 2131887435;
    public final static int Weather_S = 2131887410;
    public final static int Weather_E = 2131887369;

    public final static int Weather_Seven_Day = 2131887414;
    public final static int Weather_Seven_Min = 2131887415;

    /**
     * Condition names, mostly alphabetical with values rising to match, except Weather_Ash, which
     * is listed fourth yet has the lowest value in the block. Single words such as Weather_Heavy,
     * Weather_Light, Weather_Mostly and Weather_Partly are declared beside full phrases such as
     * Weather_Light_Rain.
     */
    public final static int Weather_Clear = 2131887351;
    public final static int Weather_Cloudy = 2131887352;
    public final static int Weather_Cold = 2131887353;
    public final static int Weather_Ash = 2131887350;
    public final static int Weather_Dreary = 2131887366;
    public final static int Weather_Dust = 2131887368;
    public final static int Weather_Flurries = 2131887370;
    public final static int Weather_Fog = 2131887371;
    public final static int Weather_Freezing = 2131887372;
    public final static int Weather_Frigid = 2131887373;
    public final static int Weather_HazySunshine = 2131887374;
    public final static int Weather_Heavy = 2131887375;
    public final static int Weather_Heavy_Snow = 2131887376;
    public final static int Weather_Hot = 2131887377;
    public final static int Weather_Ice = 2131887381;
    public final static int Weather_IntermittentClouds = 2131887382;
    public final static int Weather_Light = 2131887383;
    public final static int Weather_Light_Fog = 2131887384;
    public final static int Weather_Light_Ice = 2131887385;
    public final static int Weather_Light_Rain = 2131887386;
    public final static int Weather_Light_Snow = 2131887387;
    public final static int Weather_Mostly = 2131887388;
    public final static int Weather_MostlyCloudyFlurries = 2131887389;
    public final static int Weather_MostlyCloudyRain = 2131887390;
    public final static int Weather_MostlyCloudySnow = 2131887391;
    public final static int Weather_MostlyCloudyStorms = 2131887392;
    public final static int Weather_Mostly_Cloudy = 2131887393;
    public final static int Weather_Partly = 2131887397;
    public final static int Weather_PartlySunny = 2131887398;
    public final static int Weather_PartlySunnyFlurries = 2131887399;
    public final static int Weather_PartlySunnyRain = 2131887400;
    public final static int Weather_PartlySunnyStorms = 2131887401;
    public final static int Weather_Pellets = 2131887402;
    public final static int Weather_Pieces = 2131887403;
    public final static int Weather_RainandSnow = 2131887409;
    public final static int Weather_Sand = 2131887413;
    public final static int Weather_Showers = 2131887416;
    public final static int Weather_Snow = 2131887417;
    public final static int Weather_Squall = 2131887418;
    public final static int Weather_Storm = 2131887419;
    public final static int Weather_Substantial = 2131887420;
    public final static int Weather_Tornado = 2131887424;

    /**
     * These two start with a lowercase w and sit in a separate value range from the rest, so a
     * case-sensitive search for Weather_ misses them.
     */
    public final static int weather_Hour_Title = 2131888194;
    public final static int weather_Day_Title = 2131888193;

}
