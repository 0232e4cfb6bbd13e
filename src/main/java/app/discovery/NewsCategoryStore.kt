package app.discovery

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.network.rsp.NewsCategory

/**
 * Holds NewsCategory items with nothing added to TypeToken.
 */
class NewsCategoryStore : TypeToken<NewsCategory>()
