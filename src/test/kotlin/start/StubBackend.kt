package start

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import stubserver.NewsStubServer
import java.time.Duration

/**
 * The stand-in backend of stubs/ for the tests of one Robolectric sandbox: the app's ApiClient reads
 * localnews.api.baseUrl once per class loader, so its tests share one server.
 */
object StubBackend {
    val server: NewsStubServer by lazy {
        NewsStubServer.start(0).also { System.setProperty("localnews.api.baseUrl", it.baseUrl()) }
    }

    /** Runs the main looper (where the app's background work posts back) until [done] holds; fails after 20 s. */
    fun awaitMain(what: String, state: () -> Any? = { null }, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what; ${state()}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** The shown TextViews' texts of the activity's window. */
    fun shownTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }
}
