/*
 * Click listener object that reports the indexMap position of the third id in imageIds, together
 * with the stored view and the big-image event.
 */
package com.telrenia.android.localnews.widget

import android.view.View
import com.google.android.material.imageview.ShapeableImageView
import app.news.list.NewsFeedTrackEvent

class LookupIndex2Click constructor(
    private val indexMap: LinkedHashMap<String, Int>,
    private val imageIds: MutableList<String>,
    private val onClick: (View, Any, NewsFeedTrackEvent) -> Unit,
    private val view: ShapeableImageView
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // An unmapped id skips the call; imageIds needs at least three entries.
        indexMap[imageIds[2]]?.also { idx ->
            onClick.invoke(view, idx, NewsFeedTrackEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST)
        }
    }

}
