package app.settings

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.network.rsp.NewsTopCategory

/**
 * Binds TypeToken to NewsTopCategory items and declares no members of its own.
 */
class TopCategoryListToken : TypeToken<NewsTopCategory>()
