/*
 * A dialog that offers to remove ads by watching a reward ad. Launcher.show starts loading the
 * reward ad before the dialog appears, and showDefault logs a show event on every display. The
 * open button logs a click and asks AdManager to show the reward ad with a RewardAdCallback given
 * the activity, a flag and this dialog. Both close controls log their own event and dismiss; the
 * underlined one also stores false under a guide key in MMKV first.
 */
package app.ui.dialog

import android.graphics.Paint
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.resources.BaseDialogFragment
import kotlin.jvm.internal.Ref.BooleanRef
import app.ui.binding.TitleSubtitleBinding
import app.util.Analytics
import app.util.setThrottledClickListener
import ads.control.AdManager
import ads.listener.NovamobAdUtil
import ads.listener.PlatformLoadLogger
import com.tencent.mmkv.MMKV

class BlockAdsRewardDialog: BaseDialogFragment<ViewBinding>() {

    companion object Launcher {
        fun show(manager: FragmentManager) {
            // 预加载
            NovamobAdUtil.rewardMain.apply {
                loadAd(false, PlatformLoadLogger())
            }
            // The load is only started here, not awaited, so the dialog shows while the ad may
            // still be loading.
            BlockAdsRewardDialog().showDefault(manager)
        }

    }

    override fun createBinding(): ViewBinding {
        return TitleSubtitleBinding.inflate(LayoutInflater.from(context), null, false)
    }

    override fun initViews() {
        (binding as TitleSubtitleBinding?)?.apply {
            actionClose.paintFlags = actionClose.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    override fun initListeners() {
        (binding as TitleSubtitleBinding?)?.apply {
            actionOpen.setThrottledClickListener {
                // With no attached activity the tap does nothing and no event is logged.
                activity?.let { activity ->
                    val rewarded = BooleanRef()
                    Analytics.logEvent("NoAD_Pop_Click")
                    AdManager.showRewardAd(
                        activity,
                        RewardAdCallback(activity, rewarded, this@BlockAdsRewardDialog)
                    )
                }
            }
            llClose.setThrottledClickListener {
                Analytics.logEvent("NoAD_Pop_Close_Click")
                dismiss()
            }
            actionClose.setThrottledClickListener {
                Analytics.logEvent("NoAD_Pop_AutoClose_Click")
                // A storage failure is swallowed so the dialog still closes below.
                try {
                    MMKV.defaultMMKV().encode(
                        "mmkv_key_guide_rewards_show",
                        false
                    )
                } catch (e: Exception) {
                    e.toString()
                }
                dismiss()
            }
        }
    }

    override fun showDefault(fragmentManager: FragmentManager) {
        Analytics.logEvent("NoAD_Pop_Show")
        super.showDefault(fragmentManager)
    }
}

/** The reward ad the dialog preloads (the one AdManager.showRewardAd shows). */
private val NovamobAdUtil.rewardMain get() = reward
