/*
 * Runs as a coroutine body on a content-deletion event, rebuilding the adapter's current list
 * without the matching item and submitting it. invoke makes a fresh instance through create and
 * runs invokeSuspend straight away, since nothing in the body suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.search

import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.model.NewsModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// Resubmits the search results without the deleted news item
internal class DelUserContentUpdate(
    private val fragment: SearchPostFragment,
    private val event: DelUserContentEvent,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {

    override fun invokeSuspend(result: Result<Any?>): Any {
        // Rethrows any failure handed to the continuation first.
        result.getOrThrow()
        val list = ArrayList<NewsModel>()
        fragment.adapter?.currentList?.let {
            it.mapIndexed { _, item ->
                when {
                    item is NewsModel.CommonNewsItem && event.newsId == item.news.newsId -> {
                        Unit
                    }
                    item is NewsModel.ElectionDiscussItem && event.newsId == item.news.newsId -> {
                        Unit
                    }
                    item is NewsModel.NorPostItem && event.newsId == item.news.newsId -> {
                        Unit
                    }
                    else -> {
                        list.add(item)
                    }
                }
            }
        }
        // Every item carrying the id is dropped, not just the first one; with a null adapter
        // nothing is submitted.
        fragment.adapter?.submitList(list)
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return DelUserContentUpdate(fragment, event, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        return (create(scope, completion) as DelUserContentUpdate).invokeSuspend(Result.success(Unit))
    }
}
