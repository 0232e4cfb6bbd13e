/*
 * Shows an auto-start guide whose title tap opens this app's system details page through a result
 * launcher handled by AutoStartGuideCallback. init registers that launcher, reads the from and
 * brand extras, sets the toolbar title and sets a numbered first step. initData logs the show
 * event with the extras and the OS release, then installs AutoStartClickListener.
 */
package com.telrenia.android.localnews.ui.settings.guide.autostart

import app.util.Analytics as EventLogger
import android.content.Intent
import android.os.Build
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import app.news.list.BaseNotifyActivity
import app.callback2.AutoStartGuideCallback
import com.telrenia.android.localnews.jp.R
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityContract
import app.ui.binding.TextPairBinding2
import android.net.Uri
import android.provider.Settings
import android.view.View

class OppoAutoStartGuideActivity : BaseNotifyActivity<TextPairBinding2>() {

    companion object {
        const val STATUS_DEFAULT = 0
    }

    /**
     * AutoStartClickListener reads this from outside the class, so it is public. It is lateinit
     * and is assigned only in init.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<Intent>

    var intentFrom = ""
    var intentBrand = ""

    override fun createBinding(root: ViewGroup?): TextPairBinding2 =
        TextPairBinding2.inflate(layoutInflater, root, false)

    override fun initData() {
        EventLogger.logEventWithArgs("AutoStart_Permission_Guide_Show","location",intentFrom,"Brand",intentBrand,"SysVersion",Build.VERSION.RELEASE)
        binding.titleText.setOnClickListener(AutoStartClickListener(this))
    }

    override fun init() {
        permissionLauncher = registerForActivityResult(
            StartActivityContract(),
            AutoStartGuideCallback(this)
        )

        intentFrom = intent.getStringExtra("intent_from").orEmpty()
        intentBrand = intent.getStringExtra("intent_brand").orEmpty()

        setToolbarTitle(getString(R.string.App_AutoStart_Oppo_Permission))
        binding.subtitleText.text = StringBuilder().apply {
            // The step prefix is a literal number with a full-width enumeration comma, placed
            // before the localized step text.
            append("1、")
            append(getString(R.string.App_AutoStart_System_Content2))
        }.toString()
    }
}

/**
 * The Oppo guide's title tap: opens the app's system settings page (where auto-start is allowed)
 * through the guide's result launcher; a device without that page ignores the tap.
 */
class AutoStartClickListener(private val activity: OppoAutoStartGuideActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The package: URI, built from the activity's own package name, selects which app's
        // details page opens. runCatching swallows a launch failure, such as no activity handling
        // the intent.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
        kotlin.runCatching { activity.permissionLauncher.launch(intent) }
    }
}
