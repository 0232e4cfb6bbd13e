/*
 * Holds the signed-in user's auth data, stored as JSON under key_auth_model in the default MMKV
 * and mirrored in three in-memory caches (user, user power, visible config) that the getters fill
 * lazily on first read. applyAuthModel is the login path: checkAndUploadInfo first reconciles the
 * server's user with the device language and located city, then saveAuthModel persists the model,
 * syncs analytics ids and reloads caches and city. Because reconciliation runs before the save,
 * its getUser call still sees the previously stored user.
 */
package app.network.api

import app.analytics.AppAnalytics as Analytics
import app.analytics.AnalyticsState
import app.analytics.AnalyticsTask
import app.bus.AppViewModelHolder
import app.common.ExecutorHelper
import json.GsonProvider
import app.election.ElectionStyleHelper.Companion.setElectionFlag
import app.network.api2.ApiCallHelper
import app.language.LanguageManager
import app.login.LoginStateManager
import app.storage.PrefStore
import app.util.AppDispatchers.errorHandler as coroutineExceptionHandler
import city.location.CityLocator
import city.location.LocationConst
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.PreferenceEvent
import com.telrenia.android.localnews.core.eventbus.UserCountryChangeEvent
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.event.StateLocationEvent
import com.telrenia.android.localnews.network.req.UpdateCityReq
import com.telrenia.android.localnews.network.rsp.UpdateCityRsp
import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.network.rsp.VisibleConfig
import com.telrenia.android.localnews.network.rsp.pay.UserPower
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object UserCenter {

    /**
     * Null means not loaded yet; getUser refills it from storage, and clearCachedUser resets it
     * before reloading.
     */
    var cachedUser: User? = null
    var cachedUserPower: UserPower? = null
    var cachedVisibleConfig: VisibleConfig? = null

    /**
     * Order matters: the User taken from authModel is adjusted before saveAuthModel stores the
     * model, and listeners get the PreferenceEvent only after the save.
     */
    fun applyAuthModel(authModel: AuthModel?) {
        val newUser = authModel?.user
        checkAndUploadInfo(newUser)
        saveAuthModel(authModel)
        val event = PreferenceEvent(true)
        AppViewModelHolder.getEventViewModel()
            ?.postSecondary(true, PreferenceEvent::class.java.name, event)
    }

    fun checkAndUploadInfo(newUser: User?) {
        if (newUser == null) {
            return
        }
        if (newUser.isNew) {
            // first login, report both first-open events
            reportFirstOpenEvents("custom_first_open_1", "custom_first_open_2")
        } else {
            // For an existing account, first-open event 1 is reported only while
            // key_update_app_now2 is unset, and a read failure counts as unset.
            val updatedNow = try {
                MMKV.defaultMMKV().decodeBool("key_update_app_now2", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            if (!updatedNow) {
                reportFirstOpenEvents("custom_first_open_1", "")
            }
        }
        // With no stored user, the app language is switched to the server's language and the
        // method returns, so no city upload or state event happens. Otherwise the stored user only
        // has to exist, because the comparisons below use device values.
        val currentUser = getUser() ?: run {
            LanguageManager.setLanguage(NewsApplication.appContext(), newUser.appLanguage)
            return
        }
        var modified = false

        // From here the device's language and location win over the server's copy, and modified
        // records whether anything must be uploaded.
        val appLanguage = LanguageManager.defaultLanguage
        if (appLanguage != newUser.appLanguage) {
            newUser.appLanguage = appLanguage
            modified = true
        }

        val cityInfo = CityLocator.getCurrentCity()
        val currentCountry = cityInfo.iso
        // An empty ISO code, meaning no located country, never counts as a change; the same holds
        // for an empty service city id below.
        val countryCodeChanged =
            currentCountry.isNotEmpty() && currentCountry != newUser.lastCountry
        if (countryCodeChanged) {
            newUser.lastCountry = currentCountry
            modified = true
        }

        // set when the service city id or the city name changes
        var cityChanged = false
        val newCityId = cityInfo.serviceCityId
        val cityIdLengthGtZero = newCityId.isNotEmpty()
        val oldCityIdNotEqualNew = newCityId != newUser.serviceCityId
        val cityIdChanged = cityIdLengthGtZero && oldCityIdNotEqualNew
        if (cityIdChanged) {
            newUser.serviceCityId = newCityId
            modified = true
            cityChanged = true
        }
        // city
        val cityName =
            cityInfo.cityNameAscii + "," + cityInfo.stateNameAscii
        val cacheCity = newUser.city
        // Stored names may have spaces after the comma, and collapsing ",\s+" to "," makes a
        // stored "Kyoto, Kyoto" equal the located "Kyoto,Kyoto", so that case is no change.
        val centeredCache = Regex(",\\s+").replace(cacheCity, ",")
        val cityNameChanged = cityName != centeredCache
        if (cityNameChanged) {
            newUser.city = cityName
            modified = true
            cityChanged = true
        }
        // The display name cityShow is compared only when the id or ASCII name changed, so a
        // differing display name alone triggers no upload.
        if (cityChanged) {
            // cityShow
            val newCity =
                cityInfo.cityName + "," + cityInfo.stateName
            val oldCity = newUser.cityShow
            val oldC = Regex(",\\s+").replace(oldCity, ",")
            if (newCity != oldC) {
                newUser.cityShow = newCity
                modified = true
            }
        }
        if (modified) {
            newUser.lat = cityInfo.lat.toString()
            newUser.lon = cityInfo.lng.toString()

            val newCity = CityLocator.getCityAsciiAndState()
            val showCityName = Regex(",\\s+").replace(CityLocator.getCityAndState(), ",")
            // The upload runs fire-and-forget on a new IO scope not tied to any lifecycle, and
            // failures go to the shared exception handler. newCityId is sent even when it is
            // empty.
            CoroutineScope(Dispatchers.IO + coroutineExceptionHandler).launch {
                val ret = UserServiceProvider.request {
                    updateCity(
                        UpdateCityReq(
                            currentCountry,
                            newCity,
                            showCityName,
                            cityInfo.lat.toString(),
                            cityInfo.lng.toString(),
                            newCityId
                        )
                    )
                }
                val data = ret.value?.data
                // The election flag changes only on a response without exception and with a body.
                if (ret.exception == null && data != null) {
                    setElectionFlag(data.electionFlag)
                }
            }
        }

        // The state event fires on the first run that gets here, with the flag written before
        // sending. After that it fires only when the city or country changed in this call.
        val reportStateEvent = try {
            MMKV.defaultMMKV().decodeBool("key_report_user_state_event", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        if (!reportStateEvent) {
            try {
                MMKV.defaultMMKV().encode("key_report_user_state_event", true)
            } catch (e: Exception) {
                e.toString()
            }
            StateLocationEvent.onEvent(cityInfo.adminCode, cityInfo.stateName)
        } else {
            if (cityChanged || countryCodeChanged) {
                StateLocationEvent.onEvent(cityInfo.adminCode, cityInfo.stateName)
            }
        }
    }

    /**
     * A set cache is returned as is. Otherwise a missing key leaves json empty, which Gson parses
     * to null, and a parse failure also gives null. A null result is not cached, so the next call
     * reads storage again.
     */
    fun getVisibleConfig(): VisibleConfig? {
        if (cachedVisibleConfig != null) {
            cachedVisibleConfig.toString()
            return cachedVisibleConfig
        }
        val data: AuthModel? = try {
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
        cachedVisibleConfig = data?.config
        cachedVisibleConfig.toString()
        return cachedVisibleConfig
    }

    /**
     * Same lazy load as getVisibleConfig, taking userPower from the stored model.
     */
    fun getUserPower(): UserPower? {
        if (cachedUserPower != null) {
            cachedUserPower.toString()
            return cachedUserPower
        }
        val data: AuthModel? = try {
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
        cachedUserPower = data?.userPower
        cachedUserPower.toString()
        return cachedUserPower
    }
    
    /**
     * Never returns null. No user, a null list or an empty list each give a new empty list;
     * otherwise the user's own list object is returned.
     */
    fun getPreferenceCategoryIds(): List<Int> {
        val user = getUser()
        if (user == null) {
            return ArrayList()
        }
        val list = user.preferenceCategories
        if (list == null || list.isEmpty()) {
            return ArrayList()
        }
        return list
    }

    /**
     * The cached user object is shared by all callers, so edits to it, as in updateFavorCount, are
     * seen before they are saved.
     */
    fun getUser(): User? {
        if (cachedUser != null) {
            cachedUser.toString()
            return cachedUser
        }
        val data: AuthModel? = try {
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
        cachedUser = data?.user
        cachedUser.toString()
        return cachedUser
    }

    /**
     * Drops the cached user and reloads it at once from the stored model.
     */
    fun clearCachedUser() {
        cachedUser = null
        getUser()
    }

    /**
     * Returns true when no model was stored before or the stored one has the same user id, and
     * false when a different account replaced it. A null model does nothing and returns true.
     */
    fun saveAuthModel(authModel: AuthModel?): Boolean {
        if (authModel != null) {
            val thirdUserId = authModel.user.accountThirdId
            try {
                MMKV.defaultMMKV().encode("third_auth_account_id", thirdUserId)
            } catch (e: Exception) {
                e.toString()
            }
            val oldAuthModel: AuthModel? = try {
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
            val equal = oldAuthModel == null || oldAuthModel.user.id == authModel.user.id

            val userId = authModel.user.id.toString()
            val analytics = Analytics.getInstance()
            val context = analytics.context
            val oldUserId = AnalyticsState.INSTANCE.getUserId()
            // Analytics hears only about a non-empty id that differs from the one it holds, so
            // re-saving the same account posts no AnalyticsTask.
            val userIdChanged = userId.isNotEmpty() && userId != oldUserId
            if (userIdChanged) {
                AnalyticsState.INSTANCE.userId = userId
                if (userId.isNotEmpty()) {
                    PrefStore.putString("ana.userId", userId)
                }
                if (!Analytics.disabled) {
                    ExecutorHelper.postTaskSafely(
                        AnalyticsTask(
                            analytics,
                            context,
                            userId,
                            userIdChanged
                        )
                    )
                }
            }

            // The model is written before the caches are cleared, so the reloads below read the
            // new data.
            PrefStore.putObject("key_auth_model", authModel)
            analytics.setAppLanguage(
                NewsApplication.appContext(),
                LanguageManager.defaultLanguage
            )

            if (authModel.user.isNew) {
                val followList = authModel.followList
                if (!followList.isNullOrEmpty()) {
                    PrefStore.put("key_cache_new_user_follow_list", authModel.followList)
                }
            }

            clearCachedUser()
            cachedVisibleConfig = null
            getVisibleConfig()
            cachedUserPower = null
            getUserPower()
            getUser()?.run {
                try {
                    LocationConst.saveLocationCountry(lastCountry)
                    val city = City(
                        lastCountry,
                        lastCountry,
                        lat.toDouble(),
                        lon.toDouble(),
                        cityName,
                        stateName,
                        cityNameAscii,
                        stateNameAscii,
                        adminCode,
                        postalCode,
                        serviceCityId
                    )
                    CityLocator.setCurrentCity(true, city, false)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            getUser()?.run {
                FirebaseCrashlytics.getInstance().setUserId(id.toString())
            }
            // Both paths refresh login state, and a change of account also clears skipRefresh
            // first.
            if (!equal) {
                LoginStateManager.skipRefresh = false
                LoginStateManager.refresh()
            } else {
                LoginStateManager.refresh()
            }
            return equal
        }
        return true
    }

    /**
     * Each stage logs at most once, guarded by the fixed flags custom_first_open_1 and
     * custom_first_open_2 whatever event name is passed. A null or empty name skips its stage
     * without setting the flag, so an existing user passing "" leaves stage two open for a later
     * new-account login.
     */
    fun reportFirstOpenEvents(secondStageEvent: String?, thirdStageEvent: String?) {
        if (!PrefStore.getBoolean("custom_first_open_1", false) && secondStageEvent?.isNotEmpty() == true) {
            PrefStore.putBoolean("custom_first_open_1", true)
            val firebaseAnalytics =
                FirebaseAnalytics.getInstance(NewsApplication.appContext())
            firebaseAnalytics.logEvent(secondStageEvent, null)
        } else {
            secondStageEvent?.length
        }
        if (!PrefStore.getBoolean("custom_first_open_2", false) && thirdStageEvent?.isNotEmpty() == true) {
            PrefStore.putBoolean("custom_first_open_2", true)
            val firebaseAnalytics =
                FirebaseAnalytics.getInstance(NewsApplication.appContext())
            firebaseAnalytics.logEvent(thirdStageEvent, null)
        }
    }

    /**
     * 更新用户数据
     */
    fun updateUser(newUser: User) {
        // Replaces the user inside the stored model, writes it back as JSON, then reloads the
        // cache. With no stored model the key is removed and newUser is kept nowhere. A differing
        // lastCountry posts UserCountryChangeEvent and resets LocationConst after the reload, so
        // listeners read the new user.
        val oldUser = cachedUser
        oldUser.toString()
        val oldAuthModel: AuthModel? = try {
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
        val updatedAuthModel = oldAuthModel
        val shouldPostCountryChange: Boolean
        if (updatedAuthModel != null) {
            shouldPostCountryChange = updatedAuthModel.user.lastCountry != newUser.lastCountry
            updatedAuthModel.user = newUser
        } else {
            shouldPostCountryChange = false
        }
        try {
            val mmkv = MMKV.defaultMMKV()
            if (updatedAuthModel == null) {
                mmkv.removeValueForKey("key_auth_model")
            } else {
                val json = GsonProvider.getGson().toJson(updatedAuthModel)
                try {
                    MMKV.defaultMMKV().encode("key_auth_model", json)
                } catch (e: Exception) {
                    e.toString()
                }
            }
        } catch (e: Exception) {
            e.toString()
        }
        clearCachedUser()
        if (shouldPostCountryChange) {
            val event = UserCountryChangeEvent()
            AppViewModelHolder.getEventViewModel()
                ?.post(false, UserCountryChangeEvent::class.java.name, event)
            LocationConst.reset()
        }
    }

    /**
     * 更新收藏总数
     */
    fun updateFavorCount(count: Int) {
        // Edits the cached user in place, then persists it through updateUser; with no user
        // nothing happens.
        getUser()?.run {
            this.favorCount = count
            updateUser(this)
        }
    }

    /**
     * 是否会员
     */
    val isVip: Boolean
        get() = getUserPower()?.isVip() ?: false
}
