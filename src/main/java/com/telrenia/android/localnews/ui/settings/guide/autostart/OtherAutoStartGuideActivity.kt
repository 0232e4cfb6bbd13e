/*
 * Shows an auto-start hint with no toolbar and with the app name in its subtitle. It logs a
 * float-show event once the from and brand extras are read. Tapping the title or pressing back
 * finishes it without a transition. A tap anywhere on the root goes to ClickAction with this
 * activity and 1.
 */
package com.telrenia.android.localnews.ui.settings.guide.autostart

import app.util.Analytics as EventLogger
import android.os.Build
import android.view.ViewGroup
import app.news.list.BaseNotifyActivity
import com.telrenia.android.localnews.jp.R
import app.ui.binding.TextPairBinding2 as NoticeViewModelFactoryTarget
import ui.ClickAction

class OtherAutoStartGuideActivity : BaseNotifyActivity<NoticeViewModelFactoryTarget>() {
    companion object {
        const val STATUS_DEFAULT = 0
    }

    var intentFrom = ""
    var intentBrand = ""

    /** The opening screen and the phone brand under the names the close action logs them by. */
    val location: String get() = intentFrom
    /**
     * Both getters read the fields on every call, so they return whatever init stored.
     */
    val brand: String get() = intentBrand

    override fun createBinding(root: ViewGroup?): NoticeViewModelFactoryTarget =
        NoticeViewModelFactoryTarget.inflate(layoutInflater, root, false)

    override fun initData() {
        binding.root.setOnClickListener(ClickAction(this, 1))
    }

    override fun hasToolbar(): Boolean = false

    override fun onBackPressed() {
        finish()
        // Passing zero for both animation resources turns off the exit transition.
        overridePendingTransition(0, 0)
    }

    override fun init() {
        intentFrom = intent.getStringExtra("intent_from").orEmpty()
        intentBrand = intent.getStringExtra("intent_brand").orEmpty()

        EventLogger.logEventWithArgs("AutoStart_Permission_Guide_Float_Show","location",intentFrom,"Brand",intentBrand,"SysVersion",Build.VERSION.RELEASE)
        val appName = getString(R.string.App_Name)
        binding.subtitleText.text = getString(R.string.App_AutoStart_System_Content1,appName)
        binding.titleText.setOnClickListener {
            finish()
            overridePendingTransition(0, 0)
        }
    }
}
