/*
 * With news in the UI state, shares that news and the given image Uri through ShareNewsFallback
 * under the "ImageTwitter" label. Otherwise it does nothing.
 */
package com.telrenia.android.localnews.ui.share

import android.net.Uri
import share.ShareNewsFallback

class TwitterShareAction(
    private val activity: ShareAppActivity
) : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        activity.viewModel.uiState.value?.news?.also { news ->
            activity.launchShare(
                "ImageTwitter",
                ShareNewsFallback(activity, news, uri)
            )
        }
    }

}
