/*
 * One click listener serves two screens, chosen by type. With 0, target is a TopNewsFragment and
 * HotNewsActivity opens. With any other value, target is an HWAutoStartGuideActivity: the listener
 * logs analytics, tries to open a Huawei startup-manager screen and then closes the activity.
 */
package app.topnews.ui

import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import app.util.Analytics
import app.util.isRapidTap
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.settings.guide.autostart.HWAutoStartGuideActivity

/**
 * 点击监听器
 */
class TopNewsClickListener(
    val target: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // The cast throws ClassCastException when type and target do not match.
                val fragment = target as TopNewsFragment
                if (fragment.from == "home_follow_empty") {
                    Analytics.logEvent("Following_Topnews_ShowMore_Click")
                }
                HotNewsActivity.launch(fragment.requireActivity(), fragment.from)
            }
            else -> {
                val activity = target as HWAutoStartGuideActivity
                // Rapid repeated taps return before anything is logged or launched.
                if (isRapidTap()) {
                    return
                }
                Analytics.logEventWithParams(
                    "AutoStart_Permission_Gotit_Click",
                    "location", activity.intentFrom, "Brand", activity.intentBrand, "SysVersion", Build.VERSION.RELEASE
                )
                // If launching the explicit component throws, the general system Settings screen
                // is launched through the same launcher instead.
                try {
                    activity.permissionLauncher.apply {
                        val intent = Intent().apply {
                            component = ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity")
                        }
                        launch(intent)
                    }
                } catch (e: Exception) {
                    activity.permissionLauncher.launch(Intent(Settings.ACTION_SETTINGS))
                }
                // The guide activity finishes right after either launch, whichever path was taken.
                activity.finish()
            }
        }
    }
}
