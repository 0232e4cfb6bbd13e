/*
 * Posts a comment through the app's own client, then has a second device reply to it over raw
 * HTTP. It opens the notice screen the way a reply push would and checks that the reply page lists
 * exactly that reply. It also checks that the row's menu flips the reply's reminder setting. Loads
 * run off the main thread, so the main looper is stepped by hand with short sleeps until a result
 * appears or a deadline passes. The activity is closed through its controller at the end, because
 * this class has no After step.
 */
package com.telrenia.android.localnews.ui.home

import android.content.Intent
import android.os.Looper
import android.view.View
import app.home.push.CommentNoticeFragment
import app.network.api.UserServiceProvider
import app.network.api2.RequestOptions
import app.ui.dialog.NoticeMoreDialog
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.NoticeModel
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import com.telrenia.android.localnews.ui.me.notice.NoticeActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Job 24: a reply to the user's comment shows on the notice screen's reply page, loaded from queryRemind. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class ReplyNoticeListTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    /** Another device's request to the backend, as its own client would send it. */
    private fun post(path: String, token: String, device: String, body: JsonObject): JsonObject {
        // The request carries the other device's token and a base header holding its device id,
        // the same headers the app's client sends.
        val http = URL(StubBackend.server.baseUrl() + path).openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("token", token)
        http.setRequestProperty("base", """{"device_id":"$device"}""")
        http.outputStream.use { it.write(body.toString().toByteArray()) }
        // The whole reply is parsed as an envelope; a code other than 0 fails with the envelope
        // text as the message.
        val envelope = http.inputStream.use { JsonParser.parseString(it.readBytes().decodeToString()).asJsonObject }
        assertEquals(envelope.toString(), 0, envelope["code"].asInt)
        return envelope["data"].asJsonObject
    }

    @Test
    fun aReplyToTheUsersCommentIsListedOnTheReplyPage() {
        // The app's user comments through the app's own client (which signs in the device); another device's user
        // replies to that comment.
        val feed = runBlocking { UserServiceProvider.requestFlow { getForYouNewsList(ForyouNewsReq("", 0, "")) }.first() }
        // A non-zero code fails with the backend's own message.
        assertEquals(feed.message, 0, feed.code)
        // The first news item in For you is the one commented on; !! fails if the list is null.
        val newsId = feed.data.list!!.first().newsId
        val commentId = runBlocking {
            UserServiceProvider.request(RequestOptions()) {
                addComment(hashMapOf("news_id" to "$newsId", "content" to "Who runs the night buses?"))
            }
        }.value!!.data.comment!!.id
        // Entering with an empty token and a separate device id creates a second user, whose token
        // is used for the reply.
        val other = post("api/enter/init", "", "other-device", JsonObject())
        // Sending the reply as that other user is what should produce a notice for the app's user.
        val reply = post("api/interact/reply", other["token"].asString, "other-device", JsonObject().apply {
            addProperty("news_id", newsId); addProperty("comment_id", commentId)
            addProperty("content", "The city does, until 2 am.")
        })["reply"].asJsonObject

        // As NoticeActivity.launch(context, newsId, type 3) opens it from a reply push.
        val intent = Intent(RuntimeEnvironment.getApplication(), NoticeActivity::class.java)
            .putExtra("ext_news_id", newsId).putExtra("ext_open_type", 3)
        val controller = Robolectric.buildActivity(NoticeActivity::class.java, intent).setup()
        val activity = controller.get()
        // The notice screen's fragment is taken from fragment_content; the cast fails if something
        // else is there.
        val notices = activity.supportFragmentManager.findFragmentById(com.telrenia.android.localnews.jp.R.id.fragment_content) as NoticeFragment

        var page: CommentNoticeFragment? = null
        val deadline = System.currentTimeMillis() + 15_000
        // Repeats until a resumed page without arguments has items, or 15 seconds pass: idleFor
        // runs queued main-thread work, and the sleep gives background loads time to finish.
        while (System.currentTimeMillis() < deadline && page?.adapter?.items.isNullOrEmpty()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            page = notices.childFragmentManager.fragments.filterIsInstance<CommentNoticeFragment>()
                .firstOrNull { it.arguments == null && it.isResumed }
        }
        assertNotNull("the reply page is not shown", page)
        val items = page!!.adapter!!.items.filterIsInstance<NoticeModel.NoticeItem>().map { it.notice }
        // Exactly one notice is expected, and it must carry the comment's id, the reply's id and
        // the other user's id.
        assertEquals(1, items.size)
        assertEquals(commentId, items[0].commentId)
        assertEquals(reply["reply_id"].asLong, items[0].replyId)
        assertEquals(other["user"].asJsonObject["id"].asLong, items[0].fromUserId)

        // The row's menu turns the reply's reminders off: the backend's answer has no data, and the notice flips.
        val wasOn = items[0].isOpenNotify()
        page.view!!.findViewById<View>(R.id.notice_more).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if no menu dialog is showing, or more than one is.
        val menu = activity.supportFragmentManager.fragments.filterIsInstance<NoticeMoreDialog>().single()
        menu.dialog!!.findViewById<View>(R.id.linear_end).performClick()
        val until = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds until the flag differs from its starting value.
        while (System.currentTimeMillis() < until && items[0].isOpenNotify() == wasOn) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals(!wasOn, items[0].isOpenNotify())
        // The activity is paused, stopped and destroyed here, since no After step closes it.
        controller.pause().stop().destroy()
    }
}
