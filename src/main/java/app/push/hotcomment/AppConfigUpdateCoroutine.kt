/*
 * Applies the app config part of a fetched CommonConfig: push and cache limits are copied into
 * NewsApplication's static fields, then the whole config and the date given at construction are
 * saved to PrefStore. A null appConfig leaves everything untouched.
 */
package app.push.hotcomment

import com.telrenia.android.localnews.NewsApplication
import app.storage.PrefStore
import com.telrenia.android.localnews.network.rsp.CommonConfig

class AppConfigUpdateCoroutine(private val updateDate: String?) {
    fun invoke(it: CommonConfig) {
                        // Inside apply, the right-hand names are the AppConfig's own properties.
                        it.appConfig?.apply {
                            NewsApplication.maxNoticeShowSize = maxNoticeShowSize
                            NewsApplication.clearCacheDays = clearCacheDays
                            NewsApplication.pushExpireSeconds = pushExpire
                            NewsApplication.pushDataEffectiveDays = pushDataEffectiveDays
                            NewsApplication.unlockPushShowCount = unlockPushShowCount
                            unlockPushInterval
                            timedPushInterval
                            NewsApplication.maxSysNoticeShowSize =
                                maxSysNoticeShowSize
                            pushNewsPullInterval
                            pushResidentPullInterval
                            retainPushByHang
                            supplyPushByMedia
                            NewsApplication.checkPushModelStartTime =
                                checkPushModelStartTime
                            NewsApplication.checkPushModelEndTime = checkPushModelEndTime
                            // The config's checkPushModelInterval is stored in the field
                            // cachedSettingN.
                            NewsApplication.cachedSettingN = checkPushModelInterval
                            // key_app_config is also the key FcmPushWorkCoroutine decodes to
                            // rebuild unlockPushShowCount when it is -1.
                            PrefStore.putObject("key_app_config", this)
                            // updateDate may be null and is written as given.
                            PrefStore.put("key_app_config_update_date", updateDate)
                        }
    }
}
