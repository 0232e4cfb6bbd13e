package fragment

import app.localnews.NewsPreferenceFragment
import com.telrenia.android.localnews.network.rsp.NewsCategory

/** The news list of one category, as the category page (ui.home.PreferenceActivity) hosts it. */
typealias PreferenceFragment = NewsPreferenceFragment

fun NewsPreferenceFragment.Companion.getInstance(category: NewsCategory): NewsPreferenceFragment =
    NewsPreferenceFragment().apply { this.category = category }
