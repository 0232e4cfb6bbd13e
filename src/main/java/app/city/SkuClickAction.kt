/*
 * Lets a row click carry its SkuItem: invoking it calls the owner's onClickLister with the view
 * and that item.
 */
package app.city

import android.view.View
import com.telrenia.android.localnews.network.rsp.pay.SkuItem

class SkuClickAction(
    val owner: SkuListAdapter,
    val item: SkuItem
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        val func = owner.onClickLister
        func(p1, item)
    }
}
