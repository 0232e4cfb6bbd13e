/*
 * Click listener bound to one local service entry; each click records an analytics event with the
 * service name under "Type", then opens that service in the news link screen.
 */
package com.telrenia.android.localnews.ui.localservice

import android.view.View
import com.telrenia.android.localnews.network.rsp.LocalService
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import app.util.Analytics

class ServiceClickHandler(
    private val item: LocalService,
    private val listActivity: LocalServicesListActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        Analytics.track("Sum_Local_Service_Click", "Type", item.name)
        NewsLinkActivity.launch(listActivity, item)
    }
}
