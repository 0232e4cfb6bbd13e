package home

import app.home.jobs.PreferenceTitleCoroutine
import com.telrenia.android.localnews.ui.home.PreferenceActivity

/** Shows the category page's follow state on its toolbar button (and the follow guide once). */
suspend fun syncNewsPreference(activity: PreferenceActivity) = PreferenceTitleCoroutine(activity).run()
