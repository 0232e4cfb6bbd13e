package app.settings

import app.base.BaseListAdapter
import com.telrenia.android.localnews.network.rsp.NewsTopCategory

/**
 * Binds BaseListAdapter to NewsTopCategory items and declares no members of its own.
 */
class TopCategoryListToken : BaseListAdapter<NewsTopCategory>()
