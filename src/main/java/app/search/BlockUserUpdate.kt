/*
 * Runs as a coroutine body on a block event, rebuilding the adapter's current list and submitting
 * the result. invoke makes a fresh instance through create and calls invokeSuspend directly, which
 * works because nothing in the body suspends; the adapter is the only state it touches.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.search

import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.model.NewsModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// Resubmits the search results without the posts of the blocked user
internal class BlockUserUpdate(
    private val fragment: SearchPostFragment,
    private val event: BlockUserEvent,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {

    override fun invokeSuspend(result: Result<Any?>): Any {
        // Rethrows a failure delivered to the continuation before any list work.
        result.getOrThrow()
        val list = ArrayList<NewsModel>()
        fragment.adapter?.currentList?.let {
            // Only NorPostItem entries whose author id, read from the news JSON, equals
            // event.userId are dropped; all other items keep their order.
            it.mapIndexed { _, item ->
                if (item is NewsModel.NorPostItem && item.news.getUserContentFromJson()?.userId == event.userId) {
                    Unit
                } else {
                    list.add(item)
                }
            }
        }
        // With a null adapter the list stays empty and nothing is submitted.
        fragment.adapter?.submitList(list)
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return BlockUserUpdate(fragment, event, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        return (create(scope, completion) as BlockUserUpdate).invokeSuspend(Result.success(Unit))
    }
}
