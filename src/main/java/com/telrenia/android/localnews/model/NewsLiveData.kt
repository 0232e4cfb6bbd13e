package com.telrenia.android.localnews.model

/**
 * One page of a news list as posted to a screen: the items, the key of the next page to load,
 * and whether the page came up empty (noNetWork) and that should be shown (notifyNoNetwork).
 */
class NewsLiveData(var news: List<NewsModel>, var loadKey: Int) {
    var noNetWork = false
    var notifyNoNetwork = false
}
