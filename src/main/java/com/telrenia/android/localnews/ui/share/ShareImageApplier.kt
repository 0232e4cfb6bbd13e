/*
 * Runs on the UI thread with the loaded cover drawable. It shows the drawable, or a fallback
 * chosen by news type, then marks the cover as loaded and queues the completion check on the
 * activity's handler.
 */
package com.telrenia.android.localnews.ui.share

import android.graphics.drawable.Drawable
import app.ui.binding.MediaItemBinding
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.tencent.mmkv.MMKV
import json.GsonProvider
import kotlin.jvm.internal.Ref.BooleanRef

class ShareImageApplier(
    private val drawable: Drawable?,
    private val binding: MediaItemBinding,
    private val news: News,
    private val imageLoaded: BooleanRef,
    private val activity: ShareAppActivity,
    private val callback: Runnable
) : Runnable {

    override fun run() {
        if (drawable != null) {
            binding.cover.setImageDrawable(drawable)
        } else {
            // Posts get small_news_user_content, and discussions may get small_election_share.
            // Every other case keeps big_news_loading.
            var resource = R.drawable.big_news_loading
            if (news.objType == ObjTypeEnum.Post.type) {
                resource = R.drawable.small_news_user_content
            } else if (news.objType == ObjTypeEnum.Discuss.type) {
                val authModel = try {
                    // A missing stored value leaves json empty. Gson returns null for empty input,
                    // so authModel is null and the default image stays.
                    var json = ""
                    try {
                        val stored = MMKV.defaultMMKV().decodeString("key_auth_model")
                        if (stored != null) {
                            json = stored
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                    GsonProvider.getGson().fromJson(json, AuthModel::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                // Only this exact electionFlag value switches to the election image.
                if (authModel?.electionFlag == "US") {
                    resource = R.drawable.small_election_share
                }
            }
            binding.cover.setImageResource(resource)
        }
        // Set after the image is applied, so the check never renders a card without its cover.
        imageLoaded.element = true
        ShareAppActivity.getHandler(activity).post(callback)
    }
}
