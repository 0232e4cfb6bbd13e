/*
 * Shows a one-time guide for post-discussion news, pinned to the bottom or top of the screen, that
 * closes on a tap or after a fixed delay. showIfPostDiscuss checks the news type and a stored MMKV
 * flag. showDialog logs the show, sets that flag and schedules the automatic dismiss. onStart
 * positions the content each time the dialog starts, using alignBottom and marginPx, so both must
 * be set before showing.
 */
package app.ui.dialog

import android.view.Gravity
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.resources.BaseDialogFragment
import app.ui.binding.GuideSharePostDialogBinding
import com.telrenia.android.localnews.model.News
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.Analytics
import app.util.dpToPx
import app.util.DeviceUtils
import app.util.setThrottledClickListener

class GuideSharePostDialogFragment : BaseDialogFragment<GuideSharePostDialogBinding>() {

    var alignBottom = true
    /**
     * 35 dp in pixels, fixed when the fragment is created; it is the bottom margin, or the top
     * margin once the status bar height is subtracted.
     */
    var marginPx = (35).dpToPx().toInt()


    override fun initListeners() {
        binding?.root?.setThrottledClickListener {
            dismissDialog()
        }
    }

    fun showIfPostDiscuss(news: News, fragmentManager: FragmentManager) {
        // Once showDialog has stored the flag, this path never shows the guide again.
        if (news.isNewsPostDiscuss() && !isGuideShown()) {
            showDialog(fragmentManager)
        }
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        Analytics.logEvent("Share_Post_Guide_Show")
        super.showDialog(fragmentManager)
        try {
            MMKV.defaultMMKV().encode("key_show_guide_post_share", true)
        } catch (e: Exception) {
            e.toString()
        }
        // Dismiss the guide automatically after a short delay
        lifecycleScope.launch {
            // Waits 3500 ms; lifecycleScope drops the wait if the fragment is destroyed first.
            delay(3500)
            dismissDialog()
        }
    }

    override fun onStart() {
        super.onStart()
        val contentBinding = binding ?: return
        val contentLp = contentBinding.content.layoutParams as LinearLayout.LayoutParams
        if (alignBottom) {
            contentLp.gravity = Gravity.BOTTOM
            contentLp.bottomMargin = marginPx
        } else {
            contentLp.gravity = Gravity.TOP
            try {
                // Example: marginPx 105 with a 75 px status bar gives a top margin of 30; if the
                // lookup throws, the old margin stays.
                contentLp.topMargin = marginPx - DeviceUtils.getStatusBarHeight(requireActivity())
            } catch (th: Throwable) {
                th.printStackTrace()
            }
        }
        // Reassigning the params makes the view apply the new gravity and margins.
        contentBinding.content.layoutParams = contentLp
    }

    override fun initViews() {

    }

    override fun createBinding(): GuideSharePostDialogBinding {
        return GuideSharePostDialogBinding.inflate(layoutInflater)
    }

    companion object {

        fun isGuideShown() = try {
            MMKV.defaultMMKV().decodeBool("key_show_guide_post_share", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
    }
}
