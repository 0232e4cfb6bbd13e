/*
 * When an item is picked, delegates the share to ShareAppActivity.shareItem and dismisses the
 * sheet afterwards.
 */
package share

import com.telrenia.android.localnews.ui.share.ShareAppActivity
import app.share.ShareItem

class ShareSheetSelectHandler(
    private val activity: ShareAppActivity
) : Function1<ShareItem, kotlin.Unit> {
    override fun invoke(item: ShareItem) {
        ShareAppActivity.shareItem(activity, item)
        activity.run {
            // Closes the share sheet
            shareSheet?.dismiss()
        }
    }
}
