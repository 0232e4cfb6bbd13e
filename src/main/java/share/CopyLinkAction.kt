/*
 * Puts the given share link on the system clipboard as a plain-text clip with an empty label, then
 * shows the copied message; the class is itself the function that takes the link.
 */
package share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import app.util.showLoadingView


class CopyLinkAction(
    private val activity: ShareAppActivity,
) : (String) -> Unit {

    override fun invoke(shareLink: String) {
        (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
            ClipData.newPlainText(
                "",
                shareLink
            )
        )
        showLoadingView(R.string.App_Share_Copied)
    }
}
