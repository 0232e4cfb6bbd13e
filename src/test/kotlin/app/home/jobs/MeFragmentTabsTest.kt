/*
 * The test adds a MeFragment to a plain AppCompatActivity and checks that its tab layout has three
 * tabs. The tabs must carry the three given strings in order, and the pager must have three pages.
 * It uses the same MMKV and application setup as the billing test, without the stub backend.
 */
package app.home.jobs

import android.content.ContextWrapper
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Me tab opened in an activity shows its three pages' tabs, titled by TabConfigStrategy. */
@RunWith(RobolectricTestRunner::class)
class MeFragmentTabsTest {

    @Test
    fun meTabShowsTopNewsReactionAndPostTabs() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        if (app !is NewsApplication) {
            NewsApplication.INSTANCE = NewsApplication().also {
                ContextWrapper::class.java.getDeclaredField("mBase").apply { isAccessible = true }.set(it, app)
            }
        }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup so the views inflated during creation use the app's theme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = MeFragment()
        // commitNow attaches the fragment synchronously, and the looper idle on the next line then
        // runs any work it posted.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val tabs = fragment.binding!!.tabs
        assertEquals(3, tabs.tabCount)
        assertEquals(
            listOf(R.string.App_Top_News1, R.string.App_Me_Reaction, R.string.App_Post_24).map(activity::getString),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(3, fragment.binding!!.pager.adapter!!.itemCount)
    }
}
