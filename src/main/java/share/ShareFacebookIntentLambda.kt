/*
 * Sends the formatted share text and URL as a plain-text ACTION_SEND intent aimed at one explicit
 * component of the Facebook app, with no chooser. Any exception, such as the app not being
 * installed, is caught and marks the share failed. The install message is then shown after the
 * attempt.
 */
package share

import android.content.Intent
import app.util.showLoadingView
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import app.share.ShareSingletons.Companion as ShareFacebookHelper

class ShareFacebookIntentLambda(
    private val activity: ShareAppActivity,
    private val news: News,
) : Function1<String, kotlin.Unit> {
    override fun invoke(url: String) {
        var shareSuccess = true

        fun showFailedToast() {
            shareSuccess = false
        }

        ShareFacebookHelper.run {
            kotlin.runCatching {
                Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    news.title.let { newsTitle ->
                        putExtra(
                            Intent.EXTRA_TEXT,
                            activity.getString(
                                R.string.App_Share_ShareText,
                                activity.getString(R.string.App_Name_Real),
                                newsTitle
                            ) + "\n" + url
                        )
                    }
                    // setClassName makes the intent explicit, so startActivity throws when this
                    // component is absent, and that is how a missing app reaches onFailure.
                    setClassName(
                        "com.facebook.katana",
                        "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias"
                    )
                    activity.startActivity(this)
                }
            }.onFailure {
                it.printStackTrace()
                showFailedToast()
            }
        }
        // This runs after runCatching, so the message appears once and only when a failure was
        // recorded.
        if (!shareSuccess) showLoadingView(R.string.App_Share_install)
    }
}
