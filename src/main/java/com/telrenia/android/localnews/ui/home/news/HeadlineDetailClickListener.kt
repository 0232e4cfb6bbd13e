/*
 * Opens ListenNewsDetailActivity for the tapped headline row's data id and day, with type 2.
 */
package com.telrenia.android.localnews.ui.home.news

import android.view.View
import com.telrenia.android.localnews.network.rsp.ListenNewsInfo

class HeadlineDetailClickListener(
    private val activity: ListenNewsActivity, private val info: ListenNewsInfo
) : (View) -> Unit {

    override fun invoke(view: View) {
        ListenNewsDetailActivity.start(
            activity, info.dataId, info.dayTime, 2
        )
    }
}
