package app.callbacks2

import app.ads.gam.GamNativeAd
import com.google.android.gms.ads.nativead.NativeAd
import com.jalvator.ads.admanager.log.AdLog
import java.util.UUID

/**
 * The GAM native load's ad listener (com.applovin.exoplayer2.d.b0_2 builds it with kind 3): the
 * first ad fills [GamNativeAd.nativeAd], later ones queue in loadedAds with a request id each.
 */
class NativeAdLoadedHandler(
    private val owner: GamNativeAd,
    private val adId: String,
    private val kind: Int
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(ad: NativeAd) {
        if (owner.nativeAd == null) {
            owner.nativeAd = ad
        } else {
            owner.loadedAds.add(ad)
            owner.pendingUuids.add(UUID.randomUUID())
        }
        // Each ad reports its paid value to the owner (NoticeTabCallback's GAM native kind).
        ad.setOnPaidEventListener(NoticeTabCallback(owner, ad))
        AdLog.d("third", "[GAM] [原生] 加载成功，adId：$adId")
        owner.notifyLoaded()
    }
}
