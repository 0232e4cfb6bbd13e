package app.news.viewholder

import com.telrenia.android.localnews.core.eventbus.HtmlImageLoadEvent
import kotlin.jvm.internal.Lambda

/**
 * An image of the HTML page has loaded and the page has grown: once the ads were requested, their
 * cards move to the new offsets (requestAds(false), as after a font change).
 */
class HtmlImageLoadHandler(val host: HtmlParagraphViewHolder) : Lambda<Unit>(1),
    Function1<HtmlImageLoadEvent, Unit> {
    override fun invoke(it: HtmlImageLoadEvent) {
        if (host.activity.isFinishing || !host.adsRequested.get()) {
            return
        }
        host.requestAds(false)
    }
}
