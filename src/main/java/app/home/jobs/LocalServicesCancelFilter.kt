package app.home.jobs

import java.util.concurrent.CancellationException
import request.CancellationPredicate

class LocalServicesCancelFilter : CancellationPredicate {
    override fun isCancellation(e: Throwable) = e is CancellationException
}
