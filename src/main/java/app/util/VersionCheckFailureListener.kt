/*
 * Handles a failed update-info check while the host activity is alive. It marks the shared
 * callback flag as handled, then passes the server's version response to the host when a new
 * version is reported, or otherwise tells the host the check finished.
 */
package app.util

import com.google.android.gms.tasks.OnFailureListener
import com.telrenia.android.localnews.network.rsp.VersionResp
import kotlin.jvm.internal.Ref

class VersionCheckFailureListener(
    val host: AppUpdateChecker,
    val hasCallBack: Ref.BooleanRef,
    val version: VersionResp,
    val ignoreList: MutableList<String>,
) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        if (!host.activity.isDestroyed) {
            hasCallBack.element = true
            exception.toString()
            if (version.hasNewVersion()) {
                host.handleVersion(version, ignoreList)
            } else {
                host.notifyFinished()
            }
        }
    }
}
