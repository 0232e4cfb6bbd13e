/*
 * Handles the result of an asynchronous request for an FCM registration token. A failed task
 * records an analytics event with the exception message, preloads an FcmTokenLogger built around
 * the task and sets the push state to 1. A successful token is compared with the one stored under
 * FCM_TOKEN in the default MMKV store. FCMService.updateFcmToken uploads it when it differs or
 * when the FCM_TOKEN_FAIL flag is set. Otherwise it is uploaded only when the current user's
 * updateToken equals 1.
 */
package app.push3



import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.push.task.PushNotifier
import com.telrenia.android.localnews.service.FCMService
import com.tencent.mmkv.MMKV

import app.network.api.UserCenter

import app.util.Analytics

import app.push2.FcmTokenLogger



import preload.PreloadManager

/**
 * Receives the FCM registration token and uploads it when it changed or an earlier upload failed.
 */
class FcmTokenListener : OnCompleteListener<String>
{
    override fun onComplete(task: Task<String>)
    {
        if (!task.isSuccessful)
        {
            val msg = task.exception?.message
            task.exception.toString()

            // With no exception, msg is null and msg.toString() sends the text "null" as CODE.
            Analytics.logEvent(
                    "Sum_FcmToken_Failed",
                    "CODE", msg.toString())

            PreloadManager.preload(NewsApplication.INSTANCE,
                             FcmTokenLogger(task))

            PushNotifier.instance.updatePushState(1)
        } else
        {
            // Get new FCM registration token
            val token = task.result as String
            // If the read fails or nothing is stored, the stored token counts as empty, so a
            // received token is treated as changed and uploaded.
            val originToken = try
            {
                MMKV.defaultMMKV().decodeString("FCM_TOKEN")
                        ?: ""
            } catch (ex: Exception)
            {
                ex.toString()
                ""
            }

            var needFailPatch = false
            if (originToken != token)
            {
                needFailPatch = true
            } else
            {
                try
                {
                    needFailPatch = MMKV.defaultMMKV()
                            .decodeBool("FCM_TOKEN_FAIL",
                               false)
                } catch (ex: Exception)
                {
                    ex.toString()
                }
            }

            // An unchanged token with no recorded failure is uploaded only if the current user has
            // updateToken set to 1; a null user skips the upload.
            if (needFailPatch.not())
            {
                val user = UserCenter
                        .getUser()
                if (user != null && user.updateToken == 1)
                {
                    FCMService.updateFcmToken(token)
                }
            } else
            {
                FCMService.updateFcmToken(token)
            }
        }
    }

    /**
     * Each field is a separate instance of a class with no state of its own, so they all behave
     * the same.
     */
    companion object
    {
        @JvmField
        val INSTANCE = FcmTokenListener()

        @JvmField
        val FEATURE_CALLBACK = FcmTokenListener()

        @JvmField
        val EXTRACTORS_FACTORY = FcmTokenListener()

        @JvmField
        val TOKEN_LISTENER = FcmTokenListener()

        @JvmField
        val APPLOVIN_EXTRACTORS_FACTORY = FcmTokenListener()

        @JvmField
        val APPLOVIN_BUNDLE_CREATOR = FcmTokenListener()

        @JvmField
        val CLIPPING_PROPERTIES_CREATOR = FcmTokenListener()
    }
}
