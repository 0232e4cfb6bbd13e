/*
 * Sets the app icon badge to a count of 1 through several launcher-specific channels: reflection
 * on a notification extension, private broadcasts and content provider requests. Each public
 * setter returns true when its request was handed off without an exception, and false when a
 * needed name is missing or every attempt threw. Broadcasts and provider calls give no
 * confirmation, so true does not prove a badge appeared. Most setters first resolve the launcher
 * activity's class name with getLauncherActivityName. On Android O and later each broadcast is
 * pinned to the current home app's package, and it stays implicit when none resolves. The object
 * keeps no state.
 */
package app.util

import android.app.Notification
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import java.lang.reflect.Field

object BadgeHelper {

    /**
     * 获得可启动的 Component Name
     */
    @JvmStatic
    fun getLauncherActivityName(context: Context): String? {
        // Builds a MAIN plus LAUNCHER intent limited to this package, so only this app's own entry
        // activity can match, and returns that activity's class name or null.
        val packageManager = context.packageManager
        val intent = Intent(Intent.ACTION_MAIN)
        intent.setPackage(context.packageName)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        var resolveInfo: ResolveInfo? = null
        try {
            // MATCH_DEFAULT_ONLY accepts only activities that also declare the DEFAULT category;
            // when that finds nothing, the lookup is repeated with no flags so an entry activity
            // without DEFAULT is still found.
            resolveInfo =
                packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            if (resolveInfo == null) {
                resolveInfo = packageManager.resolveActivity(intent, 0)
            }
        } catch (e: Throwable) {
            // A throwing package manager is printed and leaves resolveInfo null, so callers get
            // null rather than an exception.
            e.printStackTrace()
        }
        var componentName: String? = null
        if (resolveInfo != null) {
            resolveInfo.activityInfo?.let {
                // This is the fully qualified class name, e.g. com.example.app.MainActivity, which
                // callers join with the package name or pass on as is.
                componentName = it.name
            }

        }
        return componentName
    }

    private fun getHomePackageName(context: Context): String? {
        // Resolves whichever activity answers HOME, i.e. the current launcher, and returns its
        // package; no match or any exception yields null, which makes the callers skip setPackage.
        val homeIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
        return try {
            context.packageManager.resolveActivity(homeIntent, PackageManager.MATCH_DEFAULT_ONLY)
                ?.activityInfo?.packageName
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * 适配小米, MIUI系统及格式
     */
    @JvmStatic
    fun setMiuiBadge(context: Context, notification: Notification?) : Boolean {
        // First path: instantiate the notification extension class by reflection, set its private
        // messageCount field to 1 and store the object in the notification's public
        // extraNotification field. Where that class or field does not exist, forName or getField
        // throws and control moves to the broadcast fallback.
        try {
            val miuiNotification: Any =
                Class.forName("android.app.MiuiNotification").newInstance()
            val field: Field = miuiNotification.javaClass.getDeclaredField("messageCount")
            field.isAccessible = true
            field.set(miuiNotification, 1)
            // With a null notification the count object is built but attached to nothing, and the
            // method still returns true.
            if (notification != null) {
                val extraNotification = notification.javaClass.getField("extraNotification")
                extraNotification.isAccessible = true
                extraNotification.set(notification, miuiNotification)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                // Fallback broadcast: the component extra is "package/ActivityClass", e.g.
                // "com.example.app/com.example.app.MainActivity", and the count is sent as the
                // string "1".
                val intent = Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE")
                intent.putExtra(
                    "android.intent.extra.update_application_component_name",
                    context.packageName + "/" + getLauncherActivityName(context)
                )
                intent.putExtra("android.intent.extra.update_application_message_text", 1.toString())
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getHomePackageName(context)?.let { intent.setPackage(it) }
                }
                context.sendBroadcast(intent)
            } catch (e1: Throwable) {
                e1.printStackTrace()
                // False comes back only when both the reflection path and this broadcast threw.
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun setHtcBadge(context: Context) : Boolean {
        try {
            // Uses the component of the package's launch intent rather than
            // getLauncherActivityName; without a launch intent there is no icon to badge, so false
            // is returned.
            val launcherIntent: Intent? = context.packageManager
                .getLaunchIntentForPackage(context.packageName)
            val componentName: ComponentName? = launcherIntent?.component
            if (componentName == null) {
                return false
            }
            val intent = Intent("com.htc.launcher.action.SET_NOTIFICATION")
            // flattenToShortString writes "pkg/.Activity" when the class sits inside the package,
            // otherwise "pkg/full.ClassName".
            intent.putExtra("com.htc.launcher.extra.COMPONENT", componentName.flattenToShortString())
            intent.putExtra("com.htc.launcher.extra.COUNT", 1)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getHomePackageName(context)?.let { intent.setPackage(it) }
            }
            context.sendBroadcast(intent)
            // A second broadcast carries only the package name and count. Both go out on every
            // call, and an exception from either returns false even if the first was already sent.
            val shortcutIntent = Intent("com.htc.launcher.action.UPDATE_SHORTCUT")
            shortcutIntent.putExtra("packagename", componentName.packageName)
            shortcutIntent.putExtra("count", 1)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getHomePackageName(context)?.let { shortcutIntent.setPackage(it) }
            }
            context.sendBroadcast(shortcutIntent)
        } catch (e: Throwable) {
            e.printStackTrace()
            return false
        }
        return true
    }

    @JvmStatic
    fun setHuaweiBadge(context: Context) : Boolean {
        try {
            val launchClassName: String? =
                getLauncherActivityName(context)
            // TextUtils.isEmpty covers both null and "", so a missing entry activity ends here
            // with false.
            if (TextUtils.isEmpty(launchClassName)) {
                return false
            }
            val bundle = Bundle()
            bundle.putString("package", context.packageName) //包名
            bundle.putString("class", launchClassName) //类名
            bundle.putInt("badgenumber", 1)
            // Invokes the provider method "change_badge" with package, class and count in the
            // bundle; when no provider answers that URI the call throws and false is returned.
            context.contentResolver.call(
                Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                "change_badge", null, bundle
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    @JvmStatic
    fun setBadgeCountBroadcast(context: Context) : Boolean {
        try {
            val launchClassName: String? =
                getLauncherActivityName(context)
            if (TextUtils.isEmpty(launchClassName)) {
                return false
            }
            // Generic count broadcast naming package and class; sendBroadcast does not wait for
            // receivers, so true only means the send itself did not throw.
            val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
            intent.putExtra("badge_count", 1)
            intent.putExtra("badge_count_package_name", context.packageName)
            intent.putExtra("badge_count_class_name", launchClassName)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getHomePackageName(context)?.let { intent.setPackage(it) }
            }
            context.sendBroadcast(intent)
        } catch (e: Throwable) {
            e.printStackTrace()
            return false
        }
        return true
    }

    @JvmStatic
    fun setSonyBadge(context: Context) : Boolean {
        // The class name is checked outside the try, so an empty name returns false before either
        // path runs.
        val launchClassName: String? =
            getLauncherActivityName(context)
        if (TextUtils.isEmpty(launchClassName)) {
            return false
        }
        try {
            val values = ContentValues()
            values.put("badge_count", 1)
            values.put("package_name", context.packageName)
            values.put("activity_name", launchClassName)
                // Only an exception thrown by this call itself reaches the catch and triggers the
                // broadcast fallback below.
                SafeQueryHandler(context.contentResolver).startInsert(
                    0, null, Uri.parse("content://com.sonymobile.home.resourceprovider/badge"), values
                )
        } catch (e: Exception) {
            try {
                // Fallback broadcast with SHOW_MESSAGE true and the count as the string "1"; false
                // comes back only if this also throws.
                val intent = Intent("com.sonyericsson.home.action.UPDATE_BADGE")
                intent.putExtra(
                    "com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE",
                    true
                )
                intent.putExtra(
                    "com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME",
                    launchClassName
                )
                intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", 1.toString())
                intent.putExtra(
                    "com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME",
                    context.packageName
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getHomePackageName(context)?.let { intent.setPackage(it) }
                }
                context.sendBroadcast(intent)
            } catch (e1: Throwable) {
                e1.printStackTrace()
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun setLauncherNotificationBadge(context: Context) : Boolean {
        try {
            val launchClassName : String? =
                getLauncherActivityName(context)
            if (TextUtils.isEmpty(launchClassName)) {
                return false
            }
            // Same empty-name check and home-package pinning as the other broadcasts, under a
            // different action with the count as the int extra notificationNum.
            val intent = Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM")
            intent.putExtra(
                "packageName",
                context.packageName
            )
            intent.putExtra(
                "className",
                launchClassName
            )
            intent.putExtra(
                "notificationNum",
                1
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getHomePackageName(context)?.let { intent.setPackage(it) }
            }
            context.sendBroadcast(intent)
        } catch (e: Throwable) {
            e.printStackTrace()
            return false
        }
        return true
    }
}
