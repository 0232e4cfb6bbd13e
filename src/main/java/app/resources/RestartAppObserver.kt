/*
 * Restarts the app on command. It schedules a news-tab reset, starts the package's launch activity
 * with CLEAR_TOP, and then kills the current process.
 */
package app.resources

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.util.Logger
import com.telrenia.android.localnews.core.eventbus.RestartAppCommand
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.launch

class RestartAppObserver(private val activity: MainActivity) : Function1<RestartAppCommand, Unit> {
    override fun invoke(command: RestartAppCommand) {
        // Launched before the restart; because of its 300 ms delay, it runs only if the process is
        // still alive at that point.
        activity.lifecycleScope.launch(block = NavResetCoroutine(activity))
        val ctx = activity
        try {
            // A null launch intent skips both the start and the kill; any thrown error is logged
            // instead of rethrown.
            ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)?.apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                ctx.startActivity(this)
                android.os.Process.killProcess(android.os.Process.myPid())
            }
        } catch (t: Throwable) {
            Logger.logThrowable("restartApplication", t)
        }
    }
}
