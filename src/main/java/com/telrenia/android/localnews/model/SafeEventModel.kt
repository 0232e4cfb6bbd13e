/*
 * Immutable city event record with a time range, coordinates and a level; only postalCode has a
 * default, so every other value must be supplied.
 */
package com.telrenia.android.localnews.model

data class SafeEventModel(
    val cityId: String,
    val country: String,
    val adminName: String,
    val cityName: String,
    val timezone: String,
    val postalCode: String = "",
    val beginTime: Long,
    val endTime: Long,
    val category: String,
    val count: String,
    val lat: Double,
    val lng: Double,
    val level: Int,
)
