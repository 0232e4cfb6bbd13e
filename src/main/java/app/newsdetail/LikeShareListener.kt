package app.newsdetail

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.widget.LikeShareView

class LikeShareListener(private val activity: NewsDetailActivity) : LikeShareView.OnNewsActionListener {
  override fun onAction(news: News) {
    // A null detail fragment means the action is not reflected anywhere.
    activity.detailFragment?.updateLikeShareView(news)
  }
}
