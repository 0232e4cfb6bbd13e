package report

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import java.util.concurrent.atomic.AtomicReference

/**
 * Reports one news shown in a recommend module of the detail page (page [page]: 3 = news detail).
 */
class ModuleShowTask(
    private val module: AtomicReference<String?>,
    private val news: News,
    private val page: Int
) : Runnable {
    override fun run() {
        RecommendModuleActionEvent.onEvent(
            if (page == 3) RecommendModuleActionEvent.PAGE_DETAIL else RecommendModuleActionEvent.PAGE_OTHER,
            module.get() ?: RecommendModuleActionEvent.module_type_feed,
            RecommendModuleActionEvent.action_show,
            news
        )
    }
}
