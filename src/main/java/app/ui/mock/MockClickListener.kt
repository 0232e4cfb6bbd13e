/*
 * Click listener that switches on mode. Mode 0 writes fixed values into a KeypadBinding's
 * longitude and latitude fields. Any other mode casts the target to MorningNightPaperActivity and
 * calls its finishActivity.
 */
package app.ui.mock

import android.view.View
import app.ui.binding.KeypadBinding
import com.telrenia.android.localnews.ui.push.MorningNightPaperActivity

internal class MockClickListener(
    private val target: Any,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                target as KeypadBinding
                target.inputTwo.setText("-73.8987")
                target.inputOne.setText("40.84713")
            }

            else -> {
                val paperActivity = target as MorningNightPaperActivity
                paperActivity.finishActivity()
            }
        }
    }
}
