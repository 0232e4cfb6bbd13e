/*
 * Refreshes the app shortcut at startup on Android O and later, but only when a prior add attempt
 * is recorded in the default MMKV store and the saved value is not 10119000.
 */
package app.startup

import android.os.Build
import com.telrenia.android.localnews.NewsApplication
import com.tencent.mmkv.MMKV
import app.util.AppShortcutHelper

/**
 * 应用快捷方式初始化任务。
 */
object AppShortcutInitJob {
    fun run(application: NewsApplication) {
        val app = application
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var hasTried: Boolean = false
            try {
                hasTried = MMKV.defaultMMKV().decodeBool("key_has_try_add_app_short_cut", false)
            } catch (e: Exception) {
                hasTried = false
            }
            if (hasTried) {
                var savedVersion: Int = 0
                try {
                    // If this read throws, savedVersion stays 0, which differs from 10119000 and
                    // so triggers an update.
                    savedVersion = MMKV.defaultMMKV().decodeInt("key_last_add_app_short_cut_version_code", 0)
                } catch (e: Exception) {}
                // 记录的版本号不是 10119000 时更新快捷方式
                if (savedVersion != 10119000) {
                    AppShortcutHelper.updateShortcut(app)
                }
            }
        }
    }
}
