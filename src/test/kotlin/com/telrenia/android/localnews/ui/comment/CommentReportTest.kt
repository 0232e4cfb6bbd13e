/*
 * Reports another reader's comment from its more menu on the comment list, against the stub
 * backend. It checks that the report dialog shows the guidelines text and that the report stored
 * by the backend has obj_type 3. The stored reports are read by reflection from the stub server's
 * store, so the check sees what the backend received rather than what the screen shows.
 */
package com.telrenia.android.localnews.ui.comment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.dialog.CommentMenuDialog
import app.ui.dialog.ReportCommentDialog
import com.google.gson.JsonObject
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend
import start.StubBackend.awaitMain
import start.StubBackend.shownTexts

/** Job 9: a comment's More > Report shows its reasons with the guidelines' link; a reason sends the report with the clip's obj_type. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class CommentReportTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After
    fun close() = StubBackend.closeAll()

    /**
     * Reads the store's private reports field by reflection; the cast is unchecked, so a field of
     * another type fails only when one of its elements is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun reports() = StubBackend.server.store.javaClass.getDeclaredField("reports")
        .apply { isAccessible = true }.get(StubBackend.server.store) as List<JsonObject>

    @Test
    fun aReasonSendsTheReportWithItsObjType() {
        val intent = CommentListActivity.createIntent(RuntimeEnvironment.getApplication(), 3, 1043, openDetail = false)
        val comments = StubBackend.open(CommentListActivity::class.java, intent)
        awaitMain("the readers' comments") { shownTexts(comments).contains("The river path looks lovely in this clip.") }
        val rows = comments.findViewById<RecyclerView>(R.id.recycler_view)
        // Only laid-out rows are searched, and first throws if Kenji's row is not visible.
        val kenji = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.name_text)?.text == "Kenji T." }

        kenji.findViewById<View>(R.id.more_icon).performClick()
        // The comment dialogs live in the list fragment's child manager, so they are looked up
        // there.
        val dialogs = (comments.supportFragmentManager.fragments.first { it is CommentListFragment }).childFragmentManager
        awaitMain("the comment menu") { dialogs.fragments.any { it is CommentMenuDialog } }
        (dialogs.fragments.first { it is CommentMenuDialog } as DialogFragment).requireDialog()
            .findViewById<View>(R.id.report_layout).performClick()
        // The test waits for a non-null binding, so the dialog's views exist before their text is
        // read.
        awaitMain("the report's reasons") { dialogs.fragments.any { it is ReportCommentDialog && it.binding != null } }
        val report = dialogs.fragments.first { it is ReportCommentDialog } as ReportCommentDialog
        // The test uses contains rather than equality, so text5 may hold more than the guidelines
        // string.
        assertTrue(report.binding!!.text5.text.contains(comments.getString(R.string.App_Comment_Guide)))

        report.binding!!.text6.performClick()   // violence
        // The report is sent in the background, so the test waits until the store holds at least
        // one.
        awaitMain("the report on the server", { reports() }) { reports().isNotEmpty() }
        // last() takes the newest report; its obj_type is "3", the same number the list intent was
        // built with.
        assertEquals("3", reports().last().get("obj_type")?.asString)
    }
}
