/*
 * Blocks another user from their profile and checks the effect on two other screens. Two stub
 * users each post a comment on news 1001. The first user's profile is opened through its own start
 * method, and the block menu action is confirmed with the dialog's OK button. Once the app reports
 * that user blocked, the test opens that news's comment list and the blocked list. Only the third
 * user's comment may show, and the blocked list must have exactly one row. StubBackend.closeAll()
 * runs after the test.
 */
package com.telrenia.android.localnews.ui.user

import android.view.View
import androidx.fragment.app.DialogFragment
import app.popup.ToolbarMenuType
import app.util.BlockUserHelper
import com.google.gson.JsonObject
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.settings.BlackListActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.After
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
import start.StubUsers

/** Job 20: another user's profile; blocking them hides their comments and lists them among the blocked. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class BlockUserFromProfileTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After
    fun close() = StubBackend.closeAll()

    @Test
    fun blockingAUserFromTheirProfileHidesTheirCommentsAndListsThem() {
        val app = RuntimeEnvironment.getApplication()
        // create returns an id and a token; the name built from the id is what the profile title
        // and the blocked list are matched against.
        val (otherId, otherToken) = StubUsers.create("block-test-other")
        val otherName = "User $otherId"
        val thirdToken = StubUsers.create("block-test-third").second
        // Each comment is posted with its own author's token, so the list holds one comment from
        // each user.
        for ((token, content) in listOf(otherToken to "a comment of $otherName", thirdToken to "a comment of a third user")) {
            StubUsers.post("api/interact/comment", token, JsonObject().apply {
                addProperty("news_id", 1001); addProperty("obj_type", 0); addProperty("content", content)
            })
        }

        UserHomePageActivity.start(app, otherId, otherName, "Comment")
        // start only fires an intent; the shadow app hands it back so StubBackend.open can build
        // the activity from it.
        val profile = StubBackend.open(UserHomePageActivity::class.java, shadowOf(app).nextStartedActivity)
        awaitMain("the profile") { profile.binding.thirdText.text.toString() == otherName }

        MenuClickListener(profile).onMenuSelected(ToolbarMenuType.MENU_BLOCK_USER)
        // Waits for any DialogFragment to be added, then takes the first one as the confirmation.
        awaitMain("the confirm dialog") { profile.supportFragmentManager.fragments.any { it is DialogFragment } }
        val dialog = profile.supportFragmentManager.fragments.first { it is DialogFragment }
        dialog.requireView().findViewById<View>(R.id.btn_ok).performClick()
        // The wait is on isUserBlocked rather than on the dialog closing, since the block is done
        // only once the helper reports it.
        awaitMain("the block") { BlockUserHelper.isUserBlocked(otherId) }

        val comments = StubBackend.open(CommentListActivity::class.java, CommentListActivity.createIntent(app, 0, 1001, openDetail = false))
        // Waiting for the third user's comment proves the list has loaded, so the assertFalse
        // after it checks a filled list rather than an empty one.
        awaitMain("the comment list") { shownTexts(comments).contains("a comment of a third user") }
        assertFalse(shownTexts(comments).contains("a comment of $otherName"))

        val blocked = StubBackend.open(BlackListActivity::class.java)
        awaitMain("the blocked list") { shownTexts(blocked).contains(otherName) }
        // One row: the third user was never blocked, so only the other user is listed.
        assertEquals(1, blocked.binding.listView.adapter!!.itemCount)
    }
}
