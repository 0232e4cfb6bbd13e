/*
 * Renders posted offline news into the activity's list, ignoring a null value or an activity
 * without an adapter. An empty result clears the adapter, shows a reused or newly attached
 * EmptyStateView with the no-Wi-Fi text, and hides the list and delete button. Otherwise the empty
 * view is hidden and the news are submitted with ad items mixed in.
 */
package app.news.offline

import android.view.View
import app.comment2.EmptyStateView
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.news.offline.OfflineNewsActivity

internal class OfflineNewsLoadedHandler(private val activity: OfflineNewsActivity) : Function1<NewsLiveData?, Unit> {
    override fun invoke(newsLiveData: NewsLiveData?) {
        if (newsLiveData != null) {
            if (activity.adapter != null) {
                newsLiveData.news.size
                // The refresh spinner stops for both empty and non-empty results.
                activity.binding.swipeRefresh.isRefreshing = false
                
                if (newsLiveData.news.isEmpty()) {
                    val mutableList = ArrayList<NewsModel>()
                    // An empty list is submitted rather than skipped, so items from an earlier
                    // load disappear.
                    activity.adapter?.submitList(mutableList)
                    
                    if (activity.emptyView != null) {
                        activity.emptyView?.visibility = View.VISIBLE
                    } else {
                        activity.emptyView = EmptyStateView(activity).also {
                            it.attachTo(activity.binding.root)
                        }
                    }
                    activity.emptyView?.let {
                        it.binding.labelText.text = it.context.getString(R.string.App_OffLineNews_Nowifi)
                    }
                    activity.binding.listOfflineNews.visibility = View.GONE
                    activity.binding.btnDel.visibility = View.GONE
                } else {
                    val btnDel = activity.binding.btnDel
                    btnDel.visibility = View.VISIBLE
                    activity.binding.listOfflineNews.visibility = View.VISIBLE
                    activity.emptyView?.visibility = View.GONE
                    val localList = ArrayList<NewsModel>()
                    val startIndex = localList.size
                    val insertions = ArrayList<NewsModel>()
                    if (localList.isNotEmpty()) {
                        val hasHintHead = localList[0] is NewsModel.HintHeadItem
                    }
                    var currentIndex = startIndex
                    
                    // An ad goes after the third item, then one every five items, alternating large and small
                    newsLiveData.news.forEach { currentNews ->
                        if (currentIndex == 3) {
                            // currentIndex counts list positions including ads, so after news at
                            // positions 0 to 2 the fourth news item first places this ad at
                            // position 3.
                            insertions.add(NewsModel.AdItem("Offline_First"))
                            currentIndex++
                        }
                        
                        // Example: after the first ad, news fill positions 4 to 7. At 8 the ad
                        // index is 9 / 5 = 1, which is odd, so a large ad with suffix 1 goes
                        // there. At 13 it is 14 / 5 = 2, giving a small ad, and at 18 it is 3, a
                        // large one again.
                        if (currentIndex > 3 && (currentIndex - 3) % 5 == 0) {
                            currentIndex++
                            val adIndex = currentIndex / 5
                            if (adIndex % 2 != 0) {
                                insertions.add(NewsModel.AdItem("Offline_First_followup_$adIndex"))
                            } else {
                                insertions.add(NewsModel.AdSmallItem("Offline_First_followup_$adIndex"))
                            }
                        }
                        
                        // Ads are only added just before a news item, so the list never ends with
                        // an ad and fewer than four news items get none.
                        insertions.add(currentNews)
                        currentIndex++
                    }
                    
                    localList.addAll(startIndex, insertions)
                    activity.adapter?.submitList(localList)
                }
            }
        }
    }
}
