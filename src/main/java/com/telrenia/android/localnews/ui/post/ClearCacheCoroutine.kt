/*
 * Coroutine body that deletes the saved post draft from the default MMKV store. It picks the
 * election draft key when the activity's post type is an election post, and the normal draft key
 * otherwise. MMKV errors are caught so they don't escape the coroutine.
 */
package com.telrenia.android.localnews.ui.post

import com.tencent.mmkv.MMKV

import kotlinx.coroutines.CoroutineScope

class ClearCacheCoroutine(private val activity: PostActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (PostActivity.isElectionPost(activity.postType)) {
            //竞选发帖
            try {
                MMKV.defaultMMKV().removeValueForKey("key_post_cache_election_post")
            } catch (e: Exception) {
                e.toString()
            }
        } else {
            //普通帖子
            try {
                MMKV.defaultMMKV().removeValueForKey("key_post_cache_nor_post")
            } catch (e: Exception) {
                e.toString()
            }
        }
    }
}
