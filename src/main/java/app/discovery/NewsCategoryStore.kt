package app.discovery

import af.BaseListAdapter
import com.telrenia.android.localnews.network.rsp.NewsCategory

/**
 * Holds NewsCategory items with nothing added to BaseListAdapter.
 */
class NewsCategoryStore : BaseListAdapter<NewsCategory>()
