package app.search

import p7.CancellationPredicate
import java.util.concurrent.CancellationException

class RecommendCancelFilter : CancellationPredicate {
    override fun isCancellation(e: Throwable): Boolean {
        return e is CancellationException
    }
}
