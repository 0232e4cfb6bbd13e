/*
 * Collects a user-info and user-power pair, merges it into the AuthModel stored as JSON in MMKV,
 * and saves it back through UserCenter. When the server user has no preference categories, ids
 * cached under indexed MMKV keys are restored into it first. Afterwards it applies the weather
 * unit, starts weather loading and logs. It finally posts true to isLoading, which is one of the
 * conditions firstDayFirstWait polls.
 */
package app.splash

import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics as Logger
import app.network.api.UserCenter
import json.GsonProvider
import app.news.task.AppLog
import androidx.lifecycle.viewModelScope
import city.location.LocationConst
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.rsp.UserInfoRsp
import com.telrenia.android.localnews.network.rsp.UserPowerResp
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.ArrayList

class UserInfoSaveHandler<T>(private val viewModel: SplashViewModel) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Unchecked cast: any emitted value that is not a Pair fails here with ClassCastException.
        val pair = (value as Pair<UserInfoRsp?, UserPowerResp?>)
        // A read failure becomes an empty string and a parse failure becomes null; with a null
        // model every authModel?. update below is skipped, yet saveAuthModel is still called.
        val authModel = try {
            GsonProvider.getGson().fromJson(
                try {
                    MMKV.defaultMMKV().decodeString("key_auth_model").orEmpty()
                } catch (e: Exception) {
                    e.toString()
                    ""
                }, AuthModel::class.java
            )
        } catch (e: Exception) {
            e.toString()
            null
        }
        pair.first?.let { userInfoRsp ->
            UserCenter.checkAndUploadInfo(userInfoRsp.user)
            if (userInfoRsp.user.preferenceCategories.isNullOrEmpty()) {
                val mmkvCategoryIds = ArrayList<Int>()
                var array = ""
                try {
                    // The count of cached entries comes from the index key, with 0 on failure so
                    // the loop does not run; a count of 3 reads the keys ending 0, 1 and 2.
                    for (i in 0 until try {
                            MMKV.defaultMMKV().decodeInt("local_preference_ids_cache_array_index")
                        } catch (e: Exception) {
                            e.toString()
                            0
                        }) {
                        array = try {
                            MMKV.defaultMMKV().decodeString("local_preference_ids_cache" + i).orEmpty()
                        } catch (e: Exception) {
                            e.toString()
                            ""
                        }
                        // Blank entries are skipped and each other entry is parsed as a single
                        // Int, so entries 5, empty and 9 give [5, 9].
                        if (!TextUtils.isEmpty(array)) {
                            mmkvCategoryIds.add(
                                GsonProvider.getGson()
                                    .fromJson(array, IntegerTypeToken().type)
                            )
                        }
                    }
                } catch (e: Throwable) {
                    try {
                        Logger.getInstance().setCustomKey(
                            "User",
                            UserCenter.getUser()?.toString().orEmpty()
                        )
                        Logger.getInstance().setCustomKey(
                            "Data",
                            "MMKV getArray key local_preference_ids_cache, tempValue $array, class ${
                                Int::class.javaObjectType.kotlin
                            }"
                        )
                        Logger.getInstance().recordException(e)
                        MMKV.defaultMMKV().run {
                            for (i in 0 until
                                    try {
                                        MMKV.defaultMMKV().decodeInt("local_preference_ids_cache_array_index")
                                    } catch (e: Exception) {
                                        e.toString()
                                        0
                                    }
                            ) {
                                removeValueForKey("local_preference_ids_cache" + i)
                            }
                            removeValueForKey("local_preference_ids_cache_array_index")
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
                if (mmkvCategoryIds.isNotEmpty()) {
                    if (userInfoRsp.user.preferenceCategories == null) {
                        userInfoRsp.user.preferenceCategories = arrayListOf()
                    }
                    userInfoRsp.user.preferenceCategories?.addAll(mmkvCategoryIds)
                    // Removes only the key with no index suffix; the indexed entries and the count
                    // key remain.
                    try {
                        MMKV.defaultMMKV().removeValueForKey("local_preference_ids_cache")
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            }
            authModel?.user = userInfoRsp.user
            authModel?.config = userInfoRsp.config
            authModel?.setElectionFlag(userInfoRsp.electionFlag)
        }
        pair.second?.let {
            // The power data is stamped with the current time before it is attached to the model.
            it.userPower.syncTime = System.currentTimeMillis()
            authModel?.setUserPower(it.userPower)
        }
        UserCenter.saveAuthModel(authModel)
        LocationConst.applyWeatherUnit()
        // launch returns at once, so logging and the isLoading update do not wait for
        // WeatherLoader.
        viewModel.viewModelScope.launch { WeatherLoader(viewModel) }
        AppLog.onUserInfoLoaded()
        viewModel.isLoading.postValue(true)
    }
}
