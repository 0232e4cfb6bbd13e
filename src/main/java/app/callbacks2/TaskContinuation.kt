/*
 * Joins three callbacks that cast store and key differently. a checks two enablement flags before
 * passing the key string to y7.b_2. then removes the key from the store's b collection while
 * holding the store's lock. invoke dispatches by keyId.
 */
package app.callbacks2

import app.callbacks2.b_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

/**
 * Callback shared by several call sites; [keyId] selects the listener call made in [invoke].
 */
class TaskContinuation(
    val store: Any?,
    val key: Any?,
    val keyId: Int,
) : v1.j_2.a_2<Any>, y7.g_2.a_2,
    Continuation<Any?, Any?> {

    override fun a() {
        val enableAdMangerProvider = store as com.facebook.internal.t_2?
        val awAppId = key as String
        // Each guarded block runs only when n8.a_2.b returns false for its class. Any Throwable
        // inside the block is handed to n8.a_2.a with that class instead of propagating.
        if (!n8.a_2.b(y7.b_2::class.java)) {
            try {
                // A null store counts as disabled. The key is passed on only when both the store's
                // h flag and the value read from v7.j0_2.g are true.
                val autoLogAppEventsEnabled = enableAdMangerProvider != null && enableAdMangerProvider.h
                var userSettingEnabled = false
                val userSettings = v7.j0_2.a
                if (!n8.a_2.b(v7.j0_2::class.java)) {
                    try {
                        userSettings.d()
                        userSettingEnabled = v7.j0_2.g.a()
                    } catch (e: Throwable) {
                        n8.a_2.a(e, v7.j0_2::class.java)
                    }
                }
                if (autoLogAppEventsEnabled && userSettingEnabled) {
                    y7.b_2.a.a(awAppId)
                }
            } catch (e: Throwable) {
                n8.a_2.a(e, y7.b_2::class.java)
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        store as re.x_2
        key as String
        // Locking on store serializes removals from its b collection across threads. The task is
        // returned unchanged, and the lock is released on return.
        synchronized(store) {
            store.b.remove(key)
            return task
        }
    }

    override fun invoke(p1: Any) {
        with(keyId) {
            when (this) {
                // Id 0 calls f0 on the listener. Any other id casts store and key and passes both
                // to n0.
                0 -> {
                    (p1 as b_2).f0()
                }

                else -> {
                    val eventTime = store as b_2.a_2
                    val loadData = key as j2.n_2
                    (p1 as b_2).n0(eventTime, loadData)
                }
            }
        }
    }
}
