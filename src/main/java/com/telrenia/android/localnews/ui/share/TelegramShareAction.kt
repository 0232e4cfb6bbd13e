/*
 * With news in the UI state, shares that news and the given image Uri through ShareNewsViaProvider
 * under the "ImageTelegram" label. Otherwise it does nothing.
 */
package com.telrenia.android.localnews.ui.share

import android.net.Uri
import share.ShareNewsViaProvider

class TelegramShareAction(
    private val activity: ShareAppActivity,
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        activity.viewModel.uiState.value?.news?.also { news ->
            activity.launchShare(
                "ImageTelegram",
                ShareNewsViaProvider(activity, news, uri)
            )
        }
    }
}
