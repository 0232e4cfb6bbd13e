/*
 * Starts a city search on the map screen when Enter is pressed with non-blank input and
 * isRapidTap() returns false.
 */
package app.maps.event

import android.view.KeyEvent
import android.view.View
import app.util.isRapidTap
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity

class SearchKeyListener(private val activity: SafetyMapActivity) : View.OnKeyListener {

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        val input = activity.binding.inputCityKey.text.toString().trim()
        if (keyCode == KeyEvent.KEYCODE_ENTER && input.isNotEmpty()  && !isRapidTap()) {
            activity.searchCity(input)
        }
        // The event is never consumed, so the field still processes every key.
        return false
    }
}
