package com.telrenia.android.localnews.ui.news.search

import android.os.Looper
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.comment2.SearchEmptyView
import app.network.api.UserServiceProvider
import app.search.SearchMediasFragment
import app.search.SearchNewsFragment
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.req.SequenceFollowReq
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import com.telrenia.android.localnews.model.NewsModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend

/**
 * Job 11: the search screen opened with a key, or sent a typed key from the keyboard, searches the backend's news and lists the matches, newest first;
 * job 19: a source found on its Sources page is followed from its row.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class SearchTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After
    fun close() = StubBackend.closeAll()

    @Test
    fun aKeyListsTheNewsThatMatchIt() {
        val home = StubBackend.open(FragmentActivity::class.java)
        SearchActivity.start(home, 1, "library")
        val search = StubBackend.open(SearchActivity::class.java, shadowOf(home).nextStartedActivity)
        fun results() = search.supportFragmentManager.fragments.filterIsInstance<SearchNewsFragment>()
            .flatMap { it.mAdapter.currentList }.filterIsInstance<NewsModel.SearchNewsItem>().map { it.news.title }

        StubBackend.awaitMain("the search results") { results().isNotEmpty() }
        // The stand-in's data holds six stories about the library, the newest in Sapporo.
        val found = results()
        assertEquals(found.toString(), 6, found.size)
        assertTrue(found.toString(), found.all { "library" in it })
        assertEquals("The public library postpones a weekend market in Sapporo", found.first())
        // The results pager, under its tab bar, takes most of the screen.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(search.binding.pagerResult.height > search.window.decorView.height / 2)

        // A word typed in the search box and sent with the keyboard's search key is searched too.
        search.binding.etKey.setText("theatre")
        search.binding.etKey.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        StubBackend.awaitMain("the typed key's results") { results().isNotEmpty() && results().all { "theatre" in it } }
    }

    @Test
    fun aKeyWithNoMatchShowsTheEmptyStateOverTheLastResults() {
        val home = StubBackend.open(FragmentActivity::class.java)
        SearchActivity.start(home, 1, "library")
        val search = StubBackend.open(SearchActivity::class.java, shadowOf(home).nextStartedActivity)
        val news = { search.supportFragmentManager.fragments.filterIsInstance<SearchNewsFragment>().single() }
        StubBackend.awaitMain("the search results") { news().mAdapter.currentList.isNotEmpty() }
        // The laid-out first page may ask for the next (empty here), whose answer lists this key's news again: the new
        // key goes once the search's requests are answered, as that answer coming last would hide the new key's empty state.
        StubBackend.awaitMain("the search's answers") { news().requireView().findViewById<RecyclerView>(R.id.rv_list).childCount > 0
            && search.viewModel.viewModelScope.coroutineContext.job.children.none { it.isActive } }

        search.binding.etKey.setText("zzqx")
        search.binding.etKey.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The empty view (which offers to recommend a source) lies over the page, whose list still holds the last key's news.
        val page = news().requireView() as ViewGroup
        fun empty() = (0 until page.childCount).map { page.getChildAt(it) }.filterIsInstance<SearchEmptyView>().singleOrNull()
        StubBackend.awaitMain("the empty state") { empty()?.isShown == true }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(page.height, empty()!!.height)
        assertEquals(empty(), page.getChildAt(page.childCount - 1))
    }

    @Test
    fun aSourcesRowFollowsItsOutlet() {
        val home = StubBackend.open(FragmentActivity::class.java)
        SearchActivity.start(home, 1, "Courier")
        val search = StubBackend.open(SearchActivity::class.java, shadowOf(home).nextStartedActivity)
        search.binding.pagerResult.currentItem = 2   // Sources
        val list = { search.supportFragmentManager.fragments.filterIsInstance<SearchMediasFragment>().singleOrNull()?.view?.findViewById<RecyclerView>(R.id.rv_list) }
        fun follow() = list()?.let { StubBackend.row(it, "Stub Town Courier") }?.findViewById<TextView>(R.id.text_1)
        StubBackend.awaitMain("the outlet's row") { follow()?.text == search.getString(R.string.App_Common_Follow) }

        follow()!!.performClick()
        StubBackend.awaitMain("the follow", { follow()?.text }) { follow()?.text == search.getString(R.string.App_Following) }
        val followed = runBlocking { UserServiceProvider.request { getFollowListBySequence(SequenceFollowReq(0, 50)) }.value!!.data.list!!.map { it.mediaId } }
        assertEquals(listOf(1), followed)
    }
}
