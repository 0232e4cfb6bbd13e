package tasks

import android.content.Context
import com.facebook.FacebookException
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.telrenia.android.localnews.ui.post.SelectSubjectActivity
import crash.CrashGuard
import db.QueryLoggingDatabase
import events.EventParameters
import media.VideoSize
import org.json.JSONException
import org.json.JSONObject
import social.ApiRequest
import social.SocialSdk

class InstallTaskRunnable(
    @JvmField val target: Any,
    @JvmField val argument: Any,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as VideoEventListener.Dispatcher).listener.onSizeChanged(argument as VideoSize)
            1 -> { (target as QueryLoggingDatabase).queryCallback.onQuery() }
            2 -> com.applovin.exoplayer2.m.n_2.a_2.d(
                target as com.applovin.exoplayer2.m.n_2.a_2,
                argument as com.applovin.exoplayer2.c.e_2
            )
            3 -> publishInstall(target as Context, argument as String)
            4 -> DrmSessionEventListener.EventDispatcher.a(
                target as DrmSessionEventListener.EventDispatcher,
                argument as DrmSessionEventListener
            )
            else -> {
                val activity = target as SelectSubjectActivity
                val keyWord = argument as String
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.startSearchTag(keyWord)
                }
            }
        }
    }

    private fun publishInstall(context: Context, applicationId: String) {
        val sdk = SocialSdk
        if (CrashGuard.isCrashing(sdk)) { return }
        try {
            val attributionIdentifiers = com.facebook.internal.b_2.f.b(context)
            val preferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", Context.MODE_PRIVATE)
            val pingKey = applicationId + "ping"
            val lastPing = preferences.getLong(pingKey, 0)
            val postParams: JSONObject = try {
                EventParameters.build(
                    EventParameters.EventType.MOBILE_INSTALL_EVENT,
                    attributionIdentifiers,
                    com.facebook.appevents.n_2.a.a(context),
                    SocialSdk.limitsEventUsage(context),
                    context
                )
            } catch (e: JSONException) {
                throw FacebookException("An error occurred while publishing install.", e)
            }
            val serverActivitiesEndpoint = String.format("%s/activities", applicationId)
            val request = ApiRequest.newPost(null, serverActivitiesEndpoint, postParams, null)
            if (lastPing == 0L && request.execute().error == null) {
                val editor = preferences.edit()
                editor.putLong(pingKey, System.currentTimeMillis())
                editor.apply()
            }
        } catch (e: Exception) {
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(th, sdk)
        }
    }
}
