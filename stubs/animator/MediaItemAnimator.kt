// Stand-in for the expandable RecyclerView library's item animator (not served here), under the name
// the app imports. With animChildrenItem, child rows fade in and out as their group unfolds and folds;
// without it they appear and go at once. Rebound rows are not cross-faded, so a group header does not blink.
package animator

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class MediaItemAnimator(
    private val recyclerView: RecyclerView,
    private val animChildrenItem: Boolean = false
) : DefaultItemAnimator() {

    init {
        supportsChangeAnimations = false
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        if (animChildrenItem) return super.animateAdd(holder)
        dispatchAddFinished(holder)
        return false
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        if (animChildrenItem) return super.animateRemove(holder)
        dispatchRemoveFinished(holder)
        return false
    }
}
