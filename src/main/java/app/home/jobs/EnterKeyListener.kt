/*
 * Starts a city search on CitySearchFragment when Enter is pressed, using the trimmed text of its
 * comment input and skipping it when isRapidTap() reports true.
 */
package app.home.jobs

import android.view.KeyEvent
import android.view.View
import app.ui.binding.CommentInputBinding
import app.util.isRapidTap

class EnterKeyListener(private val owner: CitySearchFragment) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        val content = ((owner.binding as CommentInputBinding?)?.commentInput?.text)
            .toString()
            .trim()
        val active = keyCode == KeyEvent.KEYCODE_ENTER
        if (active && content.isNotEmpty() && !isRapidTap()) {
            owner.startSearchCity(content)
        }
        // Returning false leaves the key event unconsumed, so the view's own handling still runs.
        return false
    }
}
