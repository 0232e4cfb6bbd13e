/*
 * Holds the state of a suspended getForyouTopNewsList call, and re-enters
 * NewsViewModel.getForyouTopNewsList with this object each time it resumes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.home.jobs

import com.telrenia.android.localnews.model.News
import home.NewsViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of NewsViewModel.getForyouTopNewsList; keeps the values that live across suspension points.
 */
internal class ForyouTopNewsListContinuation(
    private val viewModel: NewsViewModel,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    var news: News? = null
    var iterator: Iterator<News>? = null
    var owner: NewsViewModel? = null
    var text: String? = null
    var ids: ArrayList<News>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stores the whole Result wrapper, not an unwrapped value.
        this.result = result
        // Sets the sign bit and keeps the lower bits, so label 2 becomes Int.MIN_VALUE or 2.
        this.label = this.label or Int.MIN_VALUE
        return NewsViewModel
            .getForyouTopNewsList(viewModel, this)
    }
}
