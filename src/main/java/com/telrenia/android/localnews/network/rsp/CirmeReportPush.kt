/*
 * Describes a report for one location, given by country, admin name, city and postal code, along
 * with two counters and a list of SafetyCityReport entries.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor that leaves
 * absent keys at empty strings, zero or an empty list.
 */
data class CirmeReportPush(
    @SerializedName("country")
    val country: String = "",
    @SerializedName("admin_name")
    val adminName: String = "",
    @SerializedName("city_name")
    val cityName: String = "",
    @SerializedName("postal_code")
    val postalCode: String = "",
    @SerializedName("count1")
    val count1: Int = 0,
    @SerializedName("count2")
    val count2: Int = 0,
    @SerializedName("list")
    val list: List<SafetyCityReport> = emptyList()
)
