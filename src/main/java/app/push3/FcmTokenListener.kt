package app.push3

import android.os.Bundle

import a8.FeatureModule

import com.applovin.exoplayer2.e.l_2
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.MediaItem
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.push.task.PushNotifier
import com.telrenia.android.localnews.service.FCMService
import com.tencent.mmkv.MMKV

import app.network.api.UserCenter

import app.util.Analytics

import app.push2.FcmTokenLogger

import app.crash.ExceptionGuard

import ads.session.Extractor
import ads.session.ExtractorsFactory

import xk.PreloadManager

/**
 * One class serves several unrelated callback interfaces. Each companion instance is handed out
 * through a different one.
 */
class FcmTokenListener : ExtractorsFactory,
        l_2,
        com.applovin.exoplayer2.g_2.a_2,
        com.facebook.internal.r_2.a_2,
        Bundleable.Creator<Bundleable>,
        OnCompleteListener<Any>
{
    /**
     * Only an enable starts the module. A disable does nothing here. Once ExceptionGuard has
     * marked the module as crashing, it is not started again.
     */
    override fun a(enabled: Boolean)
    {
        if (enabled)
        {
            if (!ExceptionGuard.isCrashing(FeatureModule::class.java))
            {
                try
                {
                    FeatureModule.enabled = true
                    FeatureModule.start()
                } catch (e: Throwable)
                {
                    ExceptionGuard.handleThrowable(e, FeatureModule::class.java)
                }
            }
        }
    }

    override fun createExtractors_4() = arrayOf<Extractor>(u2.DefaultExtractor())

    override fun createExtractors_3() = com.applovin.exoplayer2.e.j.a_2.d()

    override fun fromBundle_2(bundle: Bundle?): com.applovin.exoplayer2.g_2 =
            com.applovin.exoplayer2.j.c_2.c_3.d(bundle)

    override fun fromBundle(bundle: Bundle?): Bundleable =
            MediaItem.ClippingProperties.a(bundle)

    override fun onComplete(task: Task<Any>)
    {
        if (!task.isSuccessful)
        {
            // With no exception message, msg.toString() logs the text "null".
            val msg = task.exception?.message
            task.exception.toString()

            Analytics.logEvent(
                    "Sum_FcmToken_Failed",
                    "CODE", msg.toString())

            PreloadManager.launch(NewsApplication.appState
                                                 .scope(),
                             FcmTokenLogger(task))

            PushNotifier.status.update(1)
        } else
        {
            // Get new FCM registration token
            val token = task.result as String
            // A failed read yields "". Any non-empty token then counts as changed and is uploaded.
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
                // When the token is unchanged, a stored failure flag (default false) still forces
                // an upload.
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

            // An unchanged token with no failure flag is uploaded only when the current user has
            // updateToken set to 1.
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
