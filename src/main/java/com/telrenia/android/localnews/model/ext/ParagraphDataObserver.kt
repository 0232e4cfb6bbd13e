package com.telrenia.android.localnews.model.ext

import androidx.lifecycle.Observer
import app.news.list.Resource
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment

/**
 * The detail's full-content result (NewsDetailViewModel.paragraphData): once, the stored news
 * becomes the page's news and the page redraws its content.
 */
class ParagraphDataObserver(
    private val fragment: NewsDetailBaseFragment<*>,
    private val type: Int
) : Observer<Resource<News?>> {

    override fun onChanged(value: Resource<News?>) {
        val news = value.consumeContent() ?: return
        fragment.news = news
        fragment.refreshUi()
    }
}
