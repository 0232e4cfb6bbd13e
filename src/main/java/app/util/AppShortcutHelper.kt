/*
 * Asks the launcher for a shortcut to SplashActivity at most once, and later refreshes that
 * shortcut. addShortcutOnce guards itself with a flag in PrefStore and, on API 26 and up, either
 * requests a pinned shortcut or publishes a dynamic one. hasTriedShortcut and updateShortcut read
 * the same key through MMKV's default instance. Both builders use the id "app_short_cut_id", so
 * the update targets the shortcut made earlier.
 */
package app.util

import app.storage.PrefStore
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV

object AppShortcutHelper {

    private const val KEY_HAS_TRY_ADD_APP_SHORT_CUT = "key_has_try_add_app_short_cut"

    private const val KEY_LAST_ADD_APP_SHORT_CUT_VERSION_CODE =
        "key_last_add_app_short_cut_version_code"

    /**
     * Returns false if a previous call already set the flag, otherwise true, whether or not the
     * request below succeeded.
     */
    fun addShortcutOnce(context: Context): Boolean {
        var ret = false
        if (PrefStore.getBoolean(KEY_HAS_TRY_ADD_APP_SHORT_CUT, false)) {
            return ret
        } else {
            ret = true
        }
        // The flag is written before the request, so a failure caught below still counts as the
        // one attempt.
        PrefStore.putBoolean(KEY_HAS_TRY_ADD_APP_SHORT_CUT, true)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Stores the fixed value 10119000; updateShortcut writes the same value to the same
            // key through MMKV.
            PrefStore.putInt(
                KEY_LAST_ADD_APP_SHORT_CUT_VERSION_CODE,
                10119000
            )

            val componentName = SplashActivity::class.java.name
            val appName = context.getString(R.string.App_Name_Real)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    val shortcutManager =
                        context.getSystemService(ShortcutManager::class.java)
                    val shortcutIntent =
                        Intent(Intent.ACTION_MAIN).setClassName(context, componentName)
                    // updateShortcut puts the same extra on its intent, so the launched activity
                    // sees the same value either way.
                    shortcutIntent.putExtra(
                        "intent_param_from",
                        13
                    )
                    val icon = Icon.createWithResource(context, R.drawable.short_cut)
                    val pinShortcutInfo =
                        ShortcutInfo.Builder(context, "app_short_cut_id")
                            .setShortLabel(appName)
                            .setIcon(icon)
                            .setIntent(shortcutIntent)
                            .build()

                    // Launchers that support pinning ask the user to confirm. Otherwise the
                    // shortcut is published as a dynamic one, which shows in the app's long-press
                    // menu rather than on the home screen.
                    if (shortcutManager.isRequestPinShortcutSupported) {
                        val pinnedShortcutCallbackIntent = Intent(Intent.ACTION_VIEW)
                        pinnedShortcutCallbackIntent.setPackage(context.packageName)
                        // The system sends this broadcast after a successful pin. Request code 0
                        // with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls.
                        val successCallback = PendingIntent.getBroadcast(
                            context, /* request code */0,
                            pinnedShortcutCallbackIntent, /* flags */PendingIntent.FLAG_UPDATE_CURRENT or
                                    PendingIntent.FLAG_IMMUTABLE
                        )
                        shortcutManager.requestPinShortcut(
                            pinShortcutInfo,
                            successCallback.intentSender
                        )
                    } else {
                        shortcutManager.addDynamicShortcuts(listOf(pinShortcutInfo))
                    }
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                }
            } else {
                try {
                    val shortcutIntent =
                        Intent(Intent.ACTION_MAIN).setClassName(context, componentName)
                    val icon = Intent.ShortcutIconResource.fromContext(
                        context,
                        R.drawable.short_cut
                    )
                    val pinShortcutInfo = Intent()
                    pinShortcutInfo.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent)
                    pinShortcutInfo.putExtra(Intent.EXTRA_SHORTCUT_NAME, appName)
                    pinShortcutInfo.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon)
                    pinShortcutInfo.action = "com.android.launcher.action.INSTALL_SHORTCUT"
                    context.sendBroadcast(pinShortcutInfo)
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                }
            }
        }

        ret = true

        return ret
    }

    /**
     * Below API 26 this reports true without reading storage. On 26 and up it returns the stored
     * flag, or false if MMKV throws.
     */
    fun hasTriedShortcut(): Boolean {
        var tried = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            tried = try {
                MMKV.defaultMMKV().decodeBool(KEY_HAS_TRY_ADD_APP_SHORT_CUT, false)
            } catch (ex: Exception) {
                ex.toString()
                false
            }
        }
        return tried
    }

    /**
     * Does nothing below API 26, or when the flag is unset or reading it throws. Otherwise it
     * rebuilds the shortcut with the current app name, icon and intent.
     */
    fun updateShortcut(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val hasShortCut = try {
                MMKV.defaultMMKV().decodeBool(KEY_HAS_TRY_ADD_APP_SHORT_CUT, false)
            } catch (ex: Exception) {
                ex.toString()
                false
            }
            if (hasShortCut) {
                val verCode = 10119000
                try {
                    // A failure writing the value is swallowed, and the update still goes ahead.
                    MMKV.defaultMMKV()
                        .encode(KEY_LAST_ADD_APP_SHORT_CUT_VERSION_CODE, verCode)
                } catch (ex: Exception) {
                    ex.toString()
                }

                val componentName = SplashActivity::class.java.name
                val appName = context.getString(R.string.App_Name_Real)
                val shortcutIntent =
                    Intent(Intent.ACTION_MAIN).setClassName(context, componentName)
                shortcutIntent.putExtra(
                    "intent_param_from",
                    13
                )
                val icon = IconCompat.createWithResource(context, R.drawable.short_cut)
                val shortcutInfo =
                    ShortcutInfoCompat.Builder(context, "app_short_cut_id")
                        .setShortLabel(appName)
                        .setIcon(icon)
                        .setIntent(shortcutIntent)
                        .build()
                // updateShortcuts only changes an existing shortcut with this id; it never creates
                // one.
                ShortcutManagerCompat.updateShortcuts(context, listOf(shortcutInfo))
            }
        }
    }

}
