/*
 * Given an image URI, hides loading and asks the activity's shareTo to run an InstagramShareAction
 * for this news and image under the name Instagram.
 */
package share

import android.net.Uri
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity

class InstagramImageShare(
    private val activity: ShareAppActivity, private val news: News
) : ((Uri) -> Unit) {

    override fun invoke(imageUri: Uri) {
        activity.run {
            activity.hideLoading()
            activity.shareTo(
                "Instagram", InstagramShareAction(
                    activity,
                    news, imageUri
                )
            )
        }
    }
}
