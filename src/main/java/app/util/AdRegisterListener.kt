/*
 * Passes registration analytics events on to the ad SDK. onEvent calls OptAdSdk.reportRegister
 * with the held context only for RegisterReport events, and it prints any throwable instead of
 * rethrowing it. onStart does nothing.
 */
package app.util

import android.content.Context
import analytics.RegisterReport
import app.analytics.CityNetSelectBottomDialog as AnalyticsEvent
import app.analytics.EventListener
import com.jalvator.ads.optAdApi.OptAdSdk

//注册回调监听
class AdRegisterListener(private val context: Context) : EventListener {
    override fun onStart() {

    }

    override fun onEvent(eventInfo: AnalyticsEvent) {
        try {
            if (eventInfo is RegisterReport) {
                OptAdSdk.reportRegister(context)
            }
        } catch (ee: Throwable) {
            ee.printStackTrace()
        }
    }
}
