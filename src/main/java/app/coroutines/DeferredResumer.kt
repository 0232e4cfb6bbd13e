/*
 * Turns a completion callback into a result for a waiting future. A CancellationException cancels
 * the holder's waiter, any other error fails it, and null completes it with the deferred's awaited
 * value. Each branch sets resumed first and calls release only when the waiter exists and that
 * call returns true.
 */
package app.coroutines

import app.runtime.Lambda
import futures.ContinuationHolder
import java.util.concurrent.CancellationException
import jobs.PagingHelper
import kotlin.jvm.functions.Function1

class DeferredResumer(
  @JvmField val continuation: ContinuationHolder<Any>,
  @JvmField val deferred: PagingHelper<Any>,
) : Lambda(1), Function1<Throwable?, Unit> {
  override fun invoke(error: Throwable?): Unit {
    if (error != null) {
      if (error is CancellationException) {
        this.continuation.resumed = true;
        val waiter = this.continuation.waiter;
        if (waiter != null && waiter.future.cancel(true)) {
          this.continuation.release();
        };
      } else {
        this.continuation.resumed = true;
        val waiter = this.continuation.waiter;
        if (waiter != null && waiter.fail(error)) {
          this.continuation.release();
        };
      }
    } else {
      // await runs only on the null-error path, before resumed is set.
      val result = this.deferred.await();
      this.continuation.resumed = true;
      val waiter = this.continuation.waiter;
      if (waiter != null && waiter.future.complete(result)) {
        this.continuation.release();
      };
    };
    return;
  }
}
