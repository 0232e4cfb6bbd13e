/*
 * Gson-mapped response holding the report_flag value and a city. Both fields are nullable, so
 * missing JSON keys can leave them null.
 */
package com.telrenia.android.localnews.network.req

import com.telrenia.android.localnews.model.City
import com.google.gson.annotations.SerializedName

data class CityLocationResponse(
    @SerializedName("report_flag")
    val reportFlag: Int?,
    val city: City?
)
