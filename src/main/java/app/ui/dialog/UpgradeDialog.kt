/*
 * Dialog that fetches an upgrade notice while it is being constructed and decides from the result
 * whether it should be shown. The init block starts an IO coroutine that requests the notice with
 * a retry policy. A failure, a missing info field, or an appVersion other than 10119000 calls
 * onNoticeUnavailable, which sets dismissing to true, sets shownOnce to false and calls
 * onDismissed on the DialogQueueManager loader. On a match it sets both flags to false, notifies
 * the loader and fills the views if the binding exists; initViews repeats that fill from the
 * stored notice when the views are created later.
 */
package app.ui.dialog

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.network.api.UserServiceProvider
import app.network.api2.CancellationPredicate
import app.network.api2.RetryPolicy
import app.resources.BaseDialogFragment
import app.ui.binding.DialogUpgradedBinding
import app.util.Analytics
import app.util.DialogQueueManager
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.UpgradeNotice
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.viewbinding.ViewBinding

/**
 * Upgrade dialog
 */
class UpgradeDialog : BaseDialogFragment<ViewBinding>() {

    init {
        // Set before the request finishes; both outcomes of the request later reset it to false.
        shownOnce = true
        // Launched from the constructor, so the request runs before the dialog is attached;
        // results switch to the main thread before touching views or flags.
        lifecycleScope.launch(Dispatchers.IO) {
            UserServiceProvider
                .collect(
                    UserServiceProvider
                        .requestFlow {
                            checkUpgradeNotice()
                        },
                    RetryPolicy(true, CancellationCheck()),
                    { e ->
                        lifecycleScope.launch {
                            onNoticeUnavailable()
                        }
                    },
                    { upgradeNoticeInfo ->
                        withContext(Dispatchers.Main) {
                            if (upgradeNoticeInfo?.info == null) {
                                onNoticeUnavailable()
                            } else {
                                notice = upgradeNoticeInfo.info
                                val info = notice ?: return@withContext
                                // Any appVersion other than this exact value, including a null one
                                // mapped to 0, is treated as unavailable.
                                if ((info.appVersion?.toInt() ?: 0) == 10119000) {
                                    dismissing = false
                                    shownOnce = false
                                    // The loader is notified in both the success path and the
                                    // unavailable path.
                                    loader?.onDismissed()
                                    (binding as DialogUpgradedBinding?)?.let { binding ->
                                        binding.updateItems.text = info.content ?: ""
                                        binding.updateItems.movementMethod =
                                            ScrollingMovementMethod.getInstance()
                                        binding.versionName.text = info.clientVersion ?: ""
                                    }
                                } else {
                                    onNoticeUnavailable()
                                }
                            }
                        }
                    }
                )
        }
    }

    var notice: UpgradeNotice? = null
    var loader: DialogQueueManager? = null

    companion object {
        var hasShownUpgrade = false

        @JvmStatic
        fun UpgradeDialog.onNoticeUnavailable() {
            dismissing = true
            shownOnce = false
            loader?.onDismissed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogThemeStatus)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        Analytics.logEvent2("Update2_Dialog_Show")
        super.show(manager, tag)
    }

    override fun createBinding(): ViewBinding {
        return DialogUpgradedBinding.inflate(LayoutInflater.from(context))
    }

    override fun initViews() {
        // Returns without filling views when the notice has not arrived yet; the collect callback
        // fills them later if the binding exists then.
        val info = notice ?: return
        if ((info.appVersion?.toInt() ?: 0) != 10119000) {
            return
        }
        (binding as DialogUpgradedBinding?)?.let { binding ->
            binding.updateItems.text = info.content ?: ""
            binding.updateItems.movementMethod = ScrollingMovementMethod.getInstance()
            binding.versionName.text = info.clientVersion ?: ""
        }
    }

    override fun initListeners() {
        (binding as DialogUpgradedBinding?)?.apply {
            actionKnow.setThrottledClickListener {
                Analytics.logEvent2("Update2_Dialog_Iknown_Click")
                dismiss()
            }
        }
    }

    class CancellationCheck : CancellationPredicate {
        /**
         * Answers true only for java.util.concurrent.CancellationException, which is the one case
         * this policy retries on.
         */
        override fun shouldRetry(e: Throwable): Boolean {
            return e is CancellationException
        }
    }
}
