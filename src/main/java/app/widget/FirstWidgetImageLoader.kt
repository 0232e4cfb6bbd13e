/*
 * Loads the image for one news item at 60x38 dp with 4 dp rounded corners, converted to pixels.
 * The untyped result of AppState.loadNewsImage is returned as is.
 */
package app.widget

import android.content.Context
import app.dispatch.ScreenUtils
import com.telrenia.android.localnews.model.News

class FirstWidgetImageLoader(
    private val context: Context,
    private val news: News
): suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return AppState.loadNewsImage(
            context = this.context,
            news = this.news,
            width = ScreenUtils.dp2px(60.0f),
            height = ScreenUtils.dp2px(38.0f),
            radiusSize = ScreenUtils.dp2px(4.0f).toFloat()
        )
    }
}
