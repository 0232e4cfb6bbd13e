/*
 * Starts share intents for a news title and url aimed at particular apps. matchesShareItem decides
 * whether a resolved activity belongs to the app of a given ShareItem; the Telegram share uses it
 * to pick among activities that accept an ACTION_SEND intent, while the Twitter share looks for a
 * composer activity by package and class name and falls back to a web intent. The share methods
 * return true once startActivity has returned, and false when a Throwable is caught or, for
 * Telegram, no matching activity is found. buildShareText supplies the shared text.
 */
package app.share

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import com.telrenia.android.localnews.jp.R
import java.util.Locale

object ShareIntentResolver {

    /**
     * Matches on package name, using contains for most items; for NEXT_DOOR both the package and
     * the activity class must equal the given names, so only the post composer qualifies. Any
     * ShareItem not listed matches every activity, so the result is true for it.
     */
    fun ResolveInfo.matchesShareItem(shareItem: ShareItem): Boolean {
        return when (shareItem) {
            ShareItem.ITEM_TELEGRAM,
            ShareItem.ITEM_IMAGE_TELEGRAM -> activityInfo.packageName.contains("org.telegram.messenger")
            ShareItem.ITEM_REDDIT -> activityInfo.packageName.contains("com.reddit.frontpage")
            ShareItem.ITEM_WHATSAPP -> activityInfo.packageName.contains("com.whatsapp")
            ShareItem.ITEM_NEXT_DOOR -> {
                val activityInfo = activityInfo
                activityInfo.packageName == "com.nextdoor" &&
                        activityInfo.name == "com.nextdoor.composition.activity.PostComposerActivity"
            }
            ShareItem.ITEM_LINE -> activityInfo.packageName.contains("jp.naver.line.android")
            else -> true
        }
    }

    /** The callers' names for [matchesShareItem]. */
    fun isAvailable(info: ResolveInfo, shareItem: ShareItem): Boolean = info.matchesShareItem(shareItem)

    fun matches(info: ResolveInfo, shareItem: ShareItem): Boolean = info.matchesShareItem(shareItem)

    /** The Telegram share under its callers' name. */
    fun shareViaProvider(context: Context, newsTitle: String, newsUrl: String, uri: Uri?): Boolean =
        shareToTelegram(context, newsTitle, newsUrl, uri)

    /** The Twitter share under its callers' name. */
    fun shareViaFallback(context: Context, newsTitle: String, newsUrl: String, uri: Uri?): Boolean =
        shareToTwitter(context, newsTitle, newsUrl, uri)

    fun shareToTelegram(context: Context, newsTitle: String, newsUrl: String, uri: Uri?): Boolean {
        try {
            // 创建 Intent
            val intent = Intent(Intent.ACTION_SEND).apply {
                if (uri == null) {
                    type = "text/plain"
                } else {
                    type = "image/*"
                    putExtra(Intent.EXTRA_STREAM, uri)
                }
                putExtra(Intent.EXTRA_TEXT, buildShareText(context, newsTitle, newsUrl))
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            // 查询匹配的应用
            val matchingResolveInfo = context.packageManager.queryIntentActivities(intent, 0)
                .firstOrNull { it.matchesShareItem(ShareItem.ITEM_TELEGRAM) }

            // 如果找到匹配的应用
            if (matchingResolveInfo != null) {
                // 设置包名
                val packageName = matchingResolveInfo.activityInfo.packageName
                // Setting the package limits the chooser to activities of that one app.
                intent.setPackage(packageName)

                // 启动 Share 界面
                context.startActivity(
                    Intent.createChooser(
                        intent,
                        context.getString(
                            R.string.App_Share,
                            context.getString(R.string.App_Name)
                        )
                    )
                )
                return true
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return false
    }

    fun shareToTwitter(context: Context, newsTitle: String, newsUrl: String, uri: Uri?): Boolean {
        try {
            // The title sits between two escaped characters and is followed directly by the url,
            // with no space between them.
            val twitterString = "\u3010" + newsTitle + "\u3011" + newsUrl
            var intent = Intent(Intent.ACTION_SEND).apply {
                if (uri == null) {
                    type = "text/plain"
                } else {
                    type = "image/*"
                    putExtra(Intent.EXTRA_STREAM, uri)
                }
                putExtra(Intent.EXTRA_TEXT, twitterString)
            }
            // 查询匹配的应用
            val matchingResolveInfo = context.packageManager.queryIntentActivities(
                intent, PackageManager.MATCH_DEFAULT_ONLY
            ).firstOrNull {
                val activityInfo = it.activityInfo
                // The composer is found by a package prefix and a case-insensitive match of
                // "composer" in the activity class name; setClassName below then opens that exact
                // activity.
                activityInfo.packageName.startsWith("com.twitter.android") &&
                        activityInfo.name.lowercase(Locale.getDefault())
                            .contains("composer".lowercase(Locale.getDefault()))
            }

            // 如果找到匹配的应用
            if (matchingResolveInfo != null) {
                // 设置包名
                intent.setClassName(
                    matchingResolveInfo.activityInfo.packageName,
                    matchingResolveInfo.activityInfo.name
                )
            } else {
                // Without the app, a new ACTION_VIEW intent opens the web url instead, so the
                // image uri and twitterString are dropped. Uri.encode escapes both values, so a
                // title such as A&B becomes A%26B and cannot split the query.
                val tweetUrl = String.format(
                    "https://twitter.com/intent/tweet?text=%s&url=%s",
                    Uri.encode(newsTitle), Uri.encode(newsUrl)
                )
                val uri = Uri.parse(tweetUrl)
                intent = Intent(Intent.ACTION_VIEW, uri)
            }
            // FLAG_ACTIVITY_NEW_TASK is required by Android when context is not an Activity, and
            // covers both the app and the web intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            return true
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return false
    }

    /** Sends the share text to Messenger (com.facebook.orca); false if it cannot be started. */
    fun shareMessenger(context: Context, newsTitle: String, newsUrl: String): Boolean = try {
        context.startActivity(
            Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, buildShareText(context, newsTitle, newsUrl))
                .setPackage("com.facebook.orca").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        true
    } catch (t: Throwable) {
        // Any Throwable, such as no activity handling the package, gives false without printing a
        // stack trace, unlike the two methods above.
        false
    }

    /**
     * Fills App_Share_ShareText with App_Name_Real and the title, then appends a newline and the
     * url, giving text on the first line and the url on the second.
     */
    fun buildShareText(context: Context, newsTitle: String, newsUrl: String): String {
        return "${
            context.getString(R.string.App_Share_ShareText,
            context.getString(R.string.App_Name_Real), newsTitle)}\n$newsUrl"
    }
}
