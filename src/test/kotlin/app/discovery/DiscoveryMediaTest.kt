package app.discovery

import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.FollowedMedia
import start.StubBackend
import start.StubBackend.awaitMain
import start.StubBackend.row

/** Job: the find-media screen lists the selected category's media; a pull to refresh loads them again and the spinner stops. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class DiscoveryMediaTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    private fun follow(on: Boolean) = FollowedMedia.follow(1..3, on)

    @After
    fun close() {
        StubBackend.closeAll()
        follow(false)
    }

    @Test
    fun aPullToRefreshReloadsTheCategorysMediaAndStopsTheSpinner() {
        // The screen lists the media the app has stored, which are the followed ones: the user follows three and the follow sync stores them.
        follow(true)
        FollowedMedia.sync()

        // Opened as the followed-media screen's "find media" does; the first category is selected and its media are listed.
        val screen = StubBackend.open(DiscoveryMediaActivity::class.java)
        val categories = screen.findViewById<RecyclerView>(R.id.rv_category)
        val medias = screen.findViewById<RecyclerView>(R.id.rv_media_list)
        val refresh = screen.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        awaitMain("the category's media", { medias.adapter?.itemCount }) {
            (categories.adapter?.itemCount ?: 0) > 0 && row(medias, "Stub Town Courier") != null
        }

        // A finger pulls the list down from its top, well past the trigger distance, and lets go.
        val dp = screen.resources.displayMetrics.density
        val x = refresh.width / 2f
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float, at: Long) =
            MotionEvent.obtain(down, down + at, action, x, y, 0).also { refresh.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, 10 * dp, 0)
        (1..20).forEach { touch(MotionEvent.ACTION_MOVE, (10 + it * 20) * dp, it * 16L) }
        touch(MotionEvent.ACTION_UP, 410 * dp, 21 * 16L)
        assertTrue("the pull started the spinner", refresh.isRefreshing)
        // The layout calls its listener when the spinner's settle animation ends, which Robolectric never reports to the view
        // (its animation runner skips View.onAnimationEnd); so the layout's own listener, the screen's, is called here instead.
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

        // The media come again, the spinner stops and the list still shows them.
        awaitMain("the spinner to stop", { "refreshing=${refresh.isRefreshing}, rows=${medias.adapter?.itemCount}" }) {
            !refresh.isRefreshing && row(medias, "Stub Town Courier") != null
        }
    }
}
