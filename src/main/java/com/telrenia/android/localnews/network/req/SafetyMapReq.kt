/*
 * Map query parameters: optional coordinates, report type, top category and a city flag.
 */
package com.telrenia.android.localnews.network.req

class SafetyMapReq(
    val lat: Double? = null,
    val lon: Double? = null,
    val report_type: Int = 1,
    val top_category: String = "",
    val for_city: Int = 1,
)
