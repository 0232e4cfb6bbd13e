package model

/**
 * One hour of HourWeatherView's chart: its label, icon and temperature (in °F, as the server
 * sends it). x and y are the point's place on the chart, set by whoever lays the hours out.
 */
class HourItem(
    val hour: String,
    val iconRes: Int,
    val temp: Int
) {
    var x = 0f
    var y = 0f
}
