package com.telrenia.android.localnews.ui.election

import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.NewsModel
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend

/** Job 16: the election page opens its home fragment, whose candidates tab lists the backend's candidates. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class ElectionHomeTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @Test
    fun theHomeFragmentShowsTheBackendsCandidates() {
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ElectionActivity.start(home)
        val election = Robolectric.buildActivity(ElectionActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        fun candidates() = election.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ElectionCandidatesFragment>().flatMap { it.adapter?.currentList.orEmpty() }
            .filterIsInstance<NewsModel.ElectionCandidateH2hModel>().flatMap { h2h -> h2h.candidates.map { it.name } }
        StubBackend.awaitMain("the candidates") { candidates().isNotEmpty() }
        // stubs/stubserver/data/candidates.json
        assertEquals(listOf("Candidate A. Sample", "Candidate B. Example", "Candidate C. Placeholder"), candidates())
        StubBackend.awaitMain("the candidates shown", { StubBackend.shownTexts(election) }) {
            "Candidate A. Sample" in StubBackend.shownTexts(election)
        }
    }
}
