/*
 * Key listener for the subject search field. When Enter is pressed on non-empty trimmed text and
 * the tap is not rapid, it starts a tag search.
 */
package app.post

import android.view.KeyEvent
import android.view.View
import com.telrenia.android.localnews.ui.post.SelectSubjectActivity
import app.ui.binding.SearchPanelBinding
import app.util.isRapidTap

class SubjectKeyListener(
    private val binding: SearchPanelBinding,
    private val activity: SelectSubjectActivity,
) : View.OnKeyListener {
    public override fun onKey(
        view: View?,
        keyCode: Int,
        event: KeyEvent?,
    ): Boolean {
        val key = binding.editSearch.getText().toString().trim()
        if (keyCode == KeyEvent.KEYCODE_ENTER && key.length > 0 && !isRapidTap()) {
            activity.startSearchTag(key)
        }
        // Returning false never consumes the key, so the field still handles it normally.
        return false
    }
}
