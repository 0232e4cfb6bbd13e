/*
 * Runs one of three deferred jobs chosen by kind, casting the three untyped arguments to what that
 * job needs. Kind 0 forwards to g_2.a_2.f. Kind 1 stores fetched gatekeepers for an app id and
 * clears a shared flag. Any other kind passes a key and a ConfigSnapshot to a BiConsumer.
 */
package com.applovin.exoplayer2.b

import android.content.Context
import com.facebook.internal.s_2
import com.google.android.gms.common.util.BiConsumer
import remoteconfig.data.ConfigSnapshot

/**
 * 异步任务
 * kind 决定执行哪一个任务
 */
class z_2(
    val first: Any,
    val second: Any,
    val third: Any,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                g_2.a_2.f(
                    first as g_2.a_2,
                    second as com.applovin.exoplayer2.v_2,
                    third as com.applovin.exoplayer2.c.h_2
                )
            }
            1 -> {
                // 拉取 GateKeeper 配置并缓存
                val applicationId = first as String
                val context = second as Context
                val gateKeeperKey = third as String

                val gateKeepersManager = s_2.a
                val gateKeepers = gateKeepersManager.a()
                // An empty result skips storing and the timestamp, but the manager call and the
                // flag reset below still run.
                if (gateKeepers.length() != 0) {
                    s_2.d(applicationId, gateKeepers)
                    context.getSharedPreferences(
                        "com.facebook.internal.preferences.APP_GATEKEEPERS",
                        Context.MODE_PRIVATE
                    ).edit()
                        .putString(gateKeeperKey, gateKeepers.toString())
                        .apply()
                    // Set to the current time only when something was stored.
                    s_2.e = System.currentTimeMillis()
                }

                gateKeepersManager.e()
                // Cleared on every kind 1 run, whether or not anything was stored.
                s_2.b.set(false)
            }
            else -> {
                val consumer = first as BiConsumer<String, ConfigSnapshot>
                val key = second as String
                val snapshot = third as ConfigSnapshot
                consumer.accept(key, snapshot)
            }
        }
    }
}
