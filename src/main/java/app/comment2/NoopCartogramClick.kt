/*
 * Click handler that only casts the item, so any non-ElectionCartogramInfo throws.
 */
package app.comment2

import android.view.View
import com.telrenia.android.localnews.model.election.ElectionCartogramInfo

object NoopCartogramClick : Function2<View, Any, Unit> {
    override fun invoke(view: View, info: Any) {
        info as ElectionCartogramInfo
    }
}
