package com.telrenia.android.localnews.ui.election

import android.view.View
import app.news.list.NewsFeedTrackEvent

// Clicks on candidate items trigger no action.
val ElectionCandidateItemClickHandler: (View, Any, NewsFeedTrackEvent) -> Unit = { view, any, newsClickEnum ->


}
