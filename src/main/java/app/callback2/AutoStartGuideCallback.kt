/*
 * When OppoAutoStartGuideActivity gets a result back from the auto-start settings screen, it asks
 * the ActivityManager to kill the background processes of the system settings package. The result
 * itself is ignored. Any exception from that request is printed and swallowed, so only the casts
 * can throw out of this callback.
 */
package app.callback2

import android.app.ActivityManager
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.telrenia.android.localnews.ui.settings.guide.autostart.OppoAutoStartGuideActivity

/**
 * The owner is the OppoAutoStartGuideActivity whose settings screen returned.
 */
class AutoStartGuideCallback(private val owner: Any) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val activity = owner as OppoAutoStartGuideActivity
        val activityResult = result as ActivityResult
        val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        try {
            am.killBackgroundProcesses("com.android.settings")
            return
        } catch (ex: Exception) {
            ex.printStackTrace()
            return
        }
    }
}
