/*
 * Guide dialog that closes on its OK button at once, but on a background tap only after
 * clickIntervalMillis has passed since showDefault ran. Showing through showDefault also stores a
 * true flag in the default MMKV instance under a fixed key, ignoring any exception from that
 * write.
 */
package app.ui.dialog

import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import app.resources.BaseDialogFragment
import app.ui.binding.DialogPreferenceFollowGuideBinding
import app.util.setThrottledClickListener
import com.tencent.mmkv.MMKV
import androidx.viewbinding.ViewBinding

class FollowGuideDialog : BaseDialogFragment<ViewBinding>() {

    /**
     * Stays zero unless showDefault runs, in which case the elapsed time is huge and the
     * background check passes at once.
     */
    var shownAtMillis = 0L
    var clickIntervalMillis = 2000L

    override fun createBinding(): ViewBinding {
        return DialogPreferenceFollowGuideBinding.inflate(LayoutInflater.from(context))
    }

    override fun initViews() {

    }

    override fun initListeners() {
        (binding as DialogPreferenceFollowGuideBinding?)?.apply {
            btnOk.setThrottledClickListener { dismiss() }
            // A tap on the background only closes the dialog once the interval since showing has passed
            root.setThrottledClickListener {
                if (System.currentTimeMillis() - shownAtMillis >= clickIntervalMillis) {
                    dismiss()
                }
            }
        }
    }

    override fun showDefault(fragmentManager: FragmentManager) {
        shownAtMillis = System.currentTimeMillis()
        try {
            MMKV.defaultMMKV().encode("has_show_preference_follow_dialog", true)
        } catch (e: Exception) {
            e.toString()
        }
        super.showDefault(fragmentManager)
    }
}
