/*
 * Takes an image Uri and, when the activity's UI state holds a news item, launches a chooser share
 * of that news and Uri under this action's label. With no news loaded, the call does nothing.
 */
package com.telrenia.android.localnews.ui.share

import android.net.Uri
import share.ShareImageChooserAction

class FacebookMessengerShareAction(
    private val activity: ShareAppActivity
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        activity.viewModel.uiState.value?.news?.also { news ->
            ShareAppActivity.launchShare(
                activity,
                "ImageFacebookMessenger",
                ShareImageChooserAction(activity, news, uri)
            )
        }
    }
}
