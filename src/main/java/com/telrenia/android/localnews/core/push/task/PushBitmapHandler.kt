/*
 * Turns a bitmap-ready callback into a coroutine launch: each handler carries one push with its
 * bitmap, config, text, slot index and the shared results holder, and invoking it passes them to
 * the task's pushNews.
 */
package com.telrenia.android.localnews.core.push.task

import android.graphics.Bitmap
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.model.PushResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.util.AppDispatchers.ioScope as appScope

class PushBitmapHandler(
    val push: FcmPush,
    val bitmap: Bitmap?,
    val config: PushConfig,
    val text: String,
    val task: PushNotifyTask,
    val index: Int,
    val results: Ref.ObjectRef<List<PushResult>>
) : (Bitmap?) -> Unit {
    // The callback's bitmap is not used; the bitmap given at construction is pushed.
    override fun invoke(loaded: Bitmap?) {
        // invoke returns before pushNews finishes.
        appScope.launch {
            task.pushNews(push, bitmap, config, text, index, results)
        }
    }
}
