/*
 * Receives completion of an app-update-info task. Unless the host activity is destroyed, it runs
 * CheckUpdateTask on that activity's lifecycle scope on the main thread, passing along the shared
 * callback flag, version response and ignore list.
 */
package app.util

import androidx.lifecycle.lifecycleScope
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.telrenia.android.localnews.network.rsp.VersionResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class VersionCheckCompleteListener(
    val host: AppUpdateChecker,
    val hasCallBack: Ref.BooleanRef,
    val version: VersionResp,
    val ignoreList: MutableList<String>,
) : OnCompleteListener<AppUpdateInfo> {

    override fun onComplete(task: Task<AppUpdateInfo>) {
        if (!host.activity.isDestroyed) {
            host.activity.lifecycleScope.launch (Dispatchers.Main) { CheckUpdateTask(hasCallBack, version, host, ignoreList)() }
        }
    }
}
