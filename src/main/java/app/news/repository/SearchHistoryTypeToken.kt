package app.news.repository

import com.google.gson.reflect.TypeToken

/** The type of one stored search-history entry: a keyword. */
class SearchHistoryTypeToken : TypeToken<String>()
