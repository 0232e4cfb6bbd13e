/*
 * Manages the user's chosen news categories, which live inside the auth model cached in MMKV as
 * Gson JSON. updatePreferenceCategories rewrites that cached list, resets UserCenter's caches and
 * posts saveResult, then hands off to syncCategory. syncCategory sends the stored list to the
 * server on a background coroutine and reports the outcome through a stored flag, syncResult and
 * event-bus events. The file-level helpers swallow storage and parse errors.
 */
package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bus.AppViewModelHolder
import app.bus.EventViewModel
import json.GsonProvider
import app.network.api.UserServiceProvider
import app.network.api.UserCenter
import app.network.api2.CancellationPredicate
import app.network.api2.RetryPolicy
import app.news.repository.MMKVNewsRepository
import app.news.task.MediaFollowRefreshTask
import app.util.AppDispatchers
import com.telrenia.android.localnews.core.eventbus.PreferenceEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.req.PreferenceReq
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class PreferenceViewModel : ViewModel() {
    val repository = MMKVNewsRepository()

    val categories = MutableLiveData<List<NewsCategory>>()
    private val preferenceCategories = mutableListOf<Int>()

    val saveResult = MutableLiveData<Boolean?>()
    val syncResult = MutableLiveData<Boolean?>()

    /** Posts the categories the user can pick from to [categories]. */
    suspend fun loadCategories() = LoadCategoriesCoroutine(this).execute()

    fun isCategorySelected(category: NewsCategory?): Boolean {
        // Any null along the chain (the category, its id or UserCenter's id list) makes the
        // comparison with true fail, so the result is false.
        return category?.id?.let { UserCenter.getPreferenceCategoryIds()?.contains(it) } == true
    }

    fun updatePreferenceCategories(categoryIds: List<Int>) {
        // With no cached model or no list, nothing is stored, yet saveResult still posts true;
        // syncCategory then finds no list and sends nothing, leaving syncResult untouched.
        getAuthCached()?.let { model ->
            model.user.preferenceCategories?.apply {
                // Replaces the list in place: a cached [3, 5] with categoryIds [7] becomes [7],
                // and duplicates in categoryIds are kept.
                clear()
                addAll(categoryIds)
                // The edit exists only in memory until the whole model is written back here.
                putAuthInfo(model)
                UserCenter.clearCachedUser()
                UserCenter.cachedVisibleConfig = null
                UserCenter.getVisibleConfig()
            }
        }
        // Reports only the local step; the network outcome arrives later through syncResult.
        saveResult.postValue(true)
        syncCategory(syncResult)
    }

    /**
     * syncResult true: 同步成功, false: 同步失败
     */
    companion object {
        fun syncCategory(syncResult: MutableLiveData<Boolean?>?) {
            // A standalone scope, so the request is not cancelled when the ViewModel is cleared; a
            // null syncResult just skips the posts.
            kotlinx.coroutines.CoroutineScope(Dispatchers.IO + AppDispatchers.errorHandler).launch {
                var authModel = getAuthCached()
                // Reads the list back from the cache, so it sends whatever
                // updatePreferenceCategories last stored.
                authModel?.user?.preferenceCategories?.let { categoryIds ->
                    val apiClient = UserServiceProvider
                    apiClient.collect(
                        apiClient.requestFlow {
                            updatePreference(PreferenceReq(categoryIds))
                        },
                        RetryPolicy(true, object : CancellationPredicate {
                            // Only a CancellationException makes this predicate ask for a retry.
                            override fun shouldRetry(e: Throwable): Boolean {
                                return e is CancellationException
                            }
                        }),
                        {
                            putBoolean("key_save_preference_success", false)
                            syncResult?.postValue(false)
                        },
                        {
                            // A null reply ends the callback with no flag, event or post.
                            it ?: return@collect
                            UserCenter.checkAndUploadInfo(it.user)
                            putBoolean("key_save_preference_success", true)
                            // Rereads the cache instead of reusing the copy loaded before the
                            // request, then replaces only its user with the server's.
                            authModel = getAuthCached()
                            authModel?.apply {
                                user = it.user
                                putAuthInfo(this)
                                UserCenter.clearCachedUser()
                            }
                            // Listeners get the event before syncResult posts; with no event
                            // ViewModel held, the event is skipped.
                            val preferenceEvent = PreferenceEvent(true)
                            (AppViewModelHolder.eventViewModel as EventViewModel?)
                                ?.postEvent(true, PreferenceEvent::class.java.name, preferenceEvent)
                            syncResult?.postValue(true)
                            // RefreshUserEvent is posted only once the media-follow refresh
                            // reports it has finished.
                            MediaFollowRefreshTask.run(object: MediaFollowRefreshTask.MediaFollowCallback {
                                override fun onFinished() {
                                    val refreshUserEvent = RefreshUserEvent()
                                    (AppViewModelHolder.eventViewModel as EventViewModel?)
                                        ?.postEvent(false, RefreshUserEvent::class.java.name, refreshUserEvent)
                                }
                            })
                        }
                    )
                }
            }
        }
    }
}

// Reads the cached auth model; any storage or parse failure yields null.
private fun getAuthCached(): AuthModel? {
    return try {
        var json = ""
        try {
            val value = MMKV.defaultMMKV().decodeString("key_auth_model")
            if (value != null) {
                json = value
            }
        } catch (e: Exception) {
            e.toString()
        }
        GsonProvider.getGson().fromJson(json, AuthModel::class.java)
    } catch (e: Exception) {
        e.toString()
        null
    }
}

/**
 * Serializes the whole model under the key getAuthCached reads; failures are swallowed, so callers
 * cannot tell the save failed.
 */
private fun putAuthInfo(model: AuthModel) {
    try {
        MMKV.defaultMMKV()
        val json = GsonProvider.getGson().toJson(model)
        try {
            MMKV.defaultMMKV().encode("key_auth_model", json)
        } catch (e: Exception) {
            e.toString()
        }
    } catch (e: Exception) {
        e.toString()
    }
}

/**
 * Stores the sync outcome flag; a failed write is ignored.
 */
private fun putBoolean(key: String, value: Boolean) {
    try {
        MMKV.defaultMMKV().encode(key, value)
    } catch (e: Exception) {
        e.toString()
    }
}
