package app.news.viewholder

import android.view.View
import app.news.list.NewsFeedTrackEvent
import com.telrenia.android.localnews.widget.CoverImageView

/** The post rows' name for CoverImageView.setCovers. */
fun CoverImageView.setImages(
    list: List<String>,
    thumbUrlList: List<String> = listOf(),
    maxNum: Int = 9,
    onItemClick: ((View, Any, NewsFeedTrackEvent) -> Unit)? = null
) = setCovers(list, thumbUrlList, maxNum, onItemClick)
