package app.city

import ads.control.AdLoader2
import ads.control.AdManager
import android.view.ViewGroup
import app.newslist.NativeAdViewHolder
import app.ui.binding.PairPanelBinding

// The picture viewer's ad page (ImageAdapter) under the names it uses: the holder's loaded ad,
// the panel the ad is laid into, and the ad manager's plain native-ad call.

var NativeAdViewHolder.nativeAd: AdLoader2?
    get() = adController
    set(value) { adController = value }

val PairPanelBinding.layoutAd: ViewGroup
    get() = panelSecondary

/** No ads while they are blocked (e.g. for a VIP user). */
fun AdManager.shouldHideAds(): Boolean = isAdBlocked()

fun AdManager.showNativeAd(group: ViewGroup, location: String, layoutId: Int): AdLoader2? =
    showNativeAd(group, location, layoutId, 0, null)
