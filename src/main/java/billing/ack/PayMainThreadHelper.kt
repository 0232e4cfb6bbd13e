package billing.ack

import android.os.Handler
import android.os.Looper
import java.util.HashSet

/**
 * Main-thread handler and shared state of the pay flow.
 */
internal object PayMainThreadHelper {
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * A plain HashSet with no locking; concurrent writers need outside synchronization.
     */
    val pendingPurchases = HashSet<String>()
}
