package com.telrenia.android.localnews.ui.news.search

import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.NewsApplication
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend

/** Job 11: the search screen opened with a key searches the backend's news and lists the matches. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class SearchTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @Test
    fun aKeyListsTheNewsThatMatchIt() {
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SearchActivity.start(home, 1, "library")
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        StubBackend.awaitMain("the search results", { StubBackend.shownTexts(search) }) {
            "The public library postpones a weekend market in Sapporo" in StubBackend.shownTexts(search)
        }
        assertFalse("The ward office opens a new bus timetable in Tokyo" in StubBackend.shownTexts(search))
    }
}
