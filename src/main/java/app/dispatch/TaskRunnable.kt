/*
 * Holds one target and an integer kind; run() casts the target to the type that kind expects and
 * performs that branch's task. The branches pass null to a media session, report preparation,
 * register a remote callback, fetch the indexing switch over the network, save a joined value list
 * and report cached ad results. Any kind above 5 takes the ad branch. The indexing branch decides
 * whether the scheduled task in Indexer runs at all.
 */
package app.dispatch

import com.facebook.internal.b_2
import com.facebook.internal.o0_2
import app.crash.ExceptionGuard
import device.ViewUtils
import invalidation.MyContentLikeViewModel
import ad.loader.AdCacheStrategy
import media.FunctionObserver
import org.json.JSONArray
import prefs.RoomDatabase
import sdk.ContentClickHandler
import sdk.SdkStarter
import sensor.Indexer
import ads.wrapper.AdWrapper
import java.util.Locale

/** Runs one of several small tasks on [target], chosen by [kind]. */
class TaskRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val session = target as androidx.media3.exoplayer.drm.DefaultDrmSession
                session.c(null)
            }
            1 -> {
                val observer = target as FunctionObserver
                // This is skipped after release. A null callback on an observer that is not
                // released throws NullPointerException.
                if (!observer.released) observer.callback!!.onPrepared(observer)
            }
            2 -> {
                val holder = target as MyContentLikeViewModel
                try {
                    val atomicReference = holder.service
                    if (atomicReference != null) {
                        // clientId is stored before the observer is added. If registerCallback
                        // throws RemoteException, neither step happens and the exception is
                        // ignored.
                        val clientId = atomicReference.registerCallback(holder.callback, holder.name)
                        holder.clientId = clientId
                        val remoteCallbackList = holder.tracker
                        val observer = holder.observer
                        remoteCallbackList.addObserver(observer)
                    }
                } catch (e: android.os.RemoteException) {
                }
            }
            3 -> {
                val appsFlyer = target as com.appsflyer.internal.AFd1fSDK
                com.appsflyer.internal.AFd1fSDK.a(appsFlyer)
            }
            4 -> {
                val appId = target as String
                // Nothing runs while ExceptionGuard tracks Indexer. If a Throwable is reported,
                // isIndexing keeps its old value.
                if (!ExceptionGuard.isTracked(Indexer::class.java)) try {
                    val context = SdkStarter.applicationContext()
                    val mapper = b_2.f
                    val identifiers = mapper.b(context)
                    // extinfo is a JSON array of five strings in a fixed order: the model,
                    // identifiers.a() or an empty string, "0", the emulator flag "1" or "0", and
                    // language_country, for example ["X1","","0","0","en_US"].
                    val array = JSONArray()
                    array.put(android.os.Build.MODEL ?: "")
                    array.put(if (identifiers?.a() != null) identifiers.a() else "")
                    array.put("0")
                    array.put(if (ViewUtils.isEmulator()) "1" else "0")
                    val locale = o0_2.p()
                    val pair = locale.language + "_" + locale.country
                    array.put(pair)
                    val extinfoString = array.toString()
                    val requestParameters = android.os.Bundle()
                    val sessionId = Indexer.deviceSessionId()
                    requestParameters.putString("device_session_id", sessionId)
                    requestParameters.putString("extinfo", extinfoString)
                    val service = ContentClickHandler.requests
                    // Locale.US keeps the formatting independent of the device locale. For
                    // example, appId 123 gives "123/app_indexing_session".
                    val endpoint = String.format(Locale.US, "%s/app_indexing_session", appId)
                    val request = service.newPostRequest(endpoint, requestParameters, null)
                    val response = request.executeAndWait()
                    val solution = response.jsonObject
                    val indexingEnabled = Indexer.indexingEnabled
                    // A missing response body, or a missing key, counts as disabled.
                    indexingEnabled.set(solution != null && solution.optBoolean("is_app_indexing_enabled", false))
                    // When disabled, the cached task is cleared. When enabled, the existing
                    // indexing task is scheduled if there is one.
                    if (!indexingEnabled.get()) {
                        Indexer.cachedTask = null
                    } else {
                        val task = Indexer.indexingTask
                        if (task != null) task.schedule()
                    }
                    Indexer.isIndexing = false
                } catch (throwable: Throwable) {
                    ExceptionGuard.report(throwable, Indexer::class.java)
                }
            }
            5 -> {
                val store = target as RoomDatabase
                synchronized(store.values) {
                    val editor = store.prefs.edit()
                    // Every value is followed by the separator, the last one included
                    val builder = StringBuilder()
                    // For example, values a and b with separator ";" are stored as "a;b;", and an
                    // empty list is stored as an empty string.
                    for (value in store.values) {
                        builder.append(value)
                        builder.append(store.separator)
                    }
                    // The string is written while the lock on store.values is still held.
                    editor.putString(store.key, builder.toString()).commit()
                }
            }
            else -> {
                val cache = target as AdCacheStrategy
                val infos = cache.manager.findAds(cache.placementId)
                // On success the listener gets the first ad found, cast to AdWrapper. An empty
                // result reports a failure built from the code and message of ERROR_LOAD_WF_NO_AD,
                // with 0 between them.
                if (infos.size != 0) {
                    val listener = cache.listener
                    listener?.onAdLoadEnd(
                        com.jalvator.ads.optAdApi.bean.OptStatus.STATUS_SUCCESS,
                        (infos[0] as AdWrapper).ad.adInfo,
                        null,
                    )
                } else {
                    val listener = cache.listener
                    if (listener != null) {
                        val error = com.jalvator.ads.optAdApi.bean.OptAdErrorEnum.ERROR_LOAD_WF_NO_AD
                        listener.onAdLoadEnd(
                            com.jalvator.ads.optAdApi.bean.OptStatus.STATUS_FAILED,
                            null,
                            com.jalvator.ads.optAdApi.bean.OptAdError(error.code, 0, error.msg),
                        )
                    }
                }
            }
        }
    }
}
