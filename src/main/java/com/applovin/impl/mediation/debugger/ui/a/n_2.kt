/*
 * Serves two unrelated callbacks from one class. As a FragmentResultListener, it handles the favor
 * dialog result by removing the chosen news from a FavorDialogFragment's list, showing a popup and
 * restarting loading. As an activity-created callback, it hands the debugger activity to d_2.d.
 * Both roles cast the constructor arguments, so the role in use decides their required types.
 */
package com.applovin.impl.mediation.debugger.ui.a

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import app.ui.binding.NewsListBinding
import app.ui.dialog.FavorNewsMenuDialog
import app.util.AppDispatchers
import com.applovin.impl.sdk.o_2
import com.applovin.impl.sdk.utils.b_2
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity
import com.telrenia.android.localnews.model.NewsModel
import favor.FavorDialogFragment
import favor.FavorNewsPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 收藏对话框结果监听器，同时用作调试页面创建回调
 */
class n_2(
    val owner: Any,
    val dialogActivity: Any
) : b_2.a_2, FragmentResultListener {

    /**
     * 收藏对话框返回后，移除对应新闻并刷新列表
     */
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val fragment = owner as FavorDialogFragment
        val activity = dialogActivity as FragmentActivity

        // Other request keys are ignored, and their results are not cleared.
        if (requestKey == "favor_dialog_request_news_key") {
            val news = FavorNewsMenuDialog.currentNews
            val job = fragment.loadJob

            // An active earlier load is cancelled first, so it does not keep running alongside the
            // one launched below.
            job?.let {
                if (it.isActive) {
                    it.cancel(null)
                }
            }
            fragment.setSelectedItem(null)
            fragment.currentNews = news

            // Keeps only CommonSmallItem entries whose news id differs from the current news; with
            // no current news all of them stay, while nulls and other item types are dropped. For
            // ids [5, 7] and current news 7, the list becomes [5].
            val data = fragment.adapter?.let { it.a.f }
            val filteredList = ArrayList<NewsModel>()

            if (data != null) {
                for (item in data) {
                    if (item != null && item is NewsModel.CommonSmallItem) {
                        if (!(news != null && item.getNews().getNewsId() == news.getNewsId())) {
                            filteredList.add(item)
                        }
                    }
                }
            }

            fragment.adapter?.d(filteredList)

            // The popup is created once and reused on later results.
            if (fragment.popupWindow == null) {
                val popupView = FavorNewsPopup(fragment.requireActivity()).apply {
                    setActionListener(FavorDialogFragment.PopupActionListener(fragment))
                }
                fragment.popupWindow = popupView
            }

            fragment.viewModel.favorNewsList.postValue(filteredList)

            (fragment.binding as NewsListBinding?)?.let { binding ->
                fragment.popupWindow?.showAsDropDown(binding.root)
            }

            // Stored so that the next result can cancel it.
            fragment.loadJob = activity.lifecycleScope.launch(
                Dispatchers.IO + AppDispatchers,
                block = FavorDialogFragment.LoadFavorsTask(fragment, null)
            )

            // Removes the stored result under this key so it is not delivered again.
            activity.supportFragmentManager.clearFragmentResult("favor_dialog_request_news_key")
        }
    }

    override fun onActivityCreated(activity: Activity) {
        val a = owner as com.applovin.impl.mediation.debugger.b.a.a_2
        val activityHelper = dialogActivity as o_2
        val maxDebuggerActivity = activity as MaxDebuggerAdUnitWaterfallsListActivity

        d_2.d(a, activityHelper, maxDebuggerActivity)
    }
}
