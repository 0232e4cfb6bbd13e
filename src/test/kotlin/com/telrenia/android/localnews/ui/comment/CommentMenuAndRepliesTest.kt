/*
 * Drives the comment list screen against the stub backend in Robolectric. It checks that tapping a
 * commenter's name starts their user page, and that blocking them from a comment's more menu
 * removes their comments and adds them to the blocked users screen. It also checks that the
 * more-replies row opens the replies page with every reply. Each test gets its screen from
 * openComments, which returns only once a known comment is shown. The backend starts once for the
 * class, and every screen opened through StubBackend is closed after each test.
 */
package com.telrenia.android.localnews.ui.comment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.dialog.CommentMenuDialog
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.ui.settings.BlackListActivity
import com.telrenia.android.localnews.ui.user.UserHomePageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend
import start.StubBackend.awaitMain
import start.StubBackend.shownTexts

/**
 * Job 9 with other readers' comments (the stand-in's data): a commenter's name opens their page, block from a comment's
 * more menu takes them off the list and lists them among the blocked users; the row under a comment with more replies
 * than it shows opens the replies page with all of them.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class CommentMenuAndRepliesTest {

    companion object {
        /**
         * Touching StubBackend.server before any test starts the backend, so the first screen
         * already has something to load from.
         */
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    /**
     * Closes every screen opened through StubBackend, so one test's activities cannot leak into
     * the next.
     */
    @After
    fun close() = StubBackend.closeAll()

    private fun openComments(): CommentListActivity {
        // The list is built with 3 and 1043 and openDetail false; the same arguments appear in the
        // report test.
        val intent = CommentListActivity.createIntent(RuntimeEnvironment.getApplication(), 3, 1043, openDetail = false)
        // The wait for a known comment means callers can read rows straight away instead of each
        // waiting for the first load.
        return StubBackend.open(CommentListActivity::class.java, intent).also { comments ->
            awaitMain("the readers' comments") { shownTexts(comments).contains("The river path looks lovely in this clip.") }
        }
    }

    /**
     * The list fragment owns both the adapter and the child manager that shows the comment
     * dialogs; first throws if the fragment is not attached.
     */
    private fun CommentListActivity.list() =
        supportFragmentManager.fragments.first { it is CommentListFragment } as CommentListFragment

    @Test
    fun aCommentersNameOpensTheirPageAndTheMoreMenuBlocksThem() {
        val comments = openComments()
        val rows = comments.findViewById<RecyclerView>(R.id.recycler_view)
        // Only rows currently laid out are searched, so first throws if Kenji's row is not among
        // the visible children.
        val kenji = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.name_text)?.text == "Kenji T." }

        kenji.findViewById<View>(R.id.name_text).performClick()
        // nextStartedActivity takes the recorded intent off the queue, so it is read before the
        // next click can start anything else.
        val page = shadowOf(comments).nextStartedActivity
        assertEquals(UserHomePageActivity::class.java.name, page.component?.className)
        assertEquals("Kenji T.", page.getStringExtra("EX_KEY_USER_NAME"))

        kenji.findViewById<View>(R.id.more_icon).performClick()
        // The menu and the block confirmation are shown in the list fragment's child manager, not
        // the activity's, so they are looked up there.
        val dialogs = comments.list().childFragmentManager
        awaitMain("the comment menu") { dialogs.fragments.any { it is CommentMenuDialog } }
        (dialogs.fragments.first { it is CommentMenuDialog } as DialogFragment).requireDialog()
            .findViewById<View>(R.id.block_user_layout).performClick()
        // The confirmation is recognised as any DialogFragment other than the menu, because its
        // own class is not named in this test.
        awaitMain("the block confirmation") { dialogs.fragments.any { it is DialogFragment && it !is CommentMenuDialog } }
        dialogs.fragments.first { it is DialogFragment && it !is CommentMenuDialog }.requireView()
            .findViewById<View>(R.id.btn_ok).performClick()

        awaitMain("the list without them", { shownTexts(comments) }) {
            // Waiting for one of Kenji's comments to disappear shows that the block reached the
            // list.
            !shownTexts(comments).contains("Nice to see the town from above.")
        }
        // A second comment of his must also be gone, since one block removes all of that user's
        // comments.
        assertFalse(shownTexts(comments).contains("I walk there every morning."))
        // The blocked users screen is opened only after the block, so its load already includes
        // him.
        val blocked = StubBackend.open(BlackListActivity::class.java)
        awaitMain("the blocked users", { shownTexts(blocked) }) { shownTexts(blocked).contains("Kenji T.") }
    }

    @Test
    fun theMoreRepliesRowOpensTheRepliesPageWithAllReplies() {
        val comments = openComments()
        val rows = comments.findViewById<RecyclerView>(R.id.recycler_view)
        // The hint row is found in the adapter's data, not among the views, because it may be
        // below the visible rows; indexOfFirst gives -1 if there is none.
        val hint = comments.list().adapter.items.indexOfFirst { it is CommentModel.CommentMoreHint }
        rows.scrollToPosition(hint)
        // After the scroll, the row is laid out only when the main looper runs, so the test waits
        // for its holder before clicking.
        awaitMain("the more-replies row") { rows.findViewHolderForAdapterPosition(hint) != null }
        rows.findViewHolderForAdapterPosition(hint)!!.itemView.performClick()

        // The intent the hint row started is the one used to open the replies screen.
        val replies = StubBackend.open(RepliesListActivity::class.java, shadowOf(comments).nextStartedActivity)
        // the comment, then its replies, the fourth too (the list shows three under a comment)
        fun contents() = replies.adapter.data.map { if (it is CommentModel.CommentMain) it.comment.content else (it as CommentModel.CommentSecondary).comment.content }
        // The last entry must be the fourth reply, which the list hides because it shows only
        // three; the first entry is the comment itself.
        awaitMain("the comment and its replies", { contents() }) { contents().lastOrNull() == "Thanks, I will try it this weekend." }
        assertEquals("The river path looks lovely in this clip.", contents().first())
    }
}
