package app.callback2

import android.app.ActivityManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnSuccessListener
import com.telrenia.android.localnews.ui.settings.guide.autostart.OppoAutoStartGuideActivity
import location.LocationSettingsChecker

/**
 * The owner's type is fixed per callback: OppoAutoStartGuideActivity or LocationSettingsChecker.
 */
class AutoStartGuideCallback(private val owner: Any) : OnSuccessListener<Any>, ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val activity = owner as OppoAutoStartGuideActivity
        val activityResult = result as ActivityResult
        // "activity" is Context.ACTIVITY_SERVICE.
        val am = activity.getSystemService("activity") as ActivityManager
        try {
            // This needs KILL_BACKGROUND_PROCESSES and throws SecurityException without it. The
            // catch only prints, so the result callback never fails here.
            am.killBackgroundProcesses("com.android.settings")
            return
        } catch (ex: Exception) {
            ex.printStackTrace()
            return
        }
    }

    override fun onSuccess(result: Any) {
        val checker = owner as LocationSettingsChecker
        // The response is not inspected; any success counts as settings satisfied.
        val response = result as LocationSettingsResponse
        checker.onSettingsSatisfied()
    }
}
