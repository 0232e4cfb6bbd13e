/*
 * Holds the PM2.5 concentration read by Gson and turns it into an air-quality index by linear
 * interpolation inside fixed breakpoint bands.
 */
package com.telrenia.android.localnews.weather.data

import com.google.gson.annotations.SerializedName as SerializedKey

data class AirComponents(
    @SerializedKey("pm2_5") val pm: Float = 0.toFloat(),
) {
    /**
     * pm2.5 aqi
     *
     * */
    fun changePmToAqi(): Float {
        val index: Float
        val cp = pm
        var iaqiHi = 500f
        var iaqiLow = 0f
        var bpHi: Float
        var bpLow: Float
        // Picks the concentration band that contains cp, together with its matching index range;
        // anything above 250.4 falls into the last band.
        if (cp in 0f..12f) {
            iaqiLow = 0f
            iaqiHi = 50f
            bpLow = 0f
            bpHi = 12f
        } else if (cp > 12 && cp <= 35.4f) {
            iaqiLow = 51f
            iaqiHi = 100f
            bpLow = 12f
            bpHi = 35.4f
        } else if (cp > 35.4f && cp <= 55.4f) {
            iaqiLow = 101f
            iaqiHi = 150f
            bpLow = 35.4f
            bpHi = 55.4f
        } else if (cp > 55.4f && cp <= 150.4f) {
            iaqiLow = 151f
            iaqiHi = 200f
            bpLow = 55.4f
            bpHi = 150.4f
        } else if (cp > 150.4f && cp <= 250.4f) {
            iaqiLow = 201f
            iaqiHi = 300f
            bpLow = 150.4f
            bpHi = 250.4f
        } else {
            iaqiLow = 301f
            iaqiHi = 500f
            bpLow = 250.4f
            bpHi = 500f
        }
        // For pm 20: (100-51)/(35.4-12)*(20-12)+51 ≈ 67.75; readings above 500 extrapolate past
        // 500.
        index = (iaqiHi - iaqiLow) / (bpHi - bpLow) * (cp - bpLow) + iaqiLow
        return index
    }
}
