/*
 * Shows a guide whose title tap opens a system-manager screen named by an explicit component, and
 * the guide closes when that screen returns. init registers the result launcher, reads the
 * caller's from and brand extras, sets the toolbar, and builds the message with the app name
 * coloured. initData logs a show event with those extras and the OS release, then wires the tap.
 * onDestroy stops the loading animation before the activity goes away.
 */
package com.telrenia.android.localnews.ui.settings.guide.autostart

import app.util.Analytics as EventLogger
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import app.news.list.BaseNotifyActivity
import com.telrenia.android.localnews.jp.R
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityContract
import app.ui.binding.LoadingBinding3
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class HWAutoStartGuideActivity : BaseNotifyActivity<LoadingBinding3>() {
    companion object {
        const val STATUS_DEFAULT = 0
    }

    /**
     * This is set only in init, because registerForActivityResult must run before the activity is
     * started. A tap that arrives before it is set fails inside runCatching and does not crash the
     * app.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<Intent>

    var intentFrom = ""
    var intentBrand = ""

    override fun createBinding(root: ViewGroup?): LoadingBinding3 =
        LoadingBinding3.inflate(layoutInflater, root, false)

    override fun initData() {
        EventLogger.logEventWithArgs("AutoStart_Permission_Guide_Show","location",intentFrom,"Brand",intentBrand,"SysVersion",Build.VERSION.RELEASE)
        binding.titleText.setOnClickListener {

            val intent = Intent().apply {
                // The explicit component decides which screen opens, and the details-settings
                // action is carried along with it. On devices without that component, launch
                // throws and runCatching drops the tap.
                setComponent(
                    ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity")
                )
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            }

            kotlin.runCatching {
                permissionLauncher.launch(intent)
            }
        }
    }

    override fun init() {
        permissionLauncher = registerForActivityResult(
            StartActivityContract(),
            AutoStartResultCallback(this)
        )

        setToolbarTitle(getString(R.string.App_AutoStart_Huawei_Permission))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        intentFrom = intent.getStringExtra("intent_from").orEmpty()
        intentBrand = intent.getStringExtra("intent_brand").orEmpty()

        val appName = getString(R.string.App_Name)
        val content = getString(R.string.App_AutoStart_Huawei_GuideContent2, appName) +
                " " + getString(R.string.App_AutoStart_Huawei_GuideContent3)

        // Highlight the app name inside the guide text
        val ss = SpannableString(content).apply {
            // The search is case-sensitive and finds only the first occurrence. For example, a
            // 5-character name starting at 0 is coloured over [0, 5). A translation that leaves
            // out the name returns -1, and the text stays unstyled.
            val appNameStart = content.indexOf(appName, 0, false)
            if (appNameStart != -1) {
                val appNameEnd = appNameStart + appName.length
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this@HWAutoStartGuideActivity, R.color.auto_hw_hint)),
                    appNameStart,
                    appNameEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        binding.messageText.text = ss
    }

    override fun onDestroy() {
        // Stopping the animation and removing its listeners before super keeps their callbacks
        // from reaching an activity that is already destroyed.
        binding.animationView.cancelAnimation()
        binding.animationView.removeAllAnimatorListeners()
        super.onDestroy()
    }
}

/** Back from the maker's auto-start settings, the guide has done its job and closes. */
class AutoStartResultCallback(
    private val activity: HWAutoStartGuideActivity
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        activity.finish()
    }
}
