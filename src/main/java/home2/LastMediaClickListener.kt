package home2

import android.view.View
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.DeepLinkDialogBinding
import app.util.Analytics

// One listener class shared by several click handlers; kind selects the handler
class LastMediaClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // kind fixes both the handler and the type target must have: 0 needs LastMediaViewHolder,
        // any other value DeepLinkDialogBinding; a mismatch throws ClassCastException.
        when(kind) {
            0 -> {
                val owner = target as LastMediaViewHolder
                Analytics.logEvent2("Home_Follow_Add_Click")
                owner.onClickListener.invoke(v, "", NewsFeedTrackEvent.CLICK_GO_TO_FOLLOWING_PAGE)
            }
            else -> {
                val binding = target as DeepLinkDialogBinding
                binding.closeButton.performClick()
            }
        }
    }
}
