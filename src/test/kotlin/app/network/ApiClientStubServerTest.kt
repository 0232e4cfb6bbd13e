package app.network

import app.network.api.UserCenter
import app.network.api.UserServiceProvider
import app.network.api2.RetryPolicy
import android.content.ContextWrapper
import com.google.gson.Gson
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.CommonNewsIdReq
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import com.telrenia.android.localnews.network.req.InitType
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.NewsStubServer

/** The app's own ApiClient (UserServiceProvider, its interceptors and adapters) against stubs/stubserver. */
@RunWith(RobolectricTestRunner::class)
class ApiClientStubServerTest {

    companion object {
        // UserServiceProvider reads the base URL once, so every test talks to the same port.
        private var server: NewsStubServer? = null

        @org.junit.AfterClass @JvmStatic
        fun stop() { server?.stop() }
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        // Each test gets fresh storage but keeps the last test's cached user, whose city update init() would send
        // in the background, racing the restart below: start with no user, as a new process does.
        UserCenter.clearCachedUser()
        // Under the plain Application of robolectric.properties, the client's NewsApplication.INSTANCE is
        // one that wraps it (its onCreate is not run).
        if (app !is NewsApplication) {
            NewsApplication.INSTANCE = NewsApplication().also {
                ContextWrapper::class.java.getDeclaredField("mBase").apply { isAccessible = true }.set(it, app)
            }
        }
        if (server == null) {
            // The client keeps the first base URL it reads (another class's, when one ran first): serve on its port.
            server = NewsStubServer.start(System.getProperty("localnews.api.baseUrl")?.let { java.net.URI(it).port } ?: 0)
            System.setProperty("localnews.api.baseUrl", server!!.baseUrl())
        }
    }

    private fun init() = runBlocking {
        var model: AuthModel? = null
        UserServiceProvider.collect(UserServiceProvider.requestFlow { enterInit(InitType.createDef()) },
            RetryPolicy(false, null), { throw AssertionError(it) }) { model = it }
        UserCenter.applyAuthModel(model)
        model!!
    }

    private fun forYou() = runBlocking {
        UserServiceProvider.requestFlow { getForYouNewsList(ForyouNewsReq("", 0, "")) }.first()
    }

    private fun storedToken() =
        Gson().fromJson(MMKV.defaultMMKV().decodeString("key_auth_model"), AuthModel::class.java).token

    @Test
    fun initThenForYouThenCollectAndListCollections() {
        val auth = init()
        assertTrue(auth.token.isNotEmpty())
        assertEquals(auth.token, storedToken())

        val feed = forYou()
        assertEquals(0, feed.code)
        val news: News = feed.data.list!!.first()
        assertTrue(news.newsId > 0)

        val collected = runBlocking {
            UserServiceProvider.requestFlow { collectNews(CommonNewsIdReq(news.newsId, news.objType)) }.first()
        }
        assertEquals(0, collected.code)
        assertTrue(collected.data.favorCount >= 1)

        val collections = runBlocking {
            UserServiceProvider.requestFlow { getCollectionList(hashMapOf<String, Any?>("short_video" to 0)) }.first()
        }
        assertEquals(0, collections.code)
        assertEquals(news.newsId, collections.data.list!!.first().newsId)
    }

    @Test
    fun anUnknownTokenIsAnsweredByReInitAndOneRetry() {
        val oldToken = init().token
        // A fresh server on the same port knows no token: the feed is answered -8 first.
        val port = server!!.port()
        server!!.stop()
        server = NewsStubServer.start(port)

        val feed = forYou()

        assertEquals(0, feed.code)
        assertFalse(feed.data.list.isNullOrEmpty())
        assertNotEquals(oldToken, storedToken())
    }
}
