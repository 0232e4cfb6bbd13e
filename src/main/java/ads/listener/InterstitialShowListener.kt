/*
 * Turns interstitial show events into InterstitialCallback calls, MMKV bookkeeping, and
 * NovamobAdUtil revenue and show/click logs. Each successful show stores its time under
 * insert_last_show_time. A successful platform 11 show also resets key_ad_mate_cache, the counter
 * that MetaAdCacheCounter raises on each successful instance load. Clicks force-close the render
 * view held in the shared holder, and rewards are ignored.
 */
package ads.listener

import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.listener.OptAdShowListener
import com.jalvator.ads.optAdApi.renderview.IRenderView
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref

/**
 * 插屏广告显示监听器
 */
class InterstitialShowListener(callback: InterstitialCallback, holder: Ref.ObjectRef<Any?>) :
    OptAdShowListener {
    private val callback: InterstitialCallback?

    private val holder: Ref.ObjectRef<Any?>?
    override fun onAdClicked(info: OptAdInfo?) {
        // The render view is closed even when info is null; only the callback and the click log
        // need info.
        val iRenderView: IRenderView? = holder?.element as IRenderView?
        if (iRenderView != null) {
            iRenderView.forceClose()
        }
        if (info == null) {
            return
        }
        callback!!.onClick()

        NovamobAdUtil.logInterstitialClickStatic(info.getPlatformId(), info.getPositionId(), false)
    }

    override fun onAdShowSuccess(info: OptAdInfo?) {
        // 记录本次展示时间戳
        val now = System.currentTimeMillis()
        // The timestamp is written before the null check, so a show without info is still
        // recorded. Storage errors are swallowed and do not stop the callback.
        try {
            MMKV.defaultMMKV().encode("insert_last_show_time", now)
        } catch (e: Exception) {
            e.toString()
        }
        if (info == null) {
            // Without info, the callback receives platform -1 and no revenue or show log is sent.
            callback!!.onShow(-1)
        } else {
            // 平台 11：展示后把缓存数重置为 0
            if (11 == info.getPlatformId()) {
                try {
                    MMKV.defaultMMKV().encode("key_ad_mate_cache", 0)
                } catch (e: Exception) {
                    e.toString()
                }
            }
            info.getPlacementId()
            callback!!.onShow(info.getPlatformId())
            NovamobAdUtil.onAdRevenue(info, false)
            NovamobAdUtil.logInterstitialShowStatic(info.getPlatformId(), info.getPositionId(), false)
        }
    }

    override fun onAdShowFailed(info: OptAdInfo?, e: OptAdError?) {
        // A failure only notifies the callback through onShowFail; onClose is not called from
        // here.
        callback!!.onShowFail()
        if (info != null) {
            info.getPlacementId()
        }
        if (e != null) {
            e.getErrorMsg()
        }
    }

    override fun onAdClose(info: OptAdInfo?) {
        callback!!.onClose()
    }

    override fun onAdReward(info: OptAdInfo?, amount: Int) {}
    override fun onAdmobPingBack(info: OptAdInfo?) {
        NovamobAdUtil.onAdRevenue(info, true)
    }

    init {
        this.callback = callback
        this.holder = holder
    }
}
