/*
 * Receives a localization-tag click event and runs HtmlTagClickJob for it in the fragment's
 * lifecycleScope, so the work is bound to that fragment's lifecycle.
 */
package app.newsdetail

import com.telrenia.android.localnews.core.eventbus.HtmlLocalizationTagClickEvent
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment
import androidx.viewbinding.ViewBinding
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class HtmlTagClickHandler(
    private val fragment: NewsDetailBaseFragment<*>
) : Function1<HtmlLocalizationTagClickEvent, Unit> {
    override fun invoke(event: HtmlLocalizationTagClickEvent) {
        val job = HtmlTagClickJob(this.fragment, event)
        this.fragment.lifecycleScope.launch {
            job.execute()
        }
    }
}
