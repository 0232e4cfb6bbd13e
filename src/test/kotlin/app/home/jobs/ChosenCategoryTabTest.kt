/*
 * The test opens the main screen, waits until the News tab's add button is shown, and taps it. It
 * then builds the chooser activity from the intent that tap recorded. In the chooser it searches
 * for the "Newspapers" chip, scrolling the list down whenever it is not yet laid out, and clicks
 * it. After the chooser is destroyed, it waits until a "Newspapers" text is shown on the main
 * screen.
 */
package app.home.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.binding.PreferenceSettingsBinding
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.settings.PreferenceSettingsActivity
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend
import start.StubBackend.awaitMain

/** Job 2: a category chosen in "Choose your interests" (the News tab's add button) shows as a News tab when the reader comes back. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class ChosenCategoryTabTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After
    fun close() = StubBackend.closeAll()

    @Test
    fun aChosenCategoryShowsAsATabAtOnce() {
        val main = StubBackend.open(MainActivity::class.java)
        awaitMain("the News tab's add button") { main.newsFragment.binding?.actionAdd?.isShown == true }
        main.newsFragment.binding!!.actionAdd.performClick()
        // Building from the captured intent gives the chooser exactly the extras the add button
        // sent.
        val choose = Robolectric.buildActivity(PreferenceSettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val list = (choose.get().binding as PreferenceSettingsBinding).contentList
        // Depth-first search for a category-name TextView whose text is exactly "Newspapers".
        fun chip(v: View): View? = if (v is TextView && v.id == R.id.category_name && v.text == "Newspapers") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { chip(g.getChildAt(it)) } }
        // When the chip is not found, the `also` scrolls 200 px and yields false, so each failed
        // check scrolls further before the next try.
        awaitMain("the Newspapers category") { chip(list) != null || false.also { list.scrollBy(0, 200) } }
        // Walks up from the chip through its parents and clicks the first one with a click
        // listener; it throws if none has one.
        generateSequence(chip(list)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        choose.pause().stop().destroy()   // back to the News tab

        awaitMain("the Newspapers tab", { StubBackend.shownTexts(main) }) { "Newspapers" in StubBackend.shownTexts(main) }
    }
}
