package app.comment.support

import request.CancellationPredicate
import java.util.concurrent.CancellationException

class CancellationRetryPredicate : CancellationPredicate {
    override fun shouldRetry(e: Throwable) = e is CancellationException
}
