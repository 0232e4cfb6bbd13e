/*
 * Handles a click on a localized tag inside an article's HTML. It first checks that the fragment
 * is still attached and its activity is not finishing, and that the event belongs to this fragment
 * and news. It then logs the click, closes any showing popup and shows the tag's popup. A tag
 * found by LocalizationContentTagHelper is shown at once; otherwise LocalizationTagPopupJob runs
 * on the IO dispatcher with the app error handler.
 */
package app.newsdetail

import app.localization.LocalizationContentTagHelper
import app.util.AppDispatchers
import app.util.Analytics
import com.telrenia.android.localnews.core.eventbus.HtmlLocalizationTagClickEvent
import com.telrenia.android.localnews.network.rsp.LocalContentTag
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class HtmlTagClickJob(
    private val fragment: NewsDetailBaseFragment<*>,
    private val event: HtmlLocalizationTagClickEvent
) {
    fun execute() {
        val activity: android.app.Activity = this.fragment.activity ?: return
        if (!this.fragment.isAdded || activity.isFinishing) return
        
        val news = this.fragment.news
        if (news == null) return
        
        // The event carries the hash of the context that raised it, so a click from another screen
        // showing the same news is ignored here.
        if (this.fragment.requireContext().hashCode() != this.event.contextHashCode) return
        if (this.event.newsId != news.newsId) return
        
        Analytics.logEvent2("NewsDetail_HotKeyWords_Click")
        
        val popupWindow: android.widget.PopupWindow? = this.fragment.popupWindow
        if (popupWindow != null && popupWindow.isShowing) {
            popupWindow.dismiss()
        }
        
        val tagId = this.event.tagId
        val tag: LocalContentTag? = LocalizationContentTagHelper.findTagById(tagId)
        if (tag == null) {
            this.fragment.lifecycleScope.launch(
                Dispatchers.IO + AppDispatchers.errorHandler
            ) {
                val job = LocalizationTagPopupJob(tagId, this@HtmlTagClickJob.fragment)
                job.execute()
            }
        } else {
            this.fragment.showTagPopup(tag)
        }
    }
}
