package start

import com.telrenia.android.localnews.NewsApplication
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The ways in from the launcher, by touch, on a phone of 360 x 740 dp, and back out by each screen's own back button:
 * each control tapped must be on the screen (not 0 px, hidden or outside it) and take a finger at its centre (no
 * other view over it).
 */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class, shadows = [DeviceNotificationManager::class], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneScreenWalkTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() = StartApp.backend()

        @AfterClass @JvmStatic
        fun stop() = StartApp.stop()
    }

    @Test
    fun eachWayInFromTheStartTakesTheTouch() {
        val device = StartApp().apply { strict = true }
        device.open()
        listOf(
            "wait 9", "tap Skip", "wait 3", "back", "tap iv_close",
            "tap Following", "tap Top news", "tap For you", "tap Latest", "wait 2", "tap news_title_small", "tap action_back",
            "tap ll_search", "tap iv_back", "tap action_add", "tap action_back",
            "tap navigation_local", "wait 2", "tap tv_more", "tap iv_back",
            "tap navigation_video", "tap navigation_me", "tap Favorites", "tap action_back", "tap name_text", "tap navigation_news"
        ).forEach { device.step(it) }
    }
}
