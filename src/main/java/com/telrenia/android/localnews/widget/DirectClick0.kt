/*
 * Click listener object that ignores the clicked view and always reports the stored image view
 * with index 0 and the big-image detail event.
 */
package com.telrenia.android.localnews.widget

import android.view.View
import com.google.android.material.imageview.ShapeableImageView
import app.news.list.NewsFeedTrackEvent

class DirectClick0 constructor(
    private val onClick: (View, Any, NewsFeedTrackEvent) -> Unit,
    private val view: ShapeableImageView
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        onClick.invoke(view, 0, NewsFeedTrackEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST)
    }

}
