package app.ui.listener

import android.os.Bundle
import androidx.media3.common.Format
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.ui.home.coupon.CouponFragment
import eventbus.EventBus
import eventlog.BundleListener

class CallbackRelay(
    val target: Any,
) : MediaCodecUtil.ScoreProvider<Any>,
    BundleListener,
    TabLayoutMediator.TabConfigurationStrategy,
    OnSuccessListener<Any?> {

    override fun getScore(extractor: Any): Int {
        val codecInfo = target as Format
        val rendererCaps = extractor as MediaCodecInfo
        // Scores 1 only when both the MIME type and the profile and level are supported; otherwise
        // 0.
        return if (!rendererCaps.isSampleMimeTypeSupported(codecInfo) ||
            !rendererCaps.isCodecProfileAndLevelSupported(codecInfo, false)
        ) 0 else 1
    }

    override fun onBundle(request: Bundle?) =
        (target as EventBus).bundleListener.onBundle(request)

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Position must fall inside categories, or get throws.
        tab.text = (target as CouponFragment).categories.get(position).name
    }

    /**
     * The success value, null included, is passed to the function unchanged.
     */
    override fun onSuccess(value: Any?) {
        (target as Function1<Any?, Unit>).invoke(value)
    }
}
