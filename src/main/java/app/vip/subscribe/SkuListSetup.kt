/*
 * Builds the SKU adapter whose item clicks start a subscription purchase, then attaches it to the
 * recycler view. A click logs an analytics event, shows a loading dialog and creates a
 * SubscribeCallback that shares skuHolder with every other click. When PayHelper is initialized
 * and a user is signed in, the click configures a "subs" purchase for the clicked SKU. It then
 * starts the pay client with that callback wrapped in a PurchaseCallback.
 */
package app.vip.subscribe

import app.pay.PayClient2
import app.pay.PayClientConfig
import app.city.SkuListAdapter
import app.config.AppConfig2
import app.network.api.UserCenter
import app.util.Analytics
import app.util.Logger
import billing.ack.PayHelper
import billing.ack.PurchaseCallback
import com.telrenia.android.localnews.network.rsp.pay.SkuItem
import com.telrenia.android.localnews.ui.vip.VipActivity
import kotlin.jvm.internal.Ref

internal fun VipActivity.setupSkuList(skus: List<SkuItem>, skuHolder: Ref.ObjectRef<String>) {
    billingHelper = SkuListAdapter(skus) { _, item ->
        if (item is SkuItem) {
            Analytics.logEventWithArgs(
                "Subscription_Subscribe_Click",
                *arrayOf("Period", item.monthNum.toString(), "From", fromSource)
            )

            showLoadingDialog()
            val sku = item.sku
            val subscribeCallback =
                SubscribeCallback(
                    this,
                    skuHolder,
                    item
                )
            // When PayHelper is not initialized, the click only logs the event and leaves the
            // loading dialog showing.
            if (PayHelper.initialized) {
                // Without a signed-in user the click returns here, also leaving the loading dialog
                // shown.
                val userId = UserCenter.getUser()?.id ?: return@SkuListAdapter
                AppConfig2.INSTANCE.launchTime = userId
                try {
                    val config = PayClientConfig.Builder()
                        .apply {
                            productType = "subs"
                            productId = sku
                        }
                        .build()
                    val callback = PurchaseCallback(subscribeCallback, sku)
                    PayClient2.Builder()
                        .setActivity(this)
                        .setPayClientConfig(config)
                        .setAccountId("app,v1,$userId")
                        .setUserId(userId.toString())
                        .setPurchaseListener(callback)
                        .build().start()
                } catch (e: Exception) {
                    // Launch errors are only logged, together with whether Google Play services
                    // are available. No message reaches the user.
                    Logger.logThrowable("GoogleServiceCheck ${PayHelper.isGooglePlayAvailable()}", e)
                }
            }
        }
    }
    binding.recyclerView.adapter = billingHelper
}
