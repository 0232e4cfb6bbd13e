/*
 * Seeds MMKV with the guidelines flag, a recent login-prompt time and a saved draft, opens the
 * post screen on that draft, and checks two outcomes of Post. A text-only draft is sent: the
 * screen finishes, the draft key is removed, and the backend's UGC search for a word of the text
 * finds it. A draft with an unreadable content URI is not sent: the view model's result is false,
 * the screen stays open and the draft stays stored. openDraft writes every key before the activity
 * is built, since the text shown right after setup comes from them.
 */
package com.telrenia.android.localnews.ui.post

import androidx.fragment.app.FragmentActivity
import app.network.api.UserServiceProvider
import city.location.CityLocator
import com.telrenia.android.localnews.NewsApplication
import com.tencent.mmkv.MMKV
import election.ElectionFaction
import json.GsonProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend

/** Job 10: the post screen restores the draft, posts it to the backend's /api/ugc/postContent, then drops the draft and closes. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class PostContentTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    /** Opens the post screen on a saved draft of [text] and [pictures], the guidelines agreed to. */
    private fun openDraft(text: String, pictures: List<String>): PostActivity {
        val mmkv = MMKV.defaultMMKV()
        mmkv.encode("is_agree_community_guidelines", true)
        // Asked to log in earlier today: Post sends at once.
        mmkv.encode("last_comment_news_do_login_time", System.currentTimeMillis())
        // The draft is Gson JSON of PostActivity.DraftData under key_post_cache_nor_post, the key
        // both tests later check, with CityLocator's current city and ElectionFaction.NULL.
        mmkv.encode("key_post_cache_nor_post", GsonProvider.getGson().toJson(
            PostActivity.DraftData(text, pictures, emptyList(), CityLocator.getCurrentCity(), ElectionFaction.NULL)))

        // A plain host starts the post screen with 0, and the intent it recorded opens
        // PostActivity, so the extras are the ones start builds.
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PostActivity.start(home, 0)
        return Robolectric.buildActivity(PostActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    @Test
    fun theDraftIsPostedAndTheDraftCacheClears() {
        val text = "The riverside path reopens this weekend after the spring repairs, the volunteers say"
        val post = openDraft(text, emptyList())
        assertEquals(text, post.binding.etContent.text.toString())

        post.binding.tvPost.performClick()
        StubBackend.awaitMain("the post to be sent") { post.isFinishing }

        // A null read means the draft key was removed once the post went through.
        assertNull(MMKV.defaultMMKV().decodeString("key_post_cache_nor_post"))
        val found = runBlocking {
            UserServiceProvider.requestFlow { searchUgcContent(hashMapOf<String, Any?>("keyword" to "riverside")) }.first()
        }
        // Searching the backend for "riverside" must return the posted text, which shows it
        // reached the server and not just the screen.
        assertTrue(text in found.data.list!!.map { it.content })
    }

    @Test
    fun aPostWhosePictureCannotBeReadIsNotSentAndKeepsItsDraft() {
        // A picture whose type the device can't tell (the app that shared it is gone).
        val post = openDraft("The market square fountain runs again", listOf("content://com.example.gone/pictures/7"))
        // The adapter holds the one picture before Post, so the failure below happens with a
        // picture attached.
        assertEquals(1, post.picAdapter.currentUris().size)

        post.binding.tvPost.performClick()
        StubBackend.awaitMain("the post's outcome") { post.viewModel.ugcDetailLiveData.value != null }
        // A false first value, the still-open screen and the kept draft together show that nothing
        // was sent or cleared.
        assertFalse(post.viewModel.ugcDetailLiveData.value!!.first)
        assertFalse(post.isFinishing)
        assertNotNull(MMKV.defaultMMKV().decodeString("key_post_cache_nor_post"))
    }
}
