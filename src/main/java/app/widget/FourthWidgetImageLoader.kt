/*
 * Loads the image for an optional news item at 60x38 dp with 4 dp rounded corners, converted to
 * pixels.
 */
package app.widget

import android.content.Context
import android.graphics.Bitmap
import app.dispatch.ScreenUtils
import com.telrenia.android.localnews.model.News

class FourthWidgetImageLoader(
    private val news: News?,
    private val context: Context
): suspend () -> Bitmap? {
    override suspend fun invoke(): Bitmap? {
        // A null news item skips loading and yields null; otherwise the result is cast to Bitmap.
        return this.news?.let {
            AppState.loadNewsImage(
                context = this.context,
                news = it,
                width = ScreenUtils.dp2px(60.0f),
                height = ScreenUtils.dp2px(38.0f),
                radiusSize = ScreenUtils.dp2px(4.0f).toFloat()
            ) as Bitmap?
        }
    }
}
