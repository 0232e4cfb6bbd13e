package com.telrenia.android.localnews.ui.election

import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.NewsApplication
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

        // stubs/stubserver/data/candidates.json
        StubBackend.awaitMain("the candidates", { election.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.map { f -> f.javaClass.simpleName + ((f as? ElectionCandidatesFragment)?.let { c -> c.adapter?.currentList?.map { it.javaClass.simpleName }.toString() + c.view?.let { v -> "${v.width}x${v.height} shown=${v.isShown}" } } ?: "") } + StubBackend.shownTexts(election) }) {
            StubBackend.shownTexts(election).let { "Candidate A. Sample" in it && "Candidate B. Example" in it }
        }
    }
}
