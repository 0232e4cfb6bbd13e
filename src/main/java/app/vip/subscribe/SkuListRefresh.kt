/*
 * Stores a new SKU list in the activity's adapter and redraws it. When billingHelper is null,
 * nothing is stored or redrawn.
 */
package app.vip.subscribe

import com.telrenia.android.localnews.network.rsp.pay.SkuItem
import com.telrenia.android.localnews.ui.vip.VipActivity

internal fun VipActivity.refreshSkuList(skus: List<SkuItem>) {
    billingHelper?.sku = skus
    skus.forEach {
        it.toString()
    }
    billingHelper?.notifyDataSetChanged()
}
