/*
 * Shows a full-screen appeal form for a blocked user and submits the typed text as an appeal. The
 * show helper starts the activity with the originating event as an extra, and init logs that event
 * on display. initData connects the input to SubmitEnableWatcher, which toggles the submit button,
 * and schedules PreDrawShowKeyboardTask before the first draw to focus the field and reveal the
 * card. On submit, the trimmed text goes to SubmitAppealTask inside lifecycleScope while
 * AppealViewModel shows its dialog.
 */
package com.telrenia.android.localnews.ui.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.lifecycleScope
import app.ui.dialog.AppealViewModel
import app.ui.dialog.SubmitAppealTask
import app.news.list.BaseNotifyActivity
import com.telrenia.android.localnews.jp.R
import app.ui.binding.BannedAppealBinding
import kotlinx.coroutines.launch
import app.util.Analytics
import app.util.hideKeyboard
import app.util.setThrottledClickListener

class BannedAppealDialog : BaseNotifyActivity<BannedAppealBinding>() {

    companion object {
        fun show(context: Context, fromEvent: String) {
            val i = Intent(context, BannedAppealDialog::class.java)
            // Starting an activity from a non-Activity context, such as an application context,
            // requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            i.putExtra("EX_KEY_FROM_EVENT", fromEvent)
            context.startActivity(i)
        }
    }

    val viewModel: AppealViewModel by lazy {
        AppealViewModel()
    }

    override fun createBinding(parent: ViewGroup?): BannedAppealBinding =
        BannedAppealBinding.inflate(layoutInflater, parent, false)

    override fun hasToolbar(): Boolean = false
    override fun isTransparentStatusBar(): Boolean = false

    override fun onResume() {
        super.onResume()
        window.statusBarColor =
            ContextCompat.getColor(this, R.color.translucent50)
        setLightStatusBar(true)
    }

    override fun initData() {
        with(binding) {
            input.addTextChangedListener(
                SubmitEnableWatcher(
                    binding
                )
            )
            image.setThrottledClickListener {
                finish()
            }
            container.setThrottledClickListener {
                finish()
            }
            tvSubmit.setThrottledClickListener {
                Analytics.logEvent("UserBlocked_AppealPop_Submit")
                // Whitespace-only input enables the button through the watcher but trims to empty
                // here, so such a tap only logs the event.
                val content = input.text.toString().trim()
                if (content.isNotEmpty()) {
                    this@BannedAppealDialog.hideKeyboard()
                    // The check keeps repeated taps from stacking a second dialog while one is
                    // already showing.
                    if (!viewModel.isShowing) {
                        viewModel.showDialog(
                            supportFragmentManager,
                        )
                    }
                    // Running in lifecycleScope cancels the task if the activity is destroyed
                    // during submission.
                    lifecycleScope.launch(
                        block = SubmitAppealTask(
                            this@BannedAppealDialog,
                            content
                        )
                    )
                }
            }
            // The listener fires once just before the input is first drawn and then removes
            // itself.
            OneShotPreDrawListener.add(
                binding.input,
                PreDrawShowKeyboardTask(
                    binding.input,
                    this@BannedAppealDialog
                )
            )
        }
    }

    override fun init() {
        // A launch without the extra logs "Unknown" as the source.
        Analytics.logEventWithParam("UserBlocked_AppealPop_Show", "From", intent.getStringExtra("EX_KEY_FROM_EVENT") ?: "Unknown")
    }
}
