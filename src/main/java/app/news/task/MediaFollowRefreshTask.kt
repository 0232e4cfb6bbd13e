/*
 * Downloads the user's followed media in pages of 20, tracked by a sequence value that is kept in
 * MMKV between runs. Each successful page is inserted into the repository, and its sequence and
 * has-next flag are saved, so a later run resumes where this one stopped. The method then calls
 * itself for the next page. After the last page it posts a MediaTaskOverEvent, marks the follow
 * task finished, refreshes the stored user info and calls the callback. A failed page goes
 * straight to the callback. Runs start from the companion run method on a shared two-thread
 * dispatcher.
 */
package app.news.task

import app.network.api2.ApiCallHelper
import app.bus.AppViewModelHolder
import app.network.api.UserServiceProvider
import app.network.api.UserCenter
import app.util.AppDispatchers
import com.telrenia.android.localnews.core.eventbus.MediaTaskOverEvent
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.network.req.SequenceFollowReq
import com.tencent.mmkv.MMKV
import dbnews.coroutines.NewsRepository
import json.GsonProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.Executors

/**
 * The callback may be null; it is called once at the end of a run, either on the last page or on a
 * failed page.
 */
class MediaFollowRefreshTask(private val callback: MediaFollowCallback?) {
    private val repository = NewsRepository.instance
    /**
     * Collects pages across the recursive calls of one instance. It counts only what this run
     * fetched, not every followed media item when the run resumes from a saved sequence.
     */
    private val mediaList = ArrayList<NewsMedia>()

    private suspend fun loadMediaFollow() {
        val sequence = try {
            MMKV.defaultMMKV().decodeLong("media_follow_req_sequence")
        } catch (exception: Exception) {
            exception.toString()
            0L
        }
        // With no saved value, decodeLong returns 0, which means a fresh start. The cached follows
        // are cleared first so the new download replaces them.
        if (sequence == 0L) {
            repository.clearMediaFollowCache()
        }

        val mediaFollowSequenceReq = SequenceFollowReq(sequence, 20)
        mediaFollowSequenceReq.toString()
        val followMediaSequenceResp =
            ApiCallHelper.call(UserServiceProvider) { it.getFollowListBySequence(mediaFollowSequenceReq) }
        followMediaSequenceResp.value?.data?.takeIf { followMediaSequenceResp.exception == null }?.let { result ->
            result.list?.let { list ->
                list.size
                mediaFollowSequenceReq.sequence = result.sequence
                repository.insertMediaSourceFollowInfo(list)
                try {
                    MMKV.defaultMMKV().encode("media_follow_req_sequence", result.sequence)
                } catch (exception: Exception) {
                    exception.toString()
                }
                val hasNext = result.hasNext()
                try {
                    MMKV.defaultMMKV().encode("media_follow_req_has_next", hasNext)
                } catch (ex: Exception) {
                    ex.toString()
                }
                mediaList.addAll(list)
            }
            // For example, 45 follows fetched from sequence 0 arrive as pages of 20, 20 and 5 over
            // three nested calls. Only the deepest call posts the event, with a count of 45.
            if (result.hasNext()) {
                loadMediaFollow()
                // Returning here stops the outer calls from posting the event or calling the
                // callback a second time.
                return
            }
            try {
                (AppViewModelHolder.getEventViewModel())?.post(
                    false,
                    MediaTaskOverEvent::class.java.name,
                    MediaTaskOverEvent(mediaList.size)
                )
                NewsMediaRequestTask.setFollowTaskFinished(mediaList.size)
                // Runs inside the try, so if it fails the callback is still called.
                updateUserInfo()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            callback?.onFinished()
            return
        }
        callback?.onFinished()
    }

    /**
     * Sends the fetched user to UserCenter, then copies the user and config into the stored
     * AuthModel. This only happens when an AuthModel can be read from MMKV.
     */
    private suspend fun updateUserInfo() {
        val userInfoResult = ApiCallHelper.call(UserServiceProvider) {
            it.fetchUserInfo()
        }
        userInfoResult.value?.takeIf { userInfoResult.exception == null }?.let {
            if (it.data != null) {
                UserCenter.checkAndUploadInfo(it.data.user)
                val authModel = try {
                    val json = try {
                        MMKV.defaultMMKV().decodeString("key_auth_model")
                    } catch (exception: Exception) {
                        exception.toString()
                        null
                    } ?: ""
                    GsonProvider.getGson().fromJson(json, AuthModel::class.java)
                } catch (exception: Exception) {
                    exception.toString()
                    null
                }
                if (authModel != null && it.data.user != null) {
                    authModel.user = it.data.user
                    authModel.config = it.data.config
                    UserCenter.saveAuthModel(authModel)
                }
            }
        }
    }

    interface MediaFollowCallback {
        fun onFinished()
    }

    companion object {
        /**
         * Every run shares these two threads, so at most two loads execute at once.
         */
        val dispatcher = Executors.newFixedThreadPool(2).asCoroutineDispatcher()

        fun run(callback: MediaFollowCallback?) {
            // Each call makes a new scope that is not kept or cancelled. Exceptions thrown by
            // loadMediaFollow go to AppDispatchers.ErrorHandler.
            CoroutineScope(dispatcher + AppDispatchers.ErrorHandler).launch {
                MediaFollowRefreshTask(callback).loadMediaFollow()
            }
        }
    }
}
