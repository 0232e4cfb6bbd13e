package app.util

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.telrenia.android.localnews.NewsApplication
import java.io.File
import java.io.RandomAccessFile

object StoreNavigator {

    @JvmStatic
    fun increaseTouchSlop(viewPager: ViewPager2) {
        // Assumes the pager's child 0 is its RecyclerView and scales the private mTouchSlop, e.g.
        // 8 px becomes (8 * 2.6f).toInt() = 20. Each call scales the current value again, so a
        // second call gives 52. Any reflection or cast failure is printed and ignored.
        try {
            val recyclerView = viewPager.getChildAt(0) as RecyclerView
            val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            val touchSlop = touchSlopField[recyclerView] as Int
            touchSlopField[recyclerView] = (touchSlop * 2.6f).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getMarketIntent(context: Context, appId: String): Intent {
        // Returns an intent pinned to the Play Store's activity for the market link, or an https
        // details-page intent when none is installed; it starts nothing itself.
        val marketUri= Uri.parse("market://details?id=$appId")
        //构造打开应用市场的intent
        val intent= Intent(Intent.ACTION_VIEW, marketUri)
        val activities=context.packageManager.queryIntentActivities(intent, 0)

        var marketFound = false
        // Only an activity from package com.android.vending is accepted, and the first one found
        // wins.
        for (info in activities) {
            //找到google play
            if (!info.activityInfo.applicationInfo.packageName.equals(
                    "com.android.vending"
                )
            )
                continue
            val activityInfo: ActivityInfo=info.activityInfo
            val componentName=
                    ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name)
            // NEW_TASK lets callers start the intent from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.component = componentName
            marketFound = true
            break
        }
        if (!marketFound) {
            //没找到市场应用
            return Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appId"))
        }
        return intent
    }

    /**
     * 在 :watch 进程中设置 WebView 数据目录后缀；
     * 在主进程中，若 webview_data.lock 被其他进程占用，则删除并重建该文件
     */
    fun fixWebViewDataDirectory(context: Context?) {
        if (context == null) {
            return
        }
        // Both steps use API 28 calls, so older versions skip the method entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            var processName = Application.getProcessName()
            // Every non-main process returns here. Only the :watch process gets a suffix, which
            // gives it its own WebView data directory, since processes may not share one.
            if (context.packageName != processName) { //判断不等于默认进程名称
                if ("com.telrenia.android.localnews.jp:watch" == processName) {
                    try {
                        if (TextUtils.isEmpty(processName)) {
                            processName = "news:watch"
                        }
                        WebView.setDataDirectorySuffix(processName)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                return
            }
            try {
                // If the lock file is absent there is nothing to repair.
                val file = File(context.dataDir.absolutePath + "/app_webview/webview_data.lock")
                if (!file.exists()) {
                    return
                }
                try {
                    // A successful tryLock means no other process holds the file, so it is
                    // released and the method returns; the return leaves both the lambda and the
                    // method, and use closes the file first. A null lock means another process
                    // holds it, so the file is deleted and recreated. If tryLock throws, the catch
                    // does the same when the file still exists.
                    RandomAccessFile(file, "rw").use { randomAccessFile ->
                        val fileLock = randomAccessFile.channel.tryLock()
                        if (fileLock != null) {
                            fileLock.close()
                            return
                        }
                    }
                    createLockFileIfDeleted(file, file.delete())
                } catch (th: Throwable) {
                    th.printStackTrace()
                    var delete = false
                    if (file.exists()) {
                        delete = file.delete()
                    }
                    createLockFileIfDeleted(file, delete)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Recreates the empty file only after a successful delete; a failed delete leaves the existing
     * file untouched.
     */
    private fun createLockFileIfDeleted(file: File, isDeleted: Boolean) {
        try {
            if (isDeleted) {
                if (!file.exists()) {
                    file.createNewFile()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun openStorePage(context: Context, appPkg: String) {
        try {
            // An empty package name returns without opening anything.
            if (TextUtils.isEmpty(appPkg)) return
            var playInstalled = false
            try {
                // getPackageInfo throws NameNotFoundException when the store app is absent, which
                // leaves playInstalled false.
                NewsApplication.appContext().packageManager.getPackageInfo("com.android.vending", 0)
                playInstalled = true
            } catch (e: PackageManager.NameNotFoundException) {
            }
            if (playInstalled) {
                //跳到市场
                openMarketPage(context, appPkg)
                //App exist
            } else {
                //App not exist
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPkg))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            // Any failure above retries the https page first with the named browser activity, then
            // with no target; if both fail the error is only printed.
            e.message
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPkg))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                //browser
                intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity")
                context.startActivity(intent)
            } catch (e1: Exception) {
                e1.message
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPkg))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
        }
    }

    fun openMarketPage(context: Context, appPkg: String) {
        // Same Play Store lookup as getMarketIntent, but it starts the activity itself. The https
        // fallback is started without NEW_TASK, and a failed start throws to the caller, which in
        // openStorePage triggers its browser retries.
        val marketUri= Uri.parse("market://details?id=$appPkg")
        //构造打开应用市场的intent
        val intent= Intent(Intent.ACTION_VIEW, marketUri)
        val activities=context.packageManager.queryIntentActivities(intent, 0)

        var marketFound = false
        //找到应用市场，并打开应用所在页面
        for (info in activities) {
            //找到google play
            if (!info.activityInfo.applicationInfo.packageName.equals(
                    "com.android.vending"
                )
            ) continue
            val activityInfo: ActivityInfo=info.activityInfo
            val componentName=
                    ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.component = componentName
            context.startActivity(intent)
            marketFound = true
            break
        }
        if (!marketFound) {
            //没找到市场应用
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPkg")))
        }
    }

}

/** The pager form the screens call. */
fun ViewPager2.increaseTouchSlop() = StoreNavigator.increaseTouchSlop(this)
