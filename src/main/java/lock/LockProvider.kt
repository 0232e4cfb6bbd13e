package lock

import kotlinx.coroutines.sync.Semaphore

/** The one lock that upload jobs take in turn. */
object LockProvider {
    private val globalLock = Semaphore(1)

    fun get(): Semaphore = globalLock
}
