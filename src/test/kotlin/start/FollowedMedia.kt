package start

import app.network.api.UserServiceProvider
import app.news.task.MediaFollowRefreshTask
import com.telrenia.android.localnews.network.req.FollowMediaReq
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The user's media follows on the stand-in backend, made through the app's own requests, and the app's sync that stores them. */
object FollowedMedia {
    fun follow(ids: IntRange, on: Boolean) = runBlocking {
        ids.forEach { id ->
            UserServiceProvider.requestFlow { if (on) followMedia(FollowMediaReq(id)) else unfollowMedia(FollowMediaReq(id)) }.first()
        }
    }

    /** The app's follow sync (as after the preferences are saved), which stores the followed media; fails after 20 s. */
    fun sync() {
        val synced = CountDownLatch(1)
        MediaFollowRefreshTask.run(object : MediaFollowRefreshTask.MediaFollowCallback {
            override fun onFinished() = synced.countDown()
        })
        check(synced.await(20, TimeUnit.SECONDS)) { "the follow sync did not finish" }
    }
}
