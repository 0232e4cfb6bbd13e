package com.telrenia.android.localnews.ui.comment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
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

/** Job 9: the comment list of a news item shows its comments from the server; a like reaches it; reply opens the composer. */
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
    fun listedCommentIsLikedOnTheServerAndItsReplyOpensTheComposer() {
        val app = RuntimeEnvironment.getApplication()
        val (_, token) = StubUsers.create("comment-test-other")
        val commentId = StubUsers.post("api/interact/comment", token, JsonObject().apply {
            addProperty("news_id", 1002); addProperty("obj_type", 0); addProperty("content", "Buses run late today")
        }).getAsJsonObject("comment").get("comment_id").asLong

        CommentListActivity.start(app, 0, 1002, openDetail = false)
        val activity = StubBackend.open(CommentListActivity::class.java, shadowOf(app).nextStartedActivity)
        awaitMain("the listed comment") { shownTexts(activity).contains("Buses run late today") }

        val row = activity.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0)
        row.findViewById<View>(R.id.like_view).findViewById<View>(R.id.action_like).performClick()
        fun likes() = StubUsers.post("api/interact/commentList", token, JsonObject().apply { addProperty("news_id", 1002) })
            .getAsJsonArray("list")[0].asJsonObject.get("like_count").asInt
        awaitMain("the like on the server") { likes() == 1 }

        row.findViewById<View>(R.id.reply_text).performClick()
        val composer = shadowOf(activity).nextStartedActivity
        assertEquals(NewsCommentActivity::class.java.name, composer.component!!.className)
        assertEquals(1002L, composer.getLongExtra("EX_KEY_NEWS_ID", 0))
        assertEquals(commentId, composer.getLongExtra("EX_KEY_COMMENT_ID", -1))
    }
}
