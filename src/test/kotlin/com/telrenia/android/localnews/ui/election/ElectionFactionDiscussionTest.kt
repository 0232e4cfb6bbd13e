/*
 * Opens the election screen on its discussion tab against the stub backend and waits for the
 * discussions to load. It checks the first discussion row's text and faction, then taps the
 * faction and opens the faction discussion page. That page must list exactly one discussion, whose
 * support part is RP. Fragments are found by searching the child managers of the activity's
 * fragments, one level down.
 */
package com.telrenia.android.localnews.ui.election

import androidx.fragment.app.FragmentActivity
import app.election.candidate.ElectionNewsHolder
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.NewsModel
import election.ElectionDiscussFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend

/**
 * Job 16: the election page's discussion tab lists the backend's discussions, each with its text and faction as the
 * store kept them, and a discussion's faction opens that faction's discussion page, which lists that faction's only.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class ElectionFactionDiscussionTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After
    fun close() = StubBackend.closeAll()

    @Test
    fun aDiscussionsFactionOpensThatFactionsDiscussion() {
        // A bare FragmentActivity stands in as the caller, so the intent ElectionActivity.start
        // sends can be read from its shadow.
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // openTab = 2 opens the page on its discussion tab.
        ElectionActivity.start(home, openTab = 2)
        val election = StubBackend.open(ElectionActivity::class.java, shadowOf(home).nextStartedActivity)
        // The discussion fragment is nested inside one of the activity's fragments, so their
        // children are searched; the result is null until it is attached.
        fun discussion() = election.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ElectionDiscussFragment>().firstOrNull()
        fun rows() = discussion()?.adapter?.currentList.orEmpty()
        StubBackend.awaitMain("the discussions", { rows() }) { rows().any { it is NewsModel.ElectionDiscussItem } }

        // stubs/stubserver/data/news.json: the newest discussion, a Republican's
        val position = rows().indexOfFirst { it is NewsModel.ElectionDiscussItem }
        // The holder is read right after the wait; if that row is not laid out yet it is null and
        // the cast fails.
        val row = discussion()!!.newsList!!.findViewHolderForAdapterPosition(position) as ElectionNewsHolder
        assertEquals("Made-up discussion: the ward's new bus timetable should be the first thing the next mayor keeps.",
            row.binding.content.text.toString())
        assertEquals("Republican", row.binding.factionName.text.toString())

        // Tapping the faction area starts the faction activity from the election activity, so the
        // intent is read from the election activity's shadow.
        row.binding.faction.performClick()
        val started = shadowOf(election).nextStartedActivity
        assertEquals(ElectionDiscussFactionActivity::class.java.name, started.component!!.className)
        val faction = StubBackend.open(ElectionDiscussFactionActivity::class.java, started)
        fun parts() = faction.supportFragmentManager.fragments.filterIsInstance<ElectionDiscussFactionFragment>()
            .flatMap { it.adapter?.currentList.orEmpty() }.filterIsInstance<NewsModel.ElectionDiscussItem>()
            .map { it.news.realElectionContent?.supportPart }
        StubBackend.awaitMain("the faction's discussions", { parts() }) { parts().isNotEmpty() }
        // The faction page must list exactly one discussion, and its support part must be RP.
        assertEquals(listOf("RP"), parts())
    }
}
