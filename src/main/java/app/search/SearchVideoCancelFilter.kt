package app.search

import app.network.api2.CancellationPredicate
import java.util.concurrent.CancellationException

class SearchVideoCancelFilter : CancellationPredicate {
    override fun isCancellation(e: Throwable): Boolean {
        return e is CancellationException
    }
}
