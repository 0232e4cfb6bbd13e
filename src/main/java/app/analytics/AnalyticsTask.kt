package app.analytics

import android.content.Context

/**
 * Runs after a login changed the user id: the launch and interact records are kept per user, so
 * the reporters are checked again for the new one.
 */
class AnalyticsTask(
    private val analytics: AppAnalytics,
    private val context: Context?,
    private val userId: String,
    private val userIdChanged: Boolean,
) : Runnable {
    override fun run() {
        if (userIdChanged && userId.isNotEmpty() && context != null) {
            analytics.flush()
        }
    }
}
