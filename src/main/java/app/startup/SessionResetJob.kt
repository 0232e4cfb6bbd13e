package app.startup

import kotlinx.coroutines.CoroutineScope
import session.SessionFlags

/**
 * Run when the app goes to the background (AppConfig2.onActivityStopped): the per-session flags
 * start over for the next session. [onDone], when given, runs afterwards.
 */
class SessionResetJob(private val onDone: (() -> Unit)?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SessionFlags.refreshDone = false
        SessionFlags.popupShown = false
        onDone?.invoke()
    }
}
