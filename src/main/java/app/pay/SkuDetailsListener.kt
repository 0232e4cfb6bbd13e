package app.pay

import app.vip.subscribe.refreshSkuList
import com.android.billingclient.api.ProductDetails
import com.telrenia.android.localnews.network.rsp.pay.SkuItem
import com.telrenia.android.localnews.ui.vip.VipActivity

/**
 * Takes the store's product details for the VIP screen's skus: each sku gets the store's price
 * and currency (the first pricing phase of its first offer), then the list is redrawn.
 */
class SkuDetailsListener(private val activity: VipActivity, private val skus: List<SkuItem>) {

    fun onResult(success: Boolean, list: List<*>) {
        if (!success || activity.isFinishing) return
        for (details in list.filterIsInstance<ProductDetails>()) {
            val phase = details.subscriptionOfferDetails?.firstOrNull()
                ?.pricingPhases?.pricingPhaseList?.firstOrNull() ?: continue
            skus.filter { it.sku == details.productId }.forEach {
                it.price = phase.formattedPrice
                it.currency = phase.priceCurrencyCode
            }
        }
        activity.refreshSkuList(skus)
    }
}
