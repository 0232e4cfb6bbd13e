/*
 * Drives Google Play purchase handling through SharedAdHolder's loader. restorePayments launches
 * payInit, which under a mutex fills AppConfig2, initializes the loader once and starts a store
 * check that posts AckUploader to the main thread and queries purchases. Each purchase the query
 * returns goes to checkPurchaseEntitlement, which polls the user's power on IO coroutines until
 * PowerCheckCallback sees vip and calls acknowledgePurchase. PayRetryCallback then reports the
 * consume result to AckUploader on the main thread.
 */
package billing.ack

import ads.shared.SharedAdHolder
import android.content.Context
import android.os.SystemClock
import app.config.AppConfig2
import app.config.DeviceInfoProvider
import app.config.RepairListener
import app.network.api.UserCenter
import app.util.AppDispatchers
import app.util.Logger
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.rsp.pay.UserPower
import com.telrenia.paysdk.core.model.GoogleAckModel
import com.telrenia.paysdk.core.model.RepairData
import app.device.DeviceIdManager
import java.util.TreeMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import app.pay.PayCallback

/**
 * Encapsulates all the tasks needed for the Google Client to operate.
 * Establishes a connection to Google Play, and handles acknowledge and
 * consume purchases.
 */
object PayHelper {

    /**
     * Held for all of payInit so concurrent restorePayments calls cannot both pass the initialized
     * check.
     */
    private val preferences: Mutex = Mutex()

    private val appId = "YOUR_APP_ID"

    /**
     * Made true by payInit once loader.initialize returns and reset if setup throws;
     * checkPurchaseEntitlement and startGoogleServiceCheck return early while it is false.
     */
    var initialized = false

    var debugLogging = true

    private const val baseUrl = "https://pay.example"
    private const val signSecret = "YOUR_SIGN_SECRET"
    private const val checkPowerApi = "/payment/v2/check/google_pay"

    var map = TreeMap<String, Any>()
    /**
     * startTime is taken once here, so PowerCheckCallback's one-minute window runs from this call;
     * before initialization the call is dropped and the listener never hears back.
     */
    fun checkPurchaseEntitlement(listener: PayResultCallback?, model: GoogleAckModel?) {
        if (initialized) {
            checkPowerAfterDelay(
                    PowerCheckCallback(
                            listener,
                            model,
                            SystemClock.elapsedRealtime()
                    )
            )
        }
    }

    private fun startGoogleServiceCheck(repairCallback: RepairCallback?,
                                        onAppResume: Boolean) {
        if (!initialized) return
        try {
            PayMainThreadHelper.mainHandler.post { AckUploader.INSTANCE.run() }
            // Query the store
            queryPurchases(repairCallback, onAppResume)
        } catch (e: Exception) {
            Logger.logThrowable("GoogleServiceCheck " + isGooglePlayAvailable(), e)
        }
    }

    /**
     * Acknowledge a purchase to Google Play.
     */
    fun acknowledgePurchase(model: GoogleAckModel?) {
        if (model == null || model.purchaseToken == null || model.purchase == null) return
        if (debugLogging) {
            model.sku
        }
        try {
            // Consumes through the loader; PayRetryCallback hands the outcome to AckUploader.
            val googlePay = SharedAdHolder.instance.loader
            googlePay.consumePurchase(model, PayRetryCallback(model))
        } catch (e: Exception) {
            Logger.logThrowable("GoogleServiceCheck " + isGooglePlayAvailable(), e)
        }
    }

    /**
     * Needs a logged-in user, whose id goes to AppConfig2.launchTime first; with no user the
     * callback gets nothing, not even onError. Not gated by initialized.
     */
    fun queryPurchases(callback: RepairCallback?, onAppResume: Boolean) {
        val user = UserCenter
                .getUser()
        if (user != null) {
            val launchTime = user.id
            AppConfig2.INSTANCE.launchTime = launchTime
            // Query the store
            SharedAdHolder.instance
                    .loader
                    .queryPurchase(RepairCheckCallback(callback), onAppResume)
        }
    }

    fun restorePayments() {

        UserCenter
                .getUser()
                ?.id
                ?.let { uid ->
                    val launchScope = CoroutineScope(Dispatchers.IO + AppDispatchers.errorHandler)
                    launchScope.launch {
                        payInit(uid)
                    }
                }
    }

    /**
     * Exceptions become false, so the catch blocks can call this for their log text without
     * throwing again.
     */
    fun isGooglePlayAvailable(): Boolean {
        try {
            val result = GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(NewsApplication.INSTANCE)
            return result == ConnectionResult.SUCCESS
        } catch (e: Exception) {
        }
        return false
    }

    internal fun checkPowerAfterDelay(callback: PowerCallback) {
        // Each call starts its own IO coroutine; PowerCheckCallback calls this again to keep
        // polling.
        AppDispatchers.ioScope.launch {
            SyncUserPowerJob(3 * 1000L, callback).run()
        }
    }


    private suspend fun payInit(userId: Long) {
        // Locking before the initialized check makes the check-and-set atomic: a second caller
        // waits, then sees initialized true and skips setup.
        preferences.lock()
        try {
            if (!initialized) {
                if (debugLogging) {
                }

                try {
                    SharedAdHolder.instance.apply {
                        AppConfig2.INSTANCE.apply {
                            appName = baseUrl
                            appSecret = checkPowerApi
                            // Qualified because a bare appId inside this apply block resolves to
                            // the AppConfig2 property and would assign it to itself.
                            appId = PayHelper.appId
                            signKey = signSecret
                            deviceInfoProvider = AdIdProvider()
                        }

                        loader.initialize(NewsApplication.INSTANCE)
                        initialized = true
                        AppConfig2.INSTANCE.launchTime = userId
                    }
                    // With a null repair callback nothing reports this first check, but purchases
                    // it finds still get their entitlement polled.
                    startGoogleServiceCheck(null, false)
                } catch (e: Exception) {
                    // Staying false lets a later restorePayments call retry the whole setup.
                    initialized = false
                    Logger.logThrowable("GoogleServiceCheck " + isGooglePlayAvailable(), e)
                }
            }
        } finally {
            preferences.unlock()
        }
    }

    /**
     * PowerCheckCallback sends onFailure(-2, -2) on polling timeout; PurchaseCallback sends
     * onCancel on a purchase update.
     */
    interface PayResultCallback {
        fun onVip(power: UserPower)

        fun onCancel()

        fun onFailure(errorCode: Int, subCode: Int)

    }

    internal class PayRetryCallback(private val model: GoogleAckModel) : PayCallback {
        override fun onSuccess() {
            if (PayHelper.debugLogging) {
                model.sku
            }
            PayMainThreadHelper.mainHandler.post { AckUploader.onAcknowledged(model) }
        }

        override fun onFailure() {
            if (PayHelper.debugLogging) {
                model.sku
            }
            PayMainThreadHelper.mainHandler.post { AckUploader.onAcknowledgeFailed(model) }
        }
    }

    interface RepairCallback {
        fun onEmpty()

        fun onRepaired()

        fun onError()
    }

    internal interface PowerCallback {
        fun onPowerChecked(power: UserPower?)
    }

    /**
     * Each item's GoogleAckModel gets its own poll and RepairPowerCallback, so one query can raise
     * onRepaired or onError several times; a null item list raises neither.
     */
    class RepairCheckCallback(private val callback: RepairCallback?) : RepairListener {
        override fun onSuccess(data: RepairData) {
            val repairItems = data.repairDataItems
            if (repairItems != null) {
                for (model in repairItems) {
                    PayHelper.checkPurchaseEntitlement(RepairPowerCallback(callback), model.googleAckModel)
                }
            }
        }

        override fun onError(errorCode: Int) {

            callback?.onError()
        }

        /**
         * onEmpty fires when the query starts, not when the result turns out empty.
         */
        override fun onStart() {

            callback?.onEmpty()
        }

        internal class RepairPowerCallback(private val callback: RepairCallback?) : PayResultCallback {
            override fun onVip(power: UserPower) {
                callback?.onRepaired()
            }

            override fun onFailure(code: Int, subCode: Int) {
                callback?.onError()
            }

            override fun onCancel() {

            }
        }
    }

    /**
     * Supplies the advertising id as guid and the device id from DeviceIdManager; refresh does
     * nothing.
     */
    private class AdIdProvider : DeviceInfoProvider {
        override fun getGuid(context: Context): String {
            return DeviceIdManager.getAdvertisingId(context)
        }

        override fun getDeviceId(context: Context): String {
            return DeviceIdManager.getDeviceId(context)
        }

        override fun refresh() {

        }
    }

}
