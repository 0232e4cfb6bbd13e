/*
 * Links a news id to a city name; id stays outside equals and hashCode.
 */
package com.telrenia.android.localnews.model

data class CityNews(
    val newsId: Long,
    val cityName: String
) {
    var id: Long = 0
}
