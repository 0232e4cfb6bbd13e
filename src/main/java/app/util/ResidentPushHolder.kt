package app.util

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushConfig

/** The resident (ongoing) push notification's config and news list while it shows; ConfigSync.cleanCache drops them. */
object ResidentPushHolder {
    @JvmField
    var pushConfig: PushConfig? = null

    @JvmField
    var pushList: List<News>? = null
}
