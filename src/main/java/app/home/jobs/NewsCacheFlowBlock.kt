/*
 * Used as a flow catch handler, it replaces any error with one 0L value and ignores the cause.
 */
package app.home.jobs

import kotlinx.coroutines.flow.FlowCollector

/**
 * 新闻缓存流出错时发出 0L。
 */
class NewsCacheFlowBlock : suspend (FlowCollector<Long>, Throwable) -> Unit {
  override suspend fun invoke(collector: FlowCollector<Long>, cause: Throwable) {
    collector.emit(0L)
  }
}
