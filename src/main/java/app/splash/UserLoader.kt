/*
 * Runs the splash user start-up sequence in one suspend call. It fetches user config and user info
 * in parallel and merges them into the view model, then reads the cached auth model to report
 * followed media sources. It then registers with FCM, fetches consume categories when a user is
 * signed in, and finally tells the application the user is loaded. Each step waits for the
 * previous one, since every collect here suspends until its flow completes.
 */
package app.splash

import android.text.TextUtils
import app.network.api.UserServiceProvider
import app.network.api.UserCenter
import app.storage.PrefStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.NewUserMedia
import com.telrenia.android.localnews.network.event.MediaSourceEvent
import com.telrenia.android.localnews.service.FCMService
import com.tencent.mmkv.MMKV
import json.GsonProvider
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.zip
import com.google.firebase.crashlytics.FirebaseCrashlytics as Logger
import app.network.api2.RetryPolicy

class UserLoader(private val viewModel: SplashViewModel) {
    suspend fun loadUser() {
        // Each request has its own catch, so a failure is handled before zipping; zip pairs one
        // element from each flow and stops when either ends, so if a handler emits nothing the
        // collector receives no result.
        val flowUser = UserServiceProvider.requestFlow(request = UserConfigRequest)
            .catch(UserConfigHandler::handle)
        val flowUserInfo = UserServiceProvider.requestFlow(request = UserInfoRequest)
            .catch(UserInfoHandler::handle)
        // Info comes first and config second in each pair passed to merge; errors that reach this
        // point, including any thrown by merge, go to UserResultHandler.
        flowUserInfo.zip(flowUser, UserResultMerger::merge)
            .catch(UserResultHandler(viewModel)::handle)
            .collect(UserResultCollector(viewModel))

        var authModel: AuthModel? = null
        try {
            val authModelStr = try {
                MMKV.defaultMMKV()
                    .decodeString("key_auth_model")
                    .orEmpty()
            } catch (e: Exception) {
                e.toString()
                ""
            }
            // A missing or empty stored string makes Gson return null, and malformed JSON throws
            // and is caught, so in both cases authModel stays null and the media-source steps are
            // skipped.
            authModel = GsonProvider
                .getGson().fromJson(authModelStr, AuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
        }
        authModel?.let {
            // New users report names straight from the auth model's follow list; other users read
            // a cached list stored as one JSON entry per key.
            if (it.user.isNew) {
                if (it.followList != null) {
                    val collect = it.followList.map { entity -> entity.name }.toList()
                    MediaSourceEvent.onMediaSourceEvent(collect)
                }
            } else {
                val newUserMediaList = ArrayList<Any>()
                val key = "key_cache_new_user_follow_list"
                var tempValue = ""
                var length: Int
                try {
                    length = try {
                        // The cache is an array spread over keys: the count sits under the index
                        // key and item i under the base key plus i, so a count of 2 means
                        // key_cache_new_user_follow_list0 and key_cache_new_user_follow_list1.
                        MMKV.defaultMMKV().decodeInt("key_cache_new_user_follow_list_array_index")
                    } catch (e: Exception) {
                        e.toString()
                        0
                    }
                    for (i in 0 until length) {
                        val itemKey = key + i
                        tempValue = try {
                            MMKV.defaultMMKV().decodeString(itemKey).orEmpty()
                        } catch (e: Exception) {
                            e.toString()
                            ""
                        }
                        // Empty or missing entries are skipped rather than parsed.
                        if (TextUtils.isEmpty(tempValue).not()) {
                            val gson: Gson = GsonProvider.getGson()
                            newUserMediaList.add(
                                gson.fromJson(
                                    tempValue,
                                    object : TypeToken<NewUserMedia>() {}.type
                                )
                            )
                        }
                    }
                } catch (e: Throwable) {
                    // A broken cache is reported and then cleared
                    try {
                        // tempValue still holds the last entry read, so the recorded data shows
                        // the entry being parsed when the failure happened; items parsed before
                        // the failure stay in newUserMediaList and are still reported below.
                        Logger.getInstance().setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                        Logger.getInstance()
                            .setCustomKey("Data", "MMKV getArray key $key, tempValue $tempValue, class ${NewUserMedia::class}")
                        Logger.getInstance().recordException(e)
                        val mmkv = MMKV.defaultMMKV()
                        length = try {
                            MMKV.defaultMMKV().decodeInt("key_cache_new_user_follow_list_array_index")
                        } catch (e2: Exception) {
                            e2.toString()
                            0
                        }
                        // The count is read again, then each indexed key is removed before the
                        // count key itself.
                        for (index in 0 until length) {
                            mmkv.removeValueForKey("$key$index")
                        }
                        mmkv.removeValueForKey("key_cache_new_user_follow_list_array_index")
                    } catch (e1: Exception) {
                        e1.toString()
                    }
                }
                if (newUserMediaList.isNotEmpty()) {
                    // Each element was added as a parsed NewUserMedia, and only its name is
                    // reported.
                    val collect = newUserMediaList.map { entity -> (entity as NewUserMedia).name }
                        .toList()
                    MediaSourceEvent.onMediaSourceEvent(collect)
                    // After reporting, null is written under the base key through PrefStore; the
                    // indexed MMKV entries are not touched here.
                    PrefStore.put("key_cache_new_user_follow_list", null)
                }
            }

        }
        // FCM registration runs whether or not the auth model loaded.
        FCMService.register()
        // Consume categories are fetched only when a user is signed in; errors go to ErrorLogger
        // and each response goes to ConsumeCategorySaver.save.
        if (UserCenter.getUser() != null) {
            (UserServiceProvider)
                .collect(
                    UserServiceProvider.requestFlow(request = CityRequest),
                    RetryPolicy(true, CancellationFilter()),
                    ErrorLogger,
                    ConsumeCategorySaver::save
                )
        }
        // Called last, after the category collect has returned when it ran.
        NewsApplication.onUserLoaded()
    }
}
