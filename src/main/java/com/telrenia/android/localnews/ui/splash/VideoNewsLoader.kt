/*
 * Handles a successful video full-news response by storing its news in the holder shared with
 * getFullContentNews; only when that news is non-null does it fill the detail content, save it
 * through the activity's repository and pass it to the callback.
 */
package com.telrenia.android.localnews.ui.splash

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.VideoInfoRsp
import kotlin.jvm.internal.Ref

class VideoNewsLoader(private val holder: Ref.ObjectRef<News?>, id: Long, private val activity: SplashActivity, private val callback: ((News) -> Unit)?) : suspend (VideoInfoRsp?) -> Unit {

    override suspend fun invoke(value: VideoInfoRsp?) {
        holder.element = value?.news
        holder.element.toString()
        holder.element?.let {
            it.detailNewsSetContent()
            val repository = activity.getRepository()
            repository.saveNews(it, false, false)
            callback?.invoke(it)
        }
    }
}
