package callbacks

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/** Back on the location screen from the city search (kind 8): the city is chosen there, so it closes too. */
class FinishCallback(private val activity: Activity, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (kind == 8) {
            activity.finish()
        }
    }
}
