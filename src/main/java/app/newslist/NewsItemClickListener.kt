/*
 * Handles a click on a news card. It logs an analytics event when logPostSuccess is set, marks the
 * news read, and refreshes the holder's read styling. It then forwards the click to the holder's
 * callback as CLICK_NEW.
 */
package app.newslist

import android.view.View
import app.news.list.NewsFeedTrackEvent
import app.util.Analytics
import com.telrenia.android.localnews.model.News

class NewsItemClickListener(
  @JvmField val logPostSuccess: Boolean,
  @JvmField val news: News,
  @JvmField val owner: NewsCardViewHolder,
  @JvmField val position: Int,
) : View.OnClickListener {
  override fun onClick(view: View) {
    val shouldLog = this.logPostSuccess;
    val clickedNews = this.news;
    val holder = this.owner;
    if (shouldLog) {
      Analytics.logEvent("Sum_PostSuccess_Click");
    };
    // isRead is set before bindReadState so that the holder restyles from the new value.
    clickedNews.isRead = 1;
    holder.bindReadState(clickedNews);
    val callback = holder.onClickLister;
    callback(view,clickedNews,NewsFeedTrackEvent.CLICK_NEW);
  }
}
