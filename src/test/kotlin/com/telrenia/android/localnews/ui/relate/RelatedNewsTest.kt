package com.telrenia.android.localnews.ui.relate

import android.content.Intent
import android.os.Looper
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.NewsModel
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pridanex.RelateFragment
import start.DeviceTestRunner
import start.StubBackend

/** Job 28: the related-news screen of a story lists the backend's stories of its category or city, below its toolbar. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class RelatedNewsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After
    fun close() = StubBackend.closeAll()

    @Test
    fun aStoryListsItsRelatedNews() {
        // What PridaNexActivity(context, 1001) sends.
        val intent = Intent(RuntimeEnvironment.getApplication(), PridaNexActivity::class.java).putExtra("intent_ext_news_id", 1001L)
        val activity = StubBackend.open(PridaNexActivity::class.java, intent)
        fun rows() = activity.supportFragmentManager.fragments.filterIsInstance<RelateFragment>()
            .flatMap { it.adapter?.currentList.orEmpty() }
        StubBackend.awaitMain("the related news") { rows().isNotEmpty() }
        // The screen's content fills what the toolbar leaves, and its first story is on screen.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.binding.root.height > activity.window.decorView.height / 2)
        assertTrue((rows().first() as NewsModel.CommonSmallItem).news.title in StubBackend.shownTexts(activity))
    }
}
