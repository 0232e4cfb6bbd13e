package app.news.viewholder

import com.telrenia.android.localnews.core.eventbus.HtmlImageLoadEvent
import kotlin.jvm.internal.Lambda

class HtmlImageLoadHandler(val host: MyContentLikeViewModel) : Lambda<Unit>(1),
    Function1<HtmlImageLoadEvent, Unit> {
    override fun invoke(it: HtmlImageLoadEvent) {
        if (host.activity.isFinishing || !host.loadingFlag.get()) {
            return
        }
        host.setLoading(false)
    }
}
