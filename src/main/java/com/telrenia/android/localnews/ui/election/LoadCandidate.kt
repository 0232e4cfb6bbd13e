/*
 * Loads the election candidate list only when the cached list is empty, and reports through
 * followState whether candidates are available. The state is true for a non-empty cache or a
 * non-empty fetched list, and false for an empty reply or a failed request.
 */
package com.telrenia.android.localnews.ui.election

import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.model.election.ElectionCandidate
import kotlinx.coroutines.CoroutineScope
import app.network.api2.CancellationPredicate
import app.network.api2.RetryPolicy
import app.storage.PrefStore
import java.util.concurrent.CancellationException

class LoadCandidate constructor(private val viewModel: ElectionViewModel) : suspend (CoroutineScope) -> Unit {

    /**
     * 加载候选人列表
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val candidateCache = ElectionViewModel.loadCandidates() as ArrayList<ElectionCandidate>
        candidateCache.isEmpty()
        if (candidateCache.isEmpty()) {
            // 缓存为空时才请求候选人列表
            UserServiceProvider.collect(
                UserServiceProvider.requestFlow {
                    getCandidateList()
                },
                RetryPolicy(true, object : CancellationPredicate {
                    // The predicate returns true only for CancellationException, which also covers
                    // coroutine cancellation.
                    override fun shouldRetry(e: Throwable): Boolean = e is CancellationException
                }),
                {
                    it.toString()
                    viewModel.followState.postValue(false)
                }
            ) {
                val data = it?.list
                if (data.isNullOrEmpty()) {
                    viewModel.followState.postValue(false)
                } else {
                    it?.list?.also {
                        // Only a non-empty list is stored, so an empty reply leaves the cache
                        // empty and the next call requests the list again.
                        PrefStore.put("mmkv_key_candidates", it)
                    }
                    viewModel.followState.postValue(true)
                }
            }
        } else {
            viewModel.followState.postValue(true)
        }
    }
}
