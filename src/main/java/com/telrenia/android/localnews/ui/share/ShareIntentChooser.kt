/*
 * Shares the news title and share link as plain text, but only to an installed app whose package
 * name contains a fixed fragment. If no such app is found, or starting it throws, the install
 * string is shown through showLoadingView.
 */
package com.telrenia.android.localnews.ui.share

import android.content.Intent
import com.telrenia.android.localnews.jp.R
import app.util.showLoadingView

class ShareIntentChooser(
    private val activity: ShareAppActivity,
    private val uiBean: ShareAppViewModel.ShareUiBean
) : (String) -> Unit {

    override fun invoke(shareUrl: String) {
        val news = uiBean.news
        val isClicked = activity.runCatching {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            // The text is the formatted share message, a newline, then the link. An empty shareUrl
            // leaves a trailing newline.
            intent.putExtra(
                Intent.EXTRA_TEXT,
                getString(
                    R.string.App_Share_ShareText,
                    getString(R.string.App_Name_Real),
                    news.title
                ) + "\n" + shareUrl
            )
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The first matching activity sets the target package. isClicked is true only when a
            // match was found and startActivity did not throw.
            packageManager.queryIntentActivities(intent, 0).find {
                it.activityInfo.packageName.contains("com.reddit.frontpage")
            }?.also {
                intent.setPackage(it.activityInfo.packageName)
                startActivity(
                    Intent.createChooser(
                        intent,
                        getString(R.string.App_Share, getString(R.string.App_Name))
                    )
                )
            } != null
        }.getOrElse {
            it.printStackTrace()
            false
        }
        if (!isClicked) {
            showLoadingView(R.string.App_Share_install)
        }
    }
}
