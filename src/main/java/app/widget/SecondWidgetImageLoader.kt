/*
 * Loads the image for an optional news item at 60x38 dp, with a 4 dp corner radius converted to a
 * float pixel value.
 */
package app.widget

import android.content.Context
import android.graphics.Bitmap
import app.dispatch.ScreenUtils
import com.telrenia.android.localnews.model.News

class SecondWidgetImageLoader(
    private val news: News?,
    private val context: Context
): suspend () -> Bitmap? {
    override suspend fun invoke(): Bitmap? {
        // When the news item is null, no load happens and null is returned; otherwise the result
        // is cast to Bitmap.
        return this.news?.let { news ->
            AppState.loadNewsImage(
                context = this.context,
                news = news,
                width = ScreenUtils.dp2px(60.0f),
                height = ScreenUtils.dp2px(38.0f),
                radiusSize = ScreenUtils.dp2px(4.0f).toFloat()
            ) as Bitmap?
        }
    }
}
