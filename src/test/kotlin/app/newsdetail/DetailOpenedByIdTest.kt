/*
 * Opens NewsDetailActivity with an intent that carries only a news id and waits until the activity
 * holds that news with a title and its toolbar shows the same text.
 */
package app.newsdetail

import android.content.Intent
import android.widget.TextView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend

/** A news opened by its id alone (a widget, a push: no stored row) is fetched, and the detail names it in its toolbar. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class DetailOpenedByIdTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After
    fun close() = StubBackend.closeAll()

    @Test
    fun aNewsOpenedByItsIdAloneNamesItInTheToolbar() {
        // Only the id 1007 is passed, so the title can come only from what the activity loads for
        // it.
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity::class.java).putExtra("intent_key_news_id", 1007L)
        val detail = StubBackend.open(NewsDetailActivity::class.java, intent)
        // The == true comparison turns a null news or null title into false, so the wait continues
        // until both are loaded.
        StubBackend.awaitMain("the toolbar's title", { detail.news?.title }) {
            detail.news?.title?.isNotEmpty() == true && detail.findViewById<TextView>(R.id.title).text.toString() == detail.news!!.title
        }
    }
}
