/*
 * Restores the idle download look by hiding viewDownload, resetting the toolbar background and
 * title, and showing the download icon, then calls updateDownloadView.
 */
package com.telrenia.android.localnews.ui.news.offline

import android.view.View
import com.telrenia.android.localnews.jp.R

fun OfflineNewsActivity.downloadViewReset() {
    binding.viewDownload.visibility = View.GONE
    binding.toolbarLayout.setBackgroundResource(R.drawable.bg_radius4_c5)
    binding.titleText.text = getString(R.string.App_OffLineNews_DownLoad)
    binding.ivDownload.visibility = View.VISIBLE
    updateDownloadView()
}
