/*
 * Shows a ban notice whose message depends on the status that BanStatus.of derives from banType
 * and banTime, and offers a way on to the appeal form. The caller sets the three fields before the
 * fragment builds its views, because initViews reads them only once. fromEvent is logged here and
 * also passed on to BannedAppealDialog.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import app.resources.BaseDialogFragment
import app.notice.BanStatus
import com.telrenia.android.localnews.jp.R
import app.ui.binding.BannedTipBinding
import java.util.Calendar
import app.util.Analytics
import app.util.setThrottledClickListener

class BannedTipDialog : BaseDialogFragment<BannedTipBinding>() {
    var banType: Int? = null
    var banTime: Long? = null
    var fromEvent: String = ""

    override fun initViews() {
        Analytics.logEventWithParam("UserBlocked_Appeal_Show", "From", fromEvent)
        binding?.let {
            val style = BanStatus.of(banType, banTime)
            // A status of 0 closes the dialog right away, and -1 shows a fixed message with no
            // date.
            when (style) {
                -1 -> {
                    it.text3.setText(
                        R.string.App_UserBlocked_Mention2
                    )
                }
                0 -> {
                    dismissDialog()
                }
                else -> {
                    // Calendar.MONTH is zero-based, so a March ban time yields 2 and prints as 3.
                    // A null banTime falls back to the current time.
                    val time =
                        Calendar.getInstance().apply { timeInMillis = banTime ?: System.currentTimeMillis() }
                    it.text3.text = it.text3.context.getString(
                        R.string.App_UserBlocked_Mention1,
                        time.get(Calendar.YEAR).toString(),
                        (time.get(Calendar.MONTH) + 1).toString(),
                        time.get(Calendar.DAY_OF_MONTH).toString(),
                        it.text3.context.getString(R.string.App_UserBlocked_Appeal1)
                    )
                }
            }
            it.text2.setThrottledClickListener {
                BannedAppealDialog.show(requireActivity(), fromEvent)
                // The inherited dismissListener is cleared before either button dismisses the
                // dialog.
                dismissListener = null
                dismissDialog()
            }
            it.text1.setThrottledClickListener {
                dismissListener = null
                dismissDialog()
            }
        }
    }

    fun onDismiss() = Unit

    override fun createBinding(): BannedTipBinding {
        return BannedTipBinding.inflate(LayoutInflater.from(context), null, false)
    }
}
