/*
 * Checks whether an installed activity in a package containing the Messenger package name accepts
 * a generic send intent. If one does, it hands the news title and link to
 * ShareHelper.shareMessenger; otherwise it shows the install message.
 */
package share

import android.content.Intent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import app.share.ShareIntentResolver as ShareHelper
import app.util.showLoadingView

class MessengerShareAction(
    private val activity: ShareAppActivity,
    private val news: News,
) : (String) -> Unit  {


    override fun invoke(link: String) {
        activity.run {
            // This intent only probes which activities accept a send of any type; it is never
            // started, and its extras are not passed on.
            val share = Intent().apply {
                action = Intent.ACTION_SEND
                type = "*/*"
                putExtra(Intent.EXTRA_TITLE, getString(R.string.App_Name))
                putExtra(Intent.EXTRA_TEXT, getString(R.string.App_Name))
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            }
            // Messenger is only offered when an installed app of its package can take the intent
            val messenger =
                packageManager.queryIntentActivities((share as Intent?)!!, 0).find {
                    it.activityInfo.packageName.contains(
                        "com.facebook.orca"
                    )
                }


            // shareMessenger gets the activity, the news title and the link directly rather than
            // the probe intent.
            messenger?.run {
                ShareHelper.shareMessenger(
                            activity,
                            news.title,
                            link
                        )
                    } ?: showLoadingView(R.string.App_Share_install)
            }
    }
}
