/*
 * Callback that ignores its Boolean, marks the activity's ad helper content not ready, then shows
 * the next queued dialog.
 */
package app.weather.detail

import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity

internal class ActivityChecker(activity: WeatherDetailActivity) : (Boolean) -> Unit {
    private val activity = activity

    override fun invoke(value: Boolean) {
        activity.adHelper?.contentReady = false
        activity.dialogQueueManager?.showNext()
    }
}
