package app.newsdetail

import app.widget.AppState
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.CoroutineScope

/**
 * The read-source row came into view and the add-widget tip was not shown (a news widget is
 * already on the home screen, or the tip was shown before): bring the desk widgets up to date.
 */
class CheckAddWidgetTipBlock(
    private val viewModel: NewsDetailViewModel,
    private val news: News
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppState.checkForUpDeskWidget(false)
    }
}
