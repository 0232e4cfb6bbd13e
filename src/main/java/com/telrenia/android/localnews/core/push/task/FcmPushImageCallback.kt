/*
 * Chains a second image load after a first one: whatever bitmap this callback receives, possibly
 * null, is passed on to a PushBitmapHandler together with every constructor value.
 */
package com.telrenia.android.localnews.core.push.task

import android.graphics.Bitmap
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.model.PushResult
import kotlin.jvm.internal.Ref
import app.notice.PushNotifier as NotificationHelper

class FcmPushImageCallback(
    private val push: FcmPush,
    private val config: PushConfig,
    private val message: String,
    private val pushNotifier: PushNotifier,
    private val resultCode: Int,
    private val results: Ref.ObjectRef<List<PushResult>>
) : Function1<Bitmap?, Unit> {

    override fun invoke(it: Bitmap?) {
        // NotificationHelper.loadBitmapFixed is called with push.imgUrl and 180f, and the handler
        // receives its result, so a null first bitmap does not stop the second load.
        NotificationHelper.loadBitmapFixed(
            push.imgUrl,
            180f,
            PushBitmapHandler(
                push,
                it,
                config,
                message,
                pushNotifier,
                resultCode,
                results
            )
        )
    }
}
