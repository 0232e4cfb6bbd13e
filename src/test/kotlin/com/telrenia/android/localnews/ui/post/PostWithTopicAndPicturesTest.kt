package com.telrenia.android.localnews.ui.post

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ui.dialog.CommunityGuidelinesDialog
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.selectpic.SelectPicActivity
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceGallery
import start.DeviceTestRunner
import start.StubBackend
import start.StubBackend.awaitMain

/**
 * Job 10: a signed-out user writes a post (the post button of a user's post), adds a topic from the topic list and
 * two photos from the device, taps Post, agrees to the community guidelines once and logs in when asked; the post,
 * with both photos uploaded, is then listed on its topic's page.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class PostWithTopicAndPicturesTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After
    fun close() = StubBackend.closeAll()

    /** Opens the screen [asker] started for a result, as the system does. */
    private fun <T : Activity> answerer(asker: Activity, type: Class<T>): Pair<android.content.Intent, T> {
        // Robolectric also lists the plain start of the post screen among them.
        val request = generateSequence { shadowOf(asker).nextStartedActivityForResult }
            .first { it.intent.component?.className == type.name }.intent.also { shadowOf(asker).nextStartedActivity }
        return request to StubBackend.open(type, request)
    }

    /** Hands [asker] the result [answerer] finished with. */
    private fun answer(asker: Activity, request: android.content.Intent, answerer: Activity) {
        assertTrue(answerer.isFinishing)
        shadowOf(asker).receiveResult(request, shadowOf(answerer).resultCode, shadowOf(answerer).resultIntent)
    }

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun aSignedOutUsersPostWithATopicAndTwoPhotosIsListedInItsTopic() {
        val app = RuntimeEnvironment.getApplication()
        // Notifications off: the login asks no FCM token (no Firebase project stands behind the app here).
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        DeviceGallery.install(2)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val text = "The riverside lanterns were lit tonight along the old canal"

        val home = StubBackend.open(FragmentActivity::class.java)
        PostActivity.start(home, 2)
        val post = StubBackend.open(PostActivity::class.java, shadowOf(home).nextStartedActivity)
        post.binding.etContent.setText(text)

        // A topic: the topic list's row answers the post screen.
        post.binding.ivMoreTag.performClick()
        val (topicRequest, topics) = answerer(post, SelectSubjectActivity::class.java)
        awaitMain("the topic list") { topics.window.decorView.withText("roadworks") != null }
        (topics.window.decorView.withText("roadworks")!!.parent as View).performClick()
        answer(post, topicRequest, topics)
        assertEquals(listOf("roadworks"), post.selectedAdapter.items.map { it.subjectName })

        // Two photos: the picker lists the device's photos after the camera cell.
        post.binding.listPic.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_pic).performClick()
        val (photoRequest, picker) = answerer(post, SelectPicActivity::class.java)
        val grid = picker.binding.listPic
        for (cell in 1..2) {   // a tap redraws the grid (the picks' numbers)
            awaitMain("photo $cell") { grid.adapter?.itemCount == 3 && grid.findViewHolderForAdapterPosition(cell) != null }
            grid.findViewHolderForAdapterPosition(cell)!!.itemView.findViewById<View>(R.id.iv_pic).performClick()
        }
        picker.binding.tvPost.performClick()
        answer(post, photoRequest, picker)
        assertEquals(2, post.picAdapter.items.size)

        // Post: the guidelines are asked once and agreed to, which posts on; a signed-out user is asked to log in.
        post.binding.tvPost.performClick()
        awaitMain("the guidelines") { post.supportFragmentManager.fragments.any { it is CommunityGuidelinesDialog } }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val guidelines = post.supportFragmentManager.fragments.filterIsInstance<CommunityGuidelinesDialog>().single()
        Thread.sleep(600)   // agreeing taps Post again, which ignores taps within 500 ms (wall clock) of the last
        guidelines.requireDialog().findViewById<View>(R.id.tv_agree).performClick()
        assertTrue(MMKV.defaultMMKV().decodeBool("is_agree_community_guidelines", false))
        val (loginRequest, login) = answerer(post, LoginActivity::class.java)
        val sheet = shadowOf(login).lastIntentSenderRequest
        sheet.send()
        val account = StubBackend.open(SignInHubActivity::class.java, shadowOf(app).nextStartedActivity)
        login.activityResultRegistry.dispatchResult(sheet.requestCode, shadowOf(account).resultCode, shadowOf(account).resultIntent)
        awaitMain("the login") { login.isFinishing }
        answer(post, loginRequest, login)
        awaitMain("the post to be sent") { post.isFinishing }

        // The topic's page lists the post with both photos.
        SubjectNewsActivity.start(home, post.selectedAdapter.items.single().subjectId, "roadworks")
        val topic = StubBackend.open(SubjectNewsActivity::class.java, shadowOf(home).nextStartedActivity)
        fun listed() = topic.supportFragmentManager.fragments.filterIsInstance<SubjectFragment>()
            .flatMap { it.adapter?.currentList.orEmpty() }.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news }
        awaitMain("the topic's posts", { listed().map { it.showTitle } }) { listed().any { it.showTitle == text } }
        assertEquals(2, listed().single { it.showTitle == text }.realPostContent!!.imgList.size)
    }
}
