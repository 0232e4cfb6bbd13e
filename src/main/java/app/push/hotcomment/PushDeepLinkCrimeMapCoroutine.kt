/*
 * Fetches a crime report (report_type 3) for the current city and, on success, shows it as a
 * deep-link push through the task. All location parameters come from CityLocator. Errors are
 * ignored, and a null body ends the work silently. Display runs on the main dispatcher and happens
 * at most once per task, because isFetching is set here and never cleared.
 */
package app.push.hotcomment

import app.network.api.UserServiceProvider
import city.location.CityLocator
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.network.event.CoreBusinessEvent
import com.telrenia.android.localnews.network.rsp.CirmeReportPush
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.Analytics

internal suspend fun pushDeepLinkCrimeMapCoroutine(task: PushNotifyTask) {
    val city = CityLocator.getCurrentCity()
    val provider = UserServiceProvider
    provider.collect(
        provider.requestFlow {
            queryCityOrAdminReport(HashMap<String, Any>().apply {
                put("city_id", city.serviceCityId)
                put("lat", city.lat)
                put("lon", city.lng)
                put("country", city.iso)
                put("admin_name", city.stateNameAscii)
                put("city_name", city.cityNameAscii)
                put("report_type", 3)
            })
        },
        onError = { },
        onSuccess = {
            it ?: return@collect
            withContext(Dispatchers.Main) {
                // Copies the response fields into the push model that the task renders.
                val commentTimeNews = CirmeReportPush(
                    it.country,
                    it.adminName,
                    it.cityName,
                    it.postalCode,
                    it.count1,
                    it.count2,
                    it.list
                )
                // Push type "22" matches the value reported to CoreBusinessEvent below.
                val config = PushConfig().apply {
                    pushType = "22"
                    lightScreen = 1
                    needSound = 1
                    needVibrate = 1
                    showExpire = 0
                    langscapeDisplay = 1
                    receptionDisplay = 1
                }
                // isFetching works as a once-only guard, so a second success on the same task
                // shows nothing.
                if (!task.isFetching) {
                    task.isFetching = true
                    val link = ""
                    task.showCrimeReport(
                        commentTimeNews,
                        3,
                        config,
                        link,
                        "DeepLink_Local"
                    )
                    Analytics.logEvent("Sum_Push_Show")
                    CoreBusinessEvent.onShowEvent("DeepLink_Local", "22")
                    try {
                        // Clears the "deep_link_crime_map" flag after showing; any MMKV failure is
                        // caught and discarded.
                        MMKV.defaultMMKV().encode("deep_link_crime_map", false)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            }
        })
}
