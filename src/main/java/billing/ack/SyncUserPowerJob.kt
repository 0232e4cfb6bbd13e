/*
 * Refreshes the user's power record after delayMillis and reports it through mCallback. The job
 * fetches the record via fetchUserPower and stamps its sync time. It writes the record into the
 * AuthModel JSON stored under key_auth_model in MMKV, then clears UserCenter's cached power. When
 * the VIP flag changes, it posts a SubscribeEvent.
 */
package billing.ack

import app.bus.AppViewModelHolder
import app.network.api.UserServiceProvider
import app.network.api2.ApiCallHelper
import app.network.api.UserCenter
import json.GsonProvider
import com.telrenia.android.localnews.core.eventbus.SubscribeEvent
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.UserPowerResp
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.delay

internal class SyncUserPowerJob(val delayMillis: Long, val mCallback: PayHelper.PowerCallback) {
    suspend fun run() {
        // Suspends without blocking, so cancelling the caller's coroutine during the wait skips
        // the request.
        delay(delayMillis)
        val coroutineValue =
            ApiCallHelper.callWithDefaults(UserServiceProvider) { fetchUserPower() }
        if (coroutineValue.exception == null && coroutineValue.value != null) {
            val baseResponse = coroutineValue.value as BaseResponse<UserPowerResp>
            // A successful response without data reports null, the same as a failed call.
            if (baseResponse.data == null) {
                mCallback.onPowerChecked(null)
            } else {
                var userPower = (baseResponse.data as UserPowerResp).userPower
                if (userPower != null) {
                    userPower.syncTime = System.currentTimeMillis()
                    // Read before the stored model is rewritten and the cache cleared, so it holds
                    // the pre-refresh status; a missing power counts as non-VIP.
                    var vip: Boolean = UserCenter.getUserPower()?.isVip() ?: false
                    var authModel: AuthModel? = null
                    // A read or parse failure is swallowed and leaves authModel null. Nothing is
                    // then written back, but the cache is still cleared and the callback still
                    // fires.
                    try {
                        val mMkv = MMKV.defaultMMKV()
                        val str = mMkv.decodeString("key_auth_model")
                        authModel =
                            GsonProvider.getGson().fromJson(str ?: "", AuthModel::class.java)
                    } catch (ex: Exception) {
                        ex.toString()
                    }
                    authModel?.let {
                        it.userPower = userPower
                        try {
                            MMKV.defaultMMKV()
                            val json =
                                GsonProvider.getGson().toJson(it)
                            try {
                                MMKV.defaultMMKV().encode("key_auth_model", json)
                            } catch (e: Exception) {
                                e.toString()
                            }
                        } catch (ex: Exception) {
                            ex.toString()
                        }
                    }
                    UserCenter.cachedUserPower = null
                    UserCenter.getUserPower()
                    // Example: a user who was non-VIP (false) and whose fetched power reports
                    // isVip true triggers the event; equal flags post nothing.
                    if (!vip.equals(userPower.isVip())) {
                        if (PayHelper.debugLogging) {
                            userPower.isVip()
                        }
                        val subscribeEvent = SubscribeEvent()
                        AppViewModelHolder.getEventViewModel()
                            ?.post(false, SubscribeEvent::class.java.name, subscribeEvent)
                    }

                    mCallback.onPowerChecked(userPower)
                }
            }
        }
        // A failed call reports null to the callback.
        if (coroutineValue.exception != null) {
            mCallback.onPowerChecked(null)
        }
    }
}
