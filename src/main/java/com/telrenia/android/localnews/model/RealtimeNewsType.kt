/*
 * Lists the realtime news categories, each pairing the lowercase key held in type with the string
 * resource that labels it.
 */
package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.jp.R

enum class RealtimeNewsType(val type: String, val resId: Int) {
    ALL("all", R.string.App_Type_All),
    BUSINESS("business", R.string.App_Business),
    ENTERTAINMENT("entertainment", R.string.App_Entertainment),
    HEALTH("health", R.string.App_Health),
    SCI("sci", R.string.App_Sci_Tech),
    SPORTS("sports", R.string.App_Sport),
    STORIES("stories", R.string.App_HotNews),
}
