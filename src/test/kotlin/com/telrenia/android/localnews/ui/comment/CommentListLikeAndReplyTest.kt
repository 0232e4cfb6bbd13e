/*
 * Runs three cases on the comment screens against StubBackend. The first posts a comment as a
 * separate StubUsers account, opens the list on news 1002, likes the first row and checks
 * like_count through the server. It then replies from NewsCommentActivity through the guidelines
 * dialog and a guest login, and looks for the reply on the server and as a CommentSecondary in the
 * open list. The second presses send with no text and expects the empty-comment toast and no
 * guidelines dialog. The third opens the more menu on the signed-in user's own comment, recreates
 * the screen, and requires that no list still holds that menu.
 */
package com.telrenia.android.localnews.ui.comment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.network.api.UserCenter
import app.storage.PrefStore
import app.toast.ToastDispatcher
import app.toast.Toaster
import app.ui.dialog.CommentMoreDialog
import app.ui.dialog.CommunityGuidelinesDialog
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.tencent.mmkv.MMKV
import dbnews.coroutines.NewsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend
import start.StubBackend.awaitMain
import start.StubBackend.shownTexts
import start.StubUsers

/** Job 9: a news item's comment list shows its comments from the server; a like and a reply written from it (through the
 *  send button's guidelines and login steps) reach the server and show. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class CommentListLikeAndReplyTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After
    fun close() = StubBackend.closeAll()

    @Test
    fun aListedCommentIsLikedAndRepliedToOnTheServer() {
        val app = RuntimeEnvironment.getApplication()
        // Only the token is kept: server calls made with it act as that account, apart from the
        // app's own user.
        val (_, token) = StubUsers.create("comment-test-other")
        // The server's answer holds the new comment under comment; its id is what the reply intent
        // must carry.
        val commentId = StubUsers.post("api/interact/comment", token, JsonObject().apply {
            addProperty("news_id", 1002); addProperty("obj_type", 0); addProperty("content", "Buses run late today")
        }).getAsJsonObject("comment").get("comment_id").asLong

        // start records the activity start on the application; the test takes that intent and
        // opens the screen itself.
        CommentListActivity.start(app, 0, 1002, openDetail = false)
        val activity = StubBackend.open(CommentListActivity::class.java, shadowOf(app).nextStartedActivity)
        awaitMain("the listed comment") { shownTexts(activity).contains("Buses run late today") }

        val row = activity.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0)
        // The like button lies inside the row's like_view, so it is found in two steps.
        row.findViewById<View>(R.id.like_view).findViewById<View>(R.id.action_like).performClick()
        // Asks the server for news 1002's comments with the other account's token and reads the
        // first entry's like_count on each poll round.
        fun likes() = StubUsers.post("api/interact/commentList", token, JsonObject().apply { addProperty("news_id", 1002) })
            .getAsJsonArray("list")[0].asJsonObject.get("like_count").asInt
        awaitMain("the like on the server") { likes() == 1 }

        row.findViewById<View>(R.id.reply_text).performClick()
        // Reply taps only record a start of the composer, so its intent is checked here and opened
        // explicitly.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(commentId, intent.getLongExtra("EX_KEY_COMMENT_ID", -1))
        val composer = StubBackend.open(NewsCommentActivity::class.java, intent)
        composer.binding.etComment.setText("Thanks for the news")
        composer.binding.tvSend.performClick()
        // The send button asks for the community guidelines once, then (signed out) for a login; here the guest choice.
        fun guidelines() = composer.supportFragmentManager.fragments.filterIsInstance<CommunityGuidelinesDialog>().firstOrNull()
        awaitMain("the guidelines dialog") { guidelines()?.dialog?.isShowing == true }
        Thread.sleep(500)   // reading them (the send button lets no second tap through within 500 ms of the first)
        guidelines()!!.requireDialog().findViewById<View>(R.id.tv_agree).performClick()
        // The agreement is stored as soon as it is tapped, before the login step.
        assertTrue(PrefStore.getBoolean("is_agree_community_guidelines"))
        awaitMain("the login screen") { shadowOf(composer).peekNextStartedActivity() != null }
        val loginIntent = shadowOf(composer).nextStartedActivity
        assertEquals(LoginActivity.LoginFrom.Comment, loginIntent.getSerializableExtra("extra_key_from"))
        val login = StubBackend.open(LoginActivity::class.java, loginIntent)
        login.binding.actionLoginGuest.performClick()
        // Delivers the login screen's result code and data to the composer as if LoginActivity had
        // returned them.
        shadowOf(composer).receiveResult(loginIntent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        // The texts of all replies under the comment; the wait requires exactly this one.
        fun replies() = StubUsers.post("api/interact/replyList", token, JsonObject().apply {
            addProperty("news_id", 1002); addProperty("comment_id", commentId)
        }).getAsJsonArray("list").map { it.asJsonObject.get("content").asString }
        awaitMain("the reply on the server") { replies() == listOf("Thanks for the news") }
        // The reply goes under its comment in the open list (the reply row's own layout is another part's).
        val list = (activity.supportFragmentManager.fragments.first { it is CommentListFragment } as CommentListFragment).adapter
        awaitMain("the reply in the list", { list.items }) {
            list.items.any { it is CommentModel.CommentSecondary && it.comment.content == "Thanks for the news" }
        }
    }

    @Test
    fun anEmptyCommentShowsItsTipAndNoGuidelines() {
        val app = RuntimeEnvironment.getApplication()
        PrefStore.putBoolean("is_agree_community_guidelines", false)   // not agreed yet: the tip still comes first
        val composer = StubBackend.open(NewsCommentActivity::class.java,
            Intent(app, NewsCommentActivity::class.java).putExtra("EX_KEY_NEWS_ID", 1002L))
        composer.binding.tvSend.performClick()
        // The cast has no safe call, so a holder of another type throws instead of waiting.
        awaitMain("the tip") { (Toaster.toastHolder as ToastDispatcher).text == app.getString(R.string.App_Comment_empty) }
        // Checked once the toast shows: the same click added no guidelines dialog.
        assertTrue(composer.supportFragmentManager.fragments.none { it is CommunityGuidelinesDialog })
    }

    @Test
    fun ownCommentsMoreMenuSurvivesTheScreenBeingRecreated() {
        val app = RuntimeEnvironment.getApplication()
        // Waits for the app's start-up sign-in, after which key_auth_model holds the user's token.
        awaitMain("the start's sign-in") { UserCenter.getUser() != null }
        // Posting with the app's own token makes the comment the signed-in user's.
        val token = Gson().fromJson(MMKV.defaultMMKV().decodeString("key_auth_model"), AuthModel::class.java).token
        StubUsers.post("api/interact/comment", token, JsonObject().apply {
            addProperty("news_id", 1005); addProperty("obj_type", 0); addProperty("content", "My own note on the news")
        })
        // Stores news 1005 locally before the screen opens; the wait below requires the list
        // fragment to have a news.
        runBlocking { NewsRepository.instance.saveNews(News().apply { newsId = 1005L; type = "foryou" }) }
        val screen = Robolectric.buildActivity(CommentListActivity::class.java,
            CommentListActivity.createIntent(app, 0, 1005, openDetail = false)).setup()
        // Looked up on each call, since recreate replaces the activity and its fragments.
        fun lists() = screen.get().supportFragmentManager.fragments.filterIsInstance<CommentListFragment>()
        awaitMain("the own comment") { shownTexts(screen.get()).contains("My own note on the news") }
        awaitMain("the list's news") { lists().single().news != null }
        screen.get().findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).findViewById<View>(R.id.more_icon).performClick()
        awaitMain("the more menu") { lists().single().childFragmentManager.fragments.any { it is CommentMoreDialog } }

        // recreate rebuilds the activity; the fragments restored into the new manager are what the
        // checks below see.
        screen.recreate()
        awaitMain("the recreated list", { shownTexts(screen.get()) }) { shownTexts(screen.get()).contains("My own note on the news") }
        // Every list fragment of the recreated activity is checked; none may have the more dialog
        // among its children.
        assertTrue(lists().none { list -> list.childFragmentManager.fragments.any { it is CommentMoreDialog } })
        screen.pause().stop().destroy()
    }
}
