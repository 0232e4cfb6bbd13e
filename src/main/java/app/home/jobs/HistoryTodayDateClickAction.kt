package app.home.jobs

import android.view.View
import com.telrenia.android.localnews.model.News
import app.ui.binding.HomeBinding
import app.newsdetail.NewsDetailLauncher
import app.util.Analytics

class HistoryTodayDateClickAction(private val owner: HomeFragment, private val news: News) :
    () -> Unit {
    override fun invoke() {
        Analytics.trackEvent("TodayInHistory_DateClick")
        ((owner.binding as HomeBinding?)?.todayInHistory)?.dateTip?.visibility = View.GONE
        NewsDetailLauncher.startDetail(
            owner.requireActivity(),
            news.id,
            news.newsId,
            null,
            null,
            upEventFrom = "HistoryToday"
        )
        owner.popupWindow?.takeIf { it.isShowing }?.dismiss()
    }
}
