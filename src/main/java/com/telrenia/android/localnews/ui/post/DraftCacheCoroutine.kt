/*
 * Saves the post being written as a JSON draft in the default MMKV store on the IO dispatcher,
 * then closes the page. Election posts and other posts use separate keys, so a draft of one kind
 * never overwrites the other.
 */
package com.telrenia.android.localnews.ui.post

import android.net.Uri
import json.GsonProvider
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DraftCacheCoroutine(
    private val activity: PostActivity,
    private val text: String,
    private val imageUris: List<Uri>,
    private val subjects: List<SubjectResp>,
) {
    suspend fun invokeSuspend() {
        withContext(Dispatchers.IO) {
            if (PostActivity.isElectionPost(activity.postType)) {
                // Image Uris are stored as strings, next to the text, subjects, city and chosen
                // side read from the activity.
                PostActivity.Draft(text,
                    imageUris.map(Uri::toString),
                    subjects,
                    activity.city,
                    activity.supportSide).apply {
                    // A failed encode is caught and dropped, so the page still closes and no draft
                    // is kept.
                    try {
                        MMKV.defaultMMKV()
                        MMKV.defaultMMKV().encode("key_post_cache_election_post", GsonProvider.getGson().toJson(this))
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            } else {
                PostActivity.Draft(text,
                    imageUris.map(Uri::toString),
                    subjects,
                   activity.city,
                activity.supportSide).apply {
                    try {
                        MMKV.defaultMMKV()
                        MMKV.defaultMMKV().encode("key_post_cache_nor_post", GsonProvider.getGson().toJson(this))
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            }
        }
        // This runs only after the IO block returns, so the write finishes before the page closes.
        PostActivity.closePage(activity)
    }

}
