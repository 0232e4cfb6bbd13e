/*
 * Opens the election screen and checks that its candidates tab shows the stub backend's three
 * candidates in order. It then checks that the card's More button opens a page listing all three,
 * and that tapping the card opens a candidate page. Unlike the other tests, this class builds
 * activities with Robolectric directly and has no After step that closes them.
 */
package com.telrenia.android.localnews.ui.election

import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.NewsModel
import android.view.View
import com.telrenia.android.localnews.jp.R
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
 * Job 16: the election page opens its home fragment, whose candidates tab lists the backend's candidates; its card's
 * More lists the candidates the page stored, and a name on the card opens that candidate's page.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class ElectionHomeTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    /**
     * The start intent is captured from a throwaway FragmentActivity, then used to build and set
     * up the ElectionActivity.
     */
    private fun openElection(): ElectionActivity {
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ElectionActivity.start(home)
        return Robolectric.buildActivity(ElectionActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    @Test
    fun theHomeFragmentShowsTheBackendsCandidates() {
        val election = openElection()

        // Names come from the head-to-head models in the candidates fragment's adapter, flattened
        // in list order.
        fun candidates() = election.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ElectionCandidatesFragment>().flatMap { it.adapter?.currentList.orEmpty() }
            .filterIsInstance<NewsModel.ElectionCandidateH2hModel>().flatMap { h2h -> h2h.candidates.map { it.name } }
        StubBackend.awaitMain("the candidates") { candidates().isNotEmpty() }
        // stubs/stubserver/data/candidates.json
        assertEquals(listOf("Candidate A. Sample", "Candidate B. Example", "Candidate C. Placeholder"), candidates())
        // Data in the adapter does not mean its rows are bound, so the test also waits for a name
        // to appear on screen.
        StubBackend.awaitMain("the candidates shown", { StubBackend.shownTexts(election) }) {
            "Candidate A. Sample" in StubBackend.shownTexts(election)
        }
    }

    @Test
    fun moreListsTheStoredCandidatesAndANameOpensItsPage() {
        val election = openElection()
        StubBackend.awaitMain("the candidates' card", { StubBackend.shownTexts(election) }) {
            "Candidate B. Example" in StubBackend.shownTexts(election)
        }
        election.findViewById<View>(R.id.btn_more).performClick()
        // The more page is built from the intent that the btn_more click started.
        val more = Robolectric.buildActivity(ElectionCandidateMoreActivity::class.java, shadowOf(election).nextStartedActivity).setup().get()
        StubBackend.awaitMain("the stored candidates", { StubBackend.shownTexts(more) }) {
            StubBackend.shownTexts(more).containsAll(listOf("Candidate A. Sample", "Candidate B. Example", "Candidate C. Placeholder"))
        }
        // After the click on cl_democrat, the activity started must be the candidate page.
        election.findViewById<View>(R.id.cl_democrat).performClick()
        assertEquals(ElectionCandidateActivity::class.java.name, shadowOf(election).nextStartedActivity.component!!.className)
    }
}
