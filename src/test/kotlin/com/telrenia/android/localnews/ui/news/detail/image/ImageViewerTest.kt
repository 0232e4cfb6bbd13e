/*
 * Saves a news row, opens its detail through NewsDetailLauncher from a plain activity, reveals the
 * text's pictures and taps the first. It then checks the viewer's page index, counter, loaded flag
 * and download bar, and fake-drags to the next picture. Each step waits on the main looper for the
 * backend's answers before acting on views. Native graphics mode lets the loaded pictures yield
 * real bitmaps.
 */
package com.telrenia.android.localnews.ui.news.detail.image

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.news.viewholder.NewsImageViewHolder
import app.newsdetail.NewsDetailLauncher
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment
import dbnews.coroutines.NewsRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.DeviceTestRunner
import start.StubBackend

/** Job 7: a picture in a news' text opens the image viewer on that picture, loaded from the backend; a swipe shows the next. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageViewerTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After
    fun close() = StubBackend.closeAll()

    @Test
    fun aPictureOpensTheViewerOnItAndASwipeShowsTheNext() {
        // The row is saved and read back so the launcher gets the repository's own stored copy of
        // news 1001.
        val row = runBlocking {
            NewsRepository.instance.saveNews(News().apply { newsId = 1001L; title = "The ward office opens a new bus timetable in Tokyo"; type = "foryou" })
            NewsRepository.instance.getNewsById(1001L)!!
        }
        val feed = StubBackend.open(FragmentActivity::class.java)
        NewsDetailLauncher.openNews(feed, row)
        val detail = StubBackend.open(NewsDetailActivity::class.java, shadowOf(feed).nextStartedActivity)
        val fragment = detail.currentFragment as NewsDetailBaseFragment<*>
        // withIndex before filter keeps each picture's adapter position, which scrollToPosition
        // and findViewHolderForAdapterPosition need below.
        fun pictures() = fragment.paragraphAdapter!!.currentList.withIndex().filter { it.value is ParagraphModel.NewsImageParagraph }
        // The text opens without its pictures; the button shows them (the stand-in's story has two, and a cover).
        val showPictures = fragment.view!!.findViewById<View>(R.id.action_view_image)
        StubBackend.awaitMain("the show-pictures button under the whole text", { fragment.paragraphAdapter?.currentList }) {
            showPictures.isShown && fragment.paragraphAdapter!!.currentList.any { it.toString().contains("every stop") }
        }
        // Thirty rounds of 100 ms sleep let background loads finish, and each idle runs the
        // results they posted, about 3 s in all.
        repeat(30) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }   // the detail's loads settle
        showPictures.performClick()
        StubBackend.awaitMain("the text's pictures", { fragment.paragraphAdapter?.currentList }) { pictures().size == 2 }

        val list = fragment.view!!.findViewById<RecyclerView>(R.id.list_content)
        // A row's view holder exists only once it is bound, so the list is scrolled there and the
        // looper idled before the lookup.
        list.scrollToPosition(pictures().first().index)
        shadowOf(Looper.getMainLooper()).idle()
        // The cast throws if the row at that position is not bound as an image holder.
        val picture = list.findViewHolderForAdapterPosition(pictures().first().index) as NewsImageViewHolder
        // The tap is made only after the bitmap arrived, so the viewer opens on a picture that did
        // load.
        StubBackend.awaitMain("the picture in the text, from the backend") { picture.bitmap != null }
        picture.binding.newsImage.performClick()
        val viewer = StubBackend.open(ImageViewerActivity::class.java, shadowOf(detail).nextStartedActivity)
        // The cover is the viewer's first page, so the text's first picture is its second.
        assertEquals(1, viewer.binding.viewPager.currentItem)
        // Page index 1 is shown as 2, and the total is the cover plus the text's two pictures,
        // giving 3.
        assertEquals("2/3", viewer.binding.textView.text.toString())
        // Its download button shows once the picture came from the backend (a failed load hides it).
        StubBackend.awaitMain("the picture from the backend") { viewer.loadedFlags.get(1) == true }
        assertEquals(View.VISIBLE, viewer.binding.bottomLayout.visibility)

        // A drag of minus 0.8 of the width moves more than half a page leftward, so the pager
        // settles on the next page, index 2, shown as "3/3".
        viewer.binding.viewPager.run { beginFakeDrag(); fakeDragBy(-width * 0.8f); endFakeDrag() }
        StubBackend.awaitMain("the next picture", { viewer.binding.textView.text }) { viewer.binding.textView.text.toString() == "3/3" }
        // loadedFlags is keyed by page index, so index 2 is the picture just swiped to.
        StubBackend.awaitMain("the next picture from the backend") { viewer.loadedFlags.get(2) == true }
        assertEquals(View.VISIBLE, viewer.binding.bottomLayout.visibility)
    }
}
