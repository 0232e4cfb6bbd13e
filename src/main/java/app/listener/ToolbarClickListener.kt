package app.listener

import android.view.View
import androidx.appcompat.app.AppCompatActivity

/** The toolbar's buttons; kind 1 is the back arrow, which acts as the system back. */
class ToolbarClickListener(private val activity: AppCompatActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 1) {
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
