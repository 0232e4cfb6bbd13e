package app.search

import kotlinx.coroutines.flow.FlowCollector

class SearchPostErrorHandler(val viewModel: SearchViewModel) : suspend (FlowCollector<Any>, Throwable) -> Unit {
    override suspend fun invoke(p1: FlowCollector<Any>, p2: Throwable) {
        p2.message
        viewModel.postResults.postValue(ArrayList())
    }
}
