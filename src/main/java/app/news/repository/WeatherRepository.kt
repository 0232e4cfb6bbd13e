/*
 * Fetches and caches weather details, weather alerts and background image URLs, putting an
 * in-memory copy in front of MMKV-stored JSON and calling the network through
 * UserServiceProvider.safeApiCall only when those fail. Every weather accessor goes through
 * getWeather. It serves one in-memory WeatherDetail slot, falls back to the stored JSON for the
 * city, and requests from the network only when both are missing or expired. Each network call is
 * built from a WeatherReq that getWeatherReq picks from a persisted list; after a usable response,
 * updateReqCache writes the server id and version back into that list under the same mutex. Alerts
 * take a separate path with two time throttles, one for reloading the stored alert list and one
 * for calling the network.
 */
package app.news.repository

import android.text.TextUtils
import app.network.api.UserServiceProvider
import app.network.api.UserCenter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.weather.data.WeatherAlert
import com.telrenia.android.localnews.weather.data.WeatherBackground
import com.telrenia.android.localnews.weather.data.WeatherBackgroundRsp
import com.telrenia.android.localnews.weather.data.WeatherDetail
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.telrenia.android.localnews.weather.req.WeatherReq
import com.tencent.mmkv.MMKV
import json.GsonProvider.getGson
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import city.location.CityLocator
import hotkey.CityRepository
import app.network.api2.NetworkChecker
import app.util.Analytics
import app.util.AppDispatchers
import app.util.Logger
import app.storage.PrefStore
import app.util.SetLastLogTimeAction
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList

/**
 * All state and methods live in the companion object, so every instance shares one set of caches.
 */
class WeatherRepository {

    companion object {

        /**
         * Holds alerts for any city, appended from storage and from the network; findCachedAlert's
         * in-place rebuild and requestWeatherAlert's append hold synchronized(alertCache) on top
         * of the list's own thread safety.
         */
        private val alertCache = CopyOnWriteArrayList<WeatherAlert>()
        /**
         * Guards weatherReqCache in getWeatherReq and updateReqCache; a coroutine Mutex is not
         * reentrant, so neither may be called while the other holds the lock.
         */
        private val reqMutex = Mutex()
        /**
         * A single slot for the most recently served detail, tagged with the service city id
         * through cacheKey; a request for another city replaces it, so fetching cities A, B, then
         * A re-reads A from storage the third time.
         */
        private var currentDetail: WeatherDetail? = null
        /**
         * Null until the first load from the weather_cache_req entry; after that it stays in
         * memory and each change is also written back as JSON through PrefStore.
         */
        private var weatherReqCache: ArrayList<WeatherReq>? = null

        /**
         * The name of the city with this service id: the current city, else a followed or recent one
         * (refresh: the follow list is fetched again first); empty when none is known.
         */
        suspend fun queryCityName(cityId: String, refresh: Boolean): String {
            // Awaited before any lookup, so when refresh is set the follow list read below is the
            // one just fetched.
            if (refresh) CityRepository.getFollowFromNet()
            val current = CityLocator.getCurrentCity()
            // The current city is matched on serviceCityId, while the followed and recent lists
            // are matched on id; followed cities are searched before recent ones.
            if (current.serviceCityId == cityId) return current.cityName
            return (CityRepository.getFollowList() + CityRepository.getHistoryList())
                .firstOrNull { it.id == cityId }?.getShowName().orEmpty()
        }

        // 获取当前天气
        suspend fun getCurrentWeather(
            city: City,
            from: String = "Local"
        ): WeatherInfo? {
            // Both overloads return only the current field, so a null detail and a detail without
            // current both give null.
            return getWeatherForCity(city, from)?.current
        }

        // 获取当前天气
        suspend fun getCurrentWeather(
            cityId: String,
            cityName: String? = null,
            latitude: Double? = null,
            longitude: Double? = null,
            from: String = "Local"
        ): WeatherInfo? {
            return getWeather(cityId, cityName, latitude, longitude, from)?.current
        }

        /** The city's current weather from the kept detail alone, with no request; null when none is kept. */
        fun getCurrentWeatherLocal(city: City): WeatherInfo? {
            val cityId = city.serviceCityId
            // A memory hit needs only a matching cacheKey, and neither copy is checked with
            // isExpired here, so an expired detail can still be returned; any read or parse
            // failure gives null.
            val detail = currentDetail?.takeIf { it.cacheKey == cityId } ?: try {
                getGson().fromJson(MMKV.defaultMMKV().decodeString("${cityId}_weather_cache_rsp") ?: "", WeatherDetail::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            return detail?.current
        }

        // 获取后续天气预报
        suspend fun getNextWeather(city: City): List<WeatherInfo> {
            // Returns a fresh list that is empty when the detail or its nextList is null, so
            // callers never get null.
            return ArrayList<WeatherInfo>().also {
                getWeatherForCity(city, "Local")?.nextList?.let { next ->
                    it.addAll(next)
                }
            }
        }

        // 获取后续天气预报
        suspend fun getNextWeather(
            cityId: String,
            cityName: String? = null,
            latitude: Double? = null,
            longitude: Double? = null
        ): List<WeatherInfo> {
            return ArrayList<WeatherInfo>().also {
                getWeather(cityId, cityName, latitude, longitude, "Local")?.nextList?.let { next ->
                    it.addAll(next)
                }
            }
        }

        // 获取后续天气预报
        suspend fun getPushNextWeather(city: City, from: String): List<WeatherInfo> {
            // Same result as getNextWeather(city), except that from is passed through; it only
            // changes the analytics event logged when the network request fails.
            val result = ArrayList<WeatherInfo>()
            val detail = getWeatherForCity(city, from)
            val next = detail?.nextList ?: return result
            result.addAll(next)
            return result
        }

        // 获取当天天气预报
        suspend fun getPushTodayWeather(city: City): List<WeatherInfo> {
            val result = ArrayList<WeatherInfo>()
            val detail = getWeatherForCity(city, "Local")
            var today = detail?.todayList ?: return result
            // Caps the result at seven entries: with ten entries subList(0, 7) keeps indices 0 to
            // 6, and with three entries all three are kept.
            today.subList(
                0,
                if (7 > today.size) {
                    today.size
                } else {
                    7
                }
            ).let {
                if (it.isNotEmpty()) {
                    result.addAll(it)
                }
            }
            return result
        }

        // 获取当天天气预报
        suspend fun getTodayWeather(city: City): List<WeatherInfo> {
            return ArrayList<WeatherInfo>().also {
                getWeatherForCity(city, "Local")?.todayList?.let { today ->
                    it.addAll(today)
                }
            }
        }

        // 获取当天天气预报
        suspend fun getTodayWeather(
            cityId: String,
            cityName: String? = null,
            latitude: Double? = null,
            longitude: Double? = null
        ): List<WeatherInfo> {
            return ArrayList<WeatherInfo>().also {
                getWeather(cityId, cityName, latitude, longitude, "Local")?.todayList?.let { today ->
                    it.addAll(today)
                }
            }
        }

        /**
         * Unpacks the City into the id, ASCII name and coordinates that getWeather and the
         * WeatherReq lookup use.
         */
        suspend fun getWeatherForCity(
            city: City,
            from: String
        ): WeatherDetail? {
            return getWeather(
                city.serviceCityId,
                city.cityNameAscii,
                city.lat,
                city.lng,
                from
            )
        }

        // 获取天气接口
        suspend fun getWeather(
            cityId: String,
            cityName: String? = null,
            latitude: Double? = null,
            longitude: Double? = null,
            from: String
        ): WeatherDetail? {
            // The memory slot is reused only when its cacheKey equals cityId and isExpired()
            // returns false; the null-safe test below treats a missing slot like an expired one.
            // Otherwise the stored JSON under this key is tried before the network.
            val key = "${cityId}_weather_cache_rsp"
            // 内存缓存不存在或已过期
            if (currentDetail?.cacheKey != cityId || currentDetail?.isExpired() != false) {
                // 在本地缓存中取
                var detailLocal: WeatherDetail? = null
                try {
                    val detailStr = try {
                        MMKV.defaultMMKV().decodeString(key) ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }
                    // A missing key becomes an empty string, which Gson parses to null, so a
                    // missing key and unreadable JSON both lead to the network branch.
                    detailLocal = getGson().fromJson(detailStr, WeatherDetail::class.java)
                } catch (e: Exception) {
                    e.toString()
                }

                // 本地缓存有，判断是否过期
                if (detailLocal != null) {
                    // 过期则清理本地缓存并从网络获取
                    currentDetail = if (detailLocal.isExpired()) {
                        // 本地缓存清理
                        try {
                            MMKV.defaultMMKV().removeValueForKey(key)
                        } catch (e: Exception) {
                            e.toString()
                        }
                        // The stale stored copy is removed before the request, so when the request
                        // fails, both storage and the memory slot end up empty and null is
                        // returned.
                        requestWeather(cityId, cityName, latitude, longitude, from)
                    } else {
                        detailLocal
                    }
                } else { // 本地没有，从网络获取，缓存
                    detailLocal = requestWeather(cityId, cityName, latitude, longitude, from)
                    // A failed request puts null in the slot, so the next call tries storage and
                    // the network again instead of reusing the failure.
                    currentDetail = detailLocal
                }
            }
            // Returns the slot, which holds either what this call assigned or the earlier detail
            // that was still valid for this city.
            return currentDetail
        }

        // 获取天气预警接口
        suspend fun getWeatherAlert(time: Long = 60 * 60 * 1000L): WeatherAlert? {
            // 在内存缓存中取
            try {
                // Alerts are looked up only for the located current city. time is the throttle
                // interval in milliseconds, one hour by default (60 * 60 * 1000 = 3,600,000).
                val local = CityLocator.getCurrentCity()

                // 从缓存中取
                var alert = findCachedAlert(local.serviceCityId)

                // First throttle: the stored alert list is reloaded into memory only when the last
                // reload was at least time ago, and a failed read counts as 0, so the reload runs.
                // With the default hour, a reload 20 minutes earlier (1,200,000 ms) skips this
                // block.
                if (alert == null) {
                    // 缓存中没有，请求时间超过间隔
                    if (System.currentTimeMillis() - try {
                            MMKV.defaultMMKV().decodeLong("weather_alert_req_from_mmkv_time")
                        } catch (e: Exception) {
                            e.toString()
                            0L
                        } >= time
                    ) {
                        try {
                            // MMKV 中加载
                            val beanListString =
                                MMKV.defaultMMKV().decodeString("weather_list_cache_rsp")
                            // Stored alerts are appended, not swapped in, so memory may briefly
                            // hold the same alert twice until the next lookup dedupes it.
                            alertCache.addAll(
                                if (TextUtils.isEmpty(beanListString)) {
                                    ArrayList<WeatherAlert>()
                                } else {
                                    val type = object : TypeToken<List<WeatherAlert>>() {}.type
                                    try {
                                        getGson().fromJson<List<WeatherAlert>>(beanListString, type)
                                    } catch (e: Exception) {
                                        try {
                                            // A corrupt stored list is reported with the user and
                                            // the raw string attached, then treated as empty so
                                            // the lookup carries on.
                                            FirebaseCrashlytics.getInstance().setCustomKey(
                                                "User",
                                                UserCenter.getUser()?.toString() ?: ""
                                            )
                                            FirebaseCrashlytics.getInstance().setCustomKey(
                                                "Data",
                                                "MMKV getArrayV2 key weather_list_cache_rsp, beanListString $beanListString, class ${WeatherAlert::class}"
                                            )
                                            FirebaseCrashlytics.getInstance().recordException(e)
                                        } catch (ex: Exception) {
                                            ex.toString()
                                        }
                                        ArrayList<WeatherAlert>()
                                    }
                                }
                            )
                            // This second lookup also dedupes and prunes alertCache, so the JSON
                            // written next is the cleaned list.
                            alert = findCachedAlert(local.serviceCityId)
                            // 补充缓存
                            PrefStore.putString("weather_list_cache_rsp", getGson().toJson(alertCache))
                            // Stamps the reload time that the first throttle compares against.
                            PrefStore.putLong(
                                "weather_alert_req_from_mmkv_time",
                                System.currentTimeMillis()
                            )
                        } catch (e: OutOfMemoryError) {
                            try {
                                // Only OutOfMemoryError is caught here; other exceptions from the
                                // reload reach the outer catch and make the method return null.
                                FirebaseCrashlytics.getInstance().setCustomKey(
                                    "User",
                                    UserCenter.getUser()?.toString() ?: ""
                                )
                                FirebaseCrashlytics.getInstance().recordException(e)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }
                }

                // 缓存中有，返回
                if (alert != null) {
                    return alert
                }

                // 缓存中没有，请求时间超过间隔
                if (System.currentTimeMillis() - try {
                        // Second throttle: with no cached alert, the network is called only when
                        // weather_alert_req_time is at least time ago. requestWeatherAlert stamps
                        // that key after any non-null response; otherwise null is returned.
                        MMKV.defaultMMKV().decodeLong("weather_alert_req_time")
                    } catch (e: Exception) {
                        e.toString()
                        0L
                    } < time
                ) {
                    // 少于间隔不请求直接返回
                    return alert
                }

                // 缓存中没有，请求时间超过间隔，从网络重新请求
                return requestWeatherAlert()
            } catch (e: Throwable) {
                // Any Throwable, including one from the network path, is reported with the user
                // attached and turned into a null result.
                try {
                    FirebaseCrashlytics.getInstance().setCustomKey(
                        "User",
                        UserCenter.getUser()?.toString() ?: ""
                    )
                    FirebaseCrashlytics.getInstance().recordException(e)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return null
            }
        }

        // 从缓存中找 alert
        fun findCachedAlert(cityId: String): WeatherAlert? {
            // Rebuilds alertCache in place on each call. The first entry for each md5 is kept in
            // order, then null or expired entries are dropped, and the first remaining alert
            // tagged with cityId is returned. For example, two copies of one alert plus an expired
            // alert leave a single entry.
            try {
                synchronized(alertCache) {
                    val madSet: HashSet<String?> = hashSetOf()
                    val list = arrayListOf<WeatherAlert>()
                    alertCache.forEachIndexed { _, alert ->
                        if (madSet.add(alert?.md5)) {
                            list.add(alert)
                        }
                    }
                    alertCache.run {
                        clear()
                        addAll(list)
                        removeAll { it?.isExpired() ?: true }
                        forEach { alert ->
                            // 注意找缓存过虑 cacheKey，如果不匹配，按空处理
                            if (alert?.cacheKey == cityId && !(alert?.isExpired() ?: true)) {
                                return alert
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                // Crash reports are limited to one per second through the shared
                // Logger.lastErrorTime. Inside that window the throwable goes to
                // SetLastLogTimeAction after a random delay of 0 to 490 ms; nextInt returning 23,
                // for example, gives 230 ms.
                if (System.currentTimeMillis() - Logger.lastErrorTime > 1000L) {
                    Logger.lastErrorTime = System.currentTimeMillis()
                    FirebaseCrashlytics.getInstance().recordException(e)
                } else {
                    val random = Random()
                    val interval = (random.nextInt(50)).toLong()
                    AppDispatchers.runAfterDelay(interval * 10, SetLastLogTimeAction(e))
                }
            }
            // Null covers no match, a cache that was all expired, and any failure.
            return null
        }

        // 获取上一次预警请求的时间
        fun getAlertRequestTime(): Long {
            var time = 0L
            try {
                // Reads the key that requestWeatherAlert stamps and the second throttle in
                // getWeatherAlert reads; returns 0 when the read fails.
                time = MMKV.defaultMMKV().decodeLong("weather_alert_req_time")
            } catch (e: Exception) {
                e.toString()
            }
            return time
        }

        // 从缓存获取天气背景
        suspend fun getWeatherBackground(code: String, night: Boolean): String? {
            // One stored response covers every weather code, so a single key is used whatever code
            // and night are.
            val key = "weather_cache_rsp_background"
            // 在本地缓存中取
            var detailLocal: WeatherBackgroundRsp? = null
            try {
                val detailStr = try {
                    MMKV.defaultMMKV().decodeString(key) ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                detailLocal = getGson().fromJson(detailStr, WeatherBackgroundRsp::class.java)
            } catch (e: Exception) {
                e.toString()
            }
            // 没有或过期则从网络获取
            if (detailLocal == null || detailLocal.isExpired()) {
                // A failed request leaves detailLocal null and the method returns null; an expired
                // stored copy is not used as a fallback.
                detailLocal = requestWeatherBackground()
            }
            detailLocal ?: return null
            var list = detailLocal.list ?: return null
            var result: ArrayList<WeatherBackground> = arrayListOf()
            for (background in list) {
                // Keeps entries whose weatherCodeList contains code and whose isNight is 1 for
                // night or 0 for day; any other isNight value never matches.
                if (night) {
                    if (background.weatherCodeList?.contains(code) == true &&
                        background.isNight == 1
                    ) {
                        result.add(background)
                    }
                } else {
                    if (background.weatherCodeList?.contains(code) == true &&
                        background.isNight == 0
                    ) {
                        result.add(background)
                    }
                }
            }
            // 没夜间，取白天的
            if (result.isEmpty() && night) {
                // For night, day entries with the same code are used when no night entry exists;
                // day never falls back to night.
                result = arrayListOf()
                for (background in list) {
                    if (background.weatherCodeList?.contains(code) == true &&
                        background.isNight == 0
                    ) {
                        result.add(background)
                    }
                }
            }
            if (result.isEmpty()) {
                return null
            }
            // 有就取
            return result[0].urlList?.takeIf { it.isNotEmpty() }?.let {
                // Only the first matching entry is used, and one of its URLs is picked at random;
                // a null or empty urlList gives null even when later entries have URLs.
                val index = kotlin.random.Random.nextInt(0, it.size)
                return it[index]
            }
        }

        // 获取 WeatherReq
        suspend fun getWeatherReq(
            cityId: String,
            cityName: String? = null,
            latitude: Double? = null,
            longitude: Double? = null
        ): WeatherReq {
            // The whole lookup, including the first load from MMKV, runs under reqMutex, so
            // concurrent callers share one list.
            reqMutex.withLock {
                if (weatherReqCache == null) {
                    // A corrupt stored list is reported and replaced by an empty one, which the
                    // write below then overwrites.
                    val beanListString = MMKV.defaultMMKV().decodeString("weather_cache_req")
                    weatherReqCache = (if (TextUtils.isEmpty(beanListString)) {
                        ArrayList<WeatherReq>()
                    } else {
                        val type = object : TypeToken<List<WeatherReq>>() {}.type
                        try {
                            getGson().fromJson<List<WeatherReq>>(beanListString, type)
                        } catch (e: Exception) {
                            try {
                                FirebaseCrashlytics.getInstance().setCustomKey(
                                    "User",
                                    UserCenter.getUser()?.toString() ?: ""
                                )
                                FirebaseCrashlytics.getInstance().setCustomKey(
                                    "Data",
                                    "MMKV getArrayV2 key weather_cache_req, beanListString $beanListString, class ${WeatherReq::class}"
                                )
                                FirebaseCrashlytics.getInstance().recordException(e)
                            } catch (ex: Exception) {
                                ex.toString()
                            }
                            ArrayList<WeatherReq>()
                        }
                    }) as ArrayList<WeatherReq>
                }
                // With an empty list, the new request is stored without a search; otherwise
                // findOrCreateReq searches and appends only on a miss.
                return if (weatherReqCache.isNullOrEmpty()) {
                    WeatherReq(cityId, cityName, latitude, longitude).also {
                        it.updateTime = System.currentTimeMillis()
                        weatherReqCache = arrayListOf()
                        weatherReqCache?.add(it)
                        it.toString()
                        weatherReqCache?.let { cacheList ->
                            PrefStore.putString("weather_cache_req", getGson().toJson(cacheList))
                        }
                    }
                } else {
                    findOrCreateReq(
                        cityId, cityName, latitude, longitude
                    )
                }
            }
        }

        // 查找缓存中的 req，没有则新建
        private fun findOrCreateReq(
            cityId: String,
            cityName: String? = null,
            latitude: Double? = null,
            longitude: Double? = null
        ): WeatherReq {
            // Called only from getWeatherReq while reqMutex is held. Each entry is tested in this
            // order: same cityId, same name when both names are non-null, then matchDistance
            // against the given coordinates. The first entry that passes any test wins, so list
            // order decides ties.
            try {
                val reqIter = weatherReqCache?.iterator()
                while (reqIter?.hasNext() == true) {
                    val req = reqIter.next()
                    // Expired entries met before a match are removed from memory; the list is
                    // rewritten to storage only when a new request is appended at the end.
                    if (req.isExpired()) {
                        // 纯旧数据清理
                        req.toString()
                        reqIter.remove()
                        continue
                    }
                    if (req.cityId == cityId) {
                        return req
                    }
                    if (req.name != null && cityName != null) {
                        if (req.name == cityName) {
                            return req
                        }
                    }
                    if (req.matchDistance(latitude, longitude)) {
                        req.toString()
                        return req
                    }
                }
            } catch (e: Exception) {
                // On any failure the search stops, and a new request is created and appended.
                e.printStackTrace()
            }
            val req =
                WeatherReq(cityId, cityName, latitude, longitude)
            // Only updateTime is set here; requestWeather or requestWeatherAlert copies in id and
            // version after a response.
            req.updateTime = System.currentTimeMillis()
            weatherReqCache?.add(req)
            req.toString()
            PrefStore.putString("weather_cache_req", getGson().toJson(weatherReqCache))
            return req
        }

        // 更新缓存中 req 信息
        private suspend fun updateReqCache(
            reqToSave: WeatherReq,
        ) {
            // Loads the list on first access in the same way as getWeatherReq. It then removes
            // expired entries and every entry whose coordinates match reqToSave by matchDistance,
            // so nearby locations end up sharing one request.
            reqMutex.withLock {
                if (weatherReqCache == null) {
                    val beanListString = MMKV.defaultMMKV().decodeString("weather_cache_req")
                    weatherReqCache = (if (TextUtils.isEmpty(beanListString)) {
                        ArrayList<WeatherReq>()
                    } else {
                        val type = object : TypeToken<List<WeatherReq>>() {}.type
                        try {
                            getGson().fromJson<List<WeatherReq>>(beanListString, type)
                        } catch (e: Exception) {
                            try {
                                FirebaseCrashlytics.getInstance().setCustomKey(
                                    "User",
                                    UserCenter.getUser()?.toString() ?: ""
                                )
                                FirebaseCrashlytics.getInstance().setCustomKey(
                                    "Data",
                                    "MMKV getArrayV2 key weather_cache_req, beanListString $beanListString, class ${WeatherReq::class}"
                                )
                                FirebaseCrashlytics.getInstance().recordException(e)
                            } catch (ex: Exception) {
                                ex.toString()
                            }
                            ArrayList<WeatherReq>()
                        }
                    }) as ArrayList<WeatherReq>
                }
                // 清理过期和距离相近的旧 req
                val reqIter = weatherReqCache?.iterator()
                while (reqIter?.hasNext() == true) {
                    val req = reqIter.next()
                    if (req.isExpired()) {
                        // 纯旧数据清理
                        req.toString()
                        reqIter.remove()
                        continue
                    }
                    if (reqToSave.matchDistance(req.lat, req.lon)) {
                        reqIter.remove()
                        req.toString()
                    }
                }
                // Appended after the scan, so the list always ends with reqToSave before the whole
                // list is rewritten to storage.
                weatherReqCache?.add(reqToSave)
                reqToSave.toString()
                PrefStore.putString("weather_cache_req", getGson().toJson(weatherReqCache))
            }
        }

        // 从网络请求 WeatherDetail
        private suspend fun requestWeather(
            cityId: String,
            cityName: String? = null,
            latitude: Double? = null,
            longitude: Double? = null,
            from: String
        ): WeatherDetail? {
            // Picks or creates the persisted request for this city; its id and version change only
            // after a usable response.
            val req = getWeatherReq(cityId, cityName, latitude, longitude)
            val result = UserServiceProvider.safeApiCall {
                it.getWeatherDetail(req)
            }
            val reqData = result.data?.data
            val ex = result.exception
            // The analytics Type separates call failures with connectivity (Exception) from those
            // without (NotNetwork); from names the caller.
            if (ex != null) {
                ex.toString()
                if (NetworkChecker.isNetworkAvailable(NewsApplication.appContext())) {
                    Analytics.logEvent(
                        "Sum_Weather_Request_Error",
                        "From", from,
                        "Type", "Exception"
                    )
                } else {
                    Analytics.logEvent(
                        "Sum_Weather_Request_Error",
                        "From", from,
                        "Type", "NotNetwork"
                    )
                }
            } else {
                if (reqData != null) {
                    reqData.detail?.let {
                        it.run {
                            // The server id and version go back into the request cache before the
                            // detail is stored, so later requests matched to this entry carry
                            // them.
                            req.id = id
                            req.version = version
                        }
                        req.updateTime = System.currentTimeMillis()
                        req.toString()
                        updateReqCache(req)
                        // 设置数据源和缓存标记
                        it.run {
                            // cacheKey ties this detail to cityId for the memory check in
                            // getWeather, and updateTime is stamped with the current time.
                            cacheKey = cityId
                            updateTime = System.currentTimeMillis()
                            current?.run {
                                // The response timezone is copied into the timezoneOffset of current
                                // and every forecast entry.
                                setInfo(timezone)
                            }
                            // mapIndexed is used here only for its side effects, and the mapped
                            // list is discarded.
                            todayList?.mapIndexed { _, info ->
                                info.setInfo(timezone)
                            }
                            nextList?.mapIndexed { index, info ->
                                info.setInfo(timezone)
                                // The first forecast entry's tempMax and tempMin overwrite those
                                // of current, as long as both entries have main.
                                if (index == 0) {
                                    // 用第一条预报的最高/最低温更新当前天气
                                    current?.run {
                                        main?.let { currentMain ->
                                            info.main?.let { nextMain ->
                                                currentMain.tempMax = nextMain.tempMax
                                                currentMain.tempMin = nextMain.tempMin
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        val key = "${cityId}_weather_cache_rsp"
                        // 更新缓存
                        PrefStore.remove(key)
                        PrefStore.putObject(key, it)
                        it.toString()
                        return it
                    }
                    // Reached only when detail is null, because the let block returns otherwise.
                    if (reqData.detail == null) {
                        Analytics.logEvent(
                            "Sum_Weather_Request_Error",
                            "From", from,
                            "Type", "DetailNull"
                        )
                    }
                } else {
                    Analytics.logEvent(
                        "Sum_Weather_Request_Error",
                        "From", from,
                        "Type", "RespNull"
                    )
                }
            }
            return null
        }

        private suspend fun requestWeatherAlert(): WeatherAlert? {
            // Always requests for the located current city, whichever city the caller is showing.
            val local = CityLocator.getCurrentCity()
            val cityId = local.serviceCityId
            // 获取 WeatherReq
            val req = getWeatherReq(cityId, local.cityNameAscii, local.lat, local.lng)
            val result = UserServiceProvider.safeApiCall {
                it.getWeatherAlerts(req)
            }
            val rsp = result.data
            val ex = result.exception
            // A failed or empty call returns null without stamping weather_alert_req_time, so the
            // next getWeatherAlert call may try again.
            if (ex != null || rsp == null) {
                ex.toString()
                return null
            }
            try {
                // Stamped before the payload is checked, so a response with null data or null
                // alerts still holds off the next request for the throttle interval.
                MMKV.defaultMMKV().encode("weather_alert_req_time", System.currentTimeMillis())
            } catch (e: Exception) {
                e.toString()
            }
            val resultRsp = rsp.data ?: return null
            req.id = resultRsp.id
            req.version = resultRsp.version
            req.updateTime = System.currentTimeMillis()
            val newList = resultRsp.alerts
            // A null list returns before updateReqCache is called.
            if (newList == null) {
                return null
            }
            req.toString()
            updateReqCache(req)
            if (newList.isNotEmpty()) {
                // Alerts with a null or empty desc are dropped before tagging, storing and
                // caching.
                val validList = newList.filterNotNull().filter {
                    !it.desc.isNullOrEmpty()
                }
                // 设置数据源和缓存标记
                validList.run {
                    forEach { alert ->
                        alert.cacheKey = cityId
                        alert.updateTime = System.currentTimeMillis()
                    }
                }
                // 更新缓存
                try {
                    // Overwrites the stored list with only this response's alerts, while memory
                    // keeps older entries until they expire or are deduped.
                    PrefStore.putString("weather_list_cache_rsp", getGson().toJson(validList))
                } catch (e: OutOfMemoryError) {
                    try {
                        FirebaseCrashlytics.getInstance().setCustomKey(
                            "User",
                            UserCenter.getUser()?.toString() ?: ""
                        )
                        // 尽量输出日志跟踪问题
                        FirebaseCrashlytics.getInstance().log(
                            newList.joinToString(
                                "\n",
                                transform = { it.toString() }
                            )
                        )
                        FirebaseCrashlytics.getInstance().recordException(e)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                // The lookup that follows dedupes by md5, so an alert that was already cached is
                // not kept twice.
                synchronized(alertCache) {
                    alertCache.addAll(validList)
                }
                return findCachedAlert(cityId)
            }
            // An empty alert list returns null and leaves both caches unchanged.
            return null
        }

        //天气背景图
        private suspend fun requestWeatherBackground(): WeatherBackgroundRsp? {
            // Fetches the background catalogue, stamps updateTime and saves it as JSON under the
            // key getWeatherBackground reads.
            val result = UserServiceProvider.safeApiCall {
                it.getWeatherBackgrounds()
            }

            val resp = result.data
            val ex = result.exception
            if (ex != null || resp == null) {
                ex.toString()
                return null
            }
            val resultRsp = resp.data ?: return null
            resultRsp.updateTime = System.currentTimeMillis()

            // Storage failures are ignored, and the fresh response is returned either way.
            try {
                MMKV.defaultMMKV()
                val detailStr = getGson().toJson(resultRsp)
                try {
                    MMKV.defaultMMKV().encode("weather_cache_rsp_background", detailStr)
                } catch (e: Exception) {
                    e.toString()
                }
            } catch (e: Exception) {
                e.toString()
            }
            resultRsp.toString()
            return resultRsp
        }

    }
}
