/*
 * Item views for the local top block: a big first item and numbered smaller ones share a base that
 * inflates the given layout, finds the cover and title, and binds a news. Each subclass's bindData
 * calls bindNews, which sets the title and the click handler and loads the cover with Glide,
 * falling back to the app logo. Both handlers get the view, the news and a track event, so the
 * caller decides what a click or a failed cover leads to.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.news.list.NewsFeedTrackEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News

/**
 * A news of the local top block: its cover and title. A tap hands the news on as a news click;
 * a cover that fails to load is handed on as LOAD_CACHE_IMAGE.
 */
abstract class ItemLocalTopNewsBaseView(context: Context, attrs: AttributeSet?, layout: Int) :
    FrameLayout(context, attrs) {
    val topNewsImage: ImageView
    protected val titleView: TextView

    init {
        // Attached to this frame, so every layout passed in needs top_news_image and
        // top_news_title for the lookups below.
        LayoutInflater.from(context).inflate(layout, this, true)
        topNewsImage = findViewById(R.id.top_news_image)
        titleView = findViewById(R.id.top_news_title)
    }

    protected fun bindNews(
        news: News,
        onClick: (View, Any, NewsFeedTrackEvent) -> Unit,
        onFailLoadImage: (View, Any, NewsFeedTrackEvent) -> Unit,
    ) {
        titleView.text = news.title
        // The listener is replaced on each bind, so a reused view reports only its latest news.
        setOnClickListener { onClick(it, news, NewsFeedTrackEvent.CLICK_NEW_LOCAL_TOP) }
        val cover = news.firstImg
        // With no cover URL the logo is shown and no Glide request starts.
        if (cover.isEmpty()) {
            topNewsImage.setImageResource(R.drawable.ic_logo)
            return
        }
        Glide.with(topNewsImage).load(cover).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean,
            ): Boolean {
                onFailLoadImage(topNewsImage, news, NewsFeedTrackEvent.LOAD_CACHE_IMAGE)
                // Returning false lets Glide go on and show the error drawable after the failure
                // is reported.
                return false
            }

            // Returning false leaves Glide to put the loaded drawable into the view.
            override fun onResourceReady(
                resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean = false
        }).error(R.drawable.ic_logo).into(topNewsImage)
    }
}

/** The first, big news of the local top block. */
class ItemLocalTopNewsViewBig @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ItemLocalTopNewsBaseView(context, attrs, R.layout.item_local_top_news_big) {
    fun bindData(
        news: News,
        onClick: (View, Any, NewsFeedTrackEvent) -> Unit,
        onFailLoadImage: (View, Any, NewsFeedTrackEvent) -> Unit,
    ) = bindNews(news, onClick, onFailLoadImage)
}

/** A smaller news of the local top block, with its place in the block (2, 3). */
class ItemLocalTopNewsSmallView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ItemLocalTopNewsBaseView(context, attrs, R.layout.item_local_top_news_small) {
    /**
     * Looked up after the base init has inflated the layout, so item_local_top_news_small needs a
     * top_news_index view.
     */
    private val indexView: TextView = findViewById(R.id.top_news_index)

    fun bindData(
        news: News,
        index: Int,
        onClick: (View, Any, NewsFeedTrackEvent) -> Unit,
        onFailLoadImage: (View, Any, NewsFeedTrackEvent) -> Unit,
    ) {
        // Shown as given; the caller supplies the place number.
        indexView.text = index.toString()
        bindNews(news, onClick, onFailLoadImage)
    }
}
