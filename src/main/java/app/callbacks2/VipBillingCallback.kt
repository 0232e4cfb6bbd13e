/*
 * Takes the result of a billing product query and copies each matching product's first price and
 * currency into the sku list, then hands that list to the VIP screen. Also forwards paid banner
 * events to a BannerAdapter.
 */
package app.callbacks2

import android.text.TextUtils
import app.ads.gam.AdValueUtil
import billing.ProductQueryListener
import com.android.billingclient.api.ProductDetails
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.telrenia.android.localnews.network.rsp.pay.SkuItem
import com.telrenia.android.localnews.ui.vip.VipActivity
import java.util.Objects
import obvenor.BannerAdapter

/**
 * Fills the VIP sku prices from the queried product details and reports paid banner events.
 */
class VipBillingCallback(
    val callback1: Any,
    val callback2: Any,
) : OnPaidEventListener, ProductQueryListener {

    override fun onResult(p0: Boolean, p1: List<*>) {
        callback1 as VipActivity
        callback2 as List<SkuItem>
        p1.size
        // If the query fails, the loop is skipped but onSkusLoaded still receives the unchanged
        // list. If it succeeds with an empty list, the method returns early and onSkusLoaded is
        // not called.
        if (p0) {
            if (p1.isEmpty()) {
                return
            }
            // Every product is compared with every sku, so one product updates all skus that share
            // its product id.
            for (productDetail in (p1 as List<ProductDetails>)) {
                Objects.toString(productDetail)
                for (skuItem in (callback2)) {
                    if (skuItem.sku == productDetail.productId) {
                        // Only the first offer and its first pricing phase are used. A product
                        // with no offers or no phases leaves the sku untouched.
                        productDetail.subscriptionOfferDetails?.takeIf { it.isNotEmpty() }?.let {
                            it[0] as ProductDetails.SubscriptionOfferDetails?
                        }?.pricingPhases?.pricingPhaseList?.takeIf { it.isNotEmpty() }?.let {
                            it[0] as ProductDetails.PricingPhase?
                        }?.let { pricingPhase ->
                            String.format("%.2f", (pricingPhase.priceAmountMicros.toFloat() / 1000000)).let {
                                skuItem.price = it
                                if (!TextUtils.isEmpty(skuItem.discount)) {
                                    // When a discount is set, the original price is the formatted
                                    // price divided by discountStandard. For example, 1.99 with a
                                    // discountStandard of 0.5 gives "3.98".
                                    val originalPrice = it.toFloat() / skuItem.discountStandard
                                    skuItem.originalPrice = String.format(
                                        "%.2f", originalPrice
                                    )
                                }
                            }

                            // The currency is set whenever a pricing phase exists, whether or not
                            // there is a discount.
                            skuItem.currency = pricingPhase.priceCurrencyCode
                            skuItem.toString()
                        }
                    }
                }
            }
        }
        callback1.onSkusLoaded(callback2)
    }

    override fun onPaidEvent(p0: AdValue) {
        callback1 as BannerAdapter
        callback2 as AdManagerAdView
        Objects.requireNonNull(callback1)
        callback2.responseInfo
        // Banner events use type code 1 here, where native events elsewhere use 3. The same info
        // object goes to both notify calls.
        AdValueUtil.buildAdValueInfo(1, p0).apply {
            callback1.notifyPaid(this)
            callback1.notifyDismissInfo(this)
        }
    }
}
