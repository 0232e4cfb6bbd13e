/*
 * After a 500 ms delay, reports a version check result on the main thread, unless the shared
 * updateState flag has been set in the meantime.
 */
package app.util

import com.telrenia.android.localnews.network.rsp.VersionResp
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class CheckUpdateTask(
    private val updateState: Ref.BooleanRef,
    private val versionResp: VersionResp,
    private val callback: AppUpdateChecker,
    private val keys: List<String>
) {
    suspend operator fun invoke() {
        val threadName = Thread.currentThread().name
        delay(500)
        // Whoever else holds this BooleanRef can stop the report by setting element to true during
        // the delay.
        if (!updateState.element) {
            withContext(Dispatchers.Main) {
                if (versionResp.hasNewVersion()) {
                    callback.handleVersion(versionResp, keys)
                } else {
                    callback.notifyFinished()
                }
            }
        }
    }
}
