/*
 * Posts a comment for the activity's news item, but skips the request when the same news id and
 * text were accepted less than five minutes ago. Otherwise it sends a string map through
 * UserServiceProvider.request and branches on the reply: failure goes to onCommonFailed, a ban
 * status opens BannedTipDialog, and acceptance stores the dedupe key and time in MMKV, posts an
 * AddCommentEvent and calls onCommonSuccess.
 */
package app.comment.support

import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import com.telrenia.android.localnews.ui.dialog.BannedTipDialog
import com.tencent.mmkv.MMKV
import app.bus.AppViewModelHolder
import app.bus.EventViewModel
import app.network.api.UserServiceProvider
import app.network.api.UserCenter
import app.network.api2.ApiCallHelper
import app.util.AnonymousNameUtils
import app.util.showLoadingView
import json.GsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.TimeUnit

internal suspend fun NewsCommentActivity.addComment(content: String) {
    // The same text on the same news within five minutes counts as already posted
    val commentKey = "$newsId,$content"
    // A failed read falls back to an empty string, which never equals commentKey because that key
    // always contains a comma.
    val lastContent = try {
        MMKV.defaultMMKV().decodeString("last_news_add_comment_content") ?: ""
    } catch (e: Exception) {
        e.toString()
        ""
    }
    // A missing or unreadable time gives 0, so the elapsed time is far past the window.
    val lastTime = try {
        MMKV.defaultMMKV().decodeLong("last_news_add_comment_time")
    } catch (e: Exception) {
        e.toString()
        0L
    }
    // Example: key "42,hello" saved at T; posting "hello" on news 42 at T+4 min gives 240000 ms ≤
    // 300000 ms, so the activity reports success and finishes; at T+6 min the request is sent.
    if (System.currentTimeMillis() - lastTime <= TimeUnit.MINUTES.toMillis(5) && commentKey == lastContent) {
        withContext(Dispatchers.Main) {
            showLoadingView(R.string.App_Comment_Success)
            loadingDialog?.dismissDialog()
            finish()
        }
        return
    }
    val map = HashMap<String, String>()
    map["obj_type"] = objType.toString()
    map["news_id"] = newsId.toString()
    map["content"] = content
    if (showLocation) {
        map["show_location"] = "1"
        val user = UserCenter.getUser()
        // With showLocation on and no logged-in user, show_location=1 is sent without lat or lon.
        user?.let {
            map["lat"] = it.lat
            map["lon"] = it.lon
        }
    } else {
        map["show_location"] = "0"
    }
    if (anonymous) {
        map["is_anonymous"] = "1"
    } else {
        map["is_anonymous"] = "0"
    }
    // Each call gets a new UUID, so retries carry different client_id values.
    map["client_id"] = UUID.randomUUID().toString()
    val res = UserServiceProvider.request {
        addComment(map)
    }

    val body = res.value
    // A thrown exception and an empty body are both failures before any code is checked.
    if (res.exception != null || body == null) {
        onCommonFailed()
        return
    }

    if (body.code == 0 && body.data != null) {
        // Only a result of 0 takes the accepted path, and only that path writes the dedupe keys,
        // so a banned or failed post never blocks a retry.
        if (app.notice.BanStatus.of(body.data.blackType, body.data.blackEndTime) == 0) {
            try {
                MMKV.defaultMMKV().encode("last_news_add_comment_content", commentKey)
            } catch (e: Exception) {
                e.toString()
            }
            try {
                MMKV.defaultMMKV()
                    .encode("last_news_add_comment_time", System.currentTimeMillis())
            } catch (e: Exception) {
                e.toString()
            }
            // Local stand-in when the server returns no comment
            val comment = body.data.comment ?: run {
                val user = UserCenter.getUser()
                // A failed read or parse leaves thirdAuthModel null, so the avatar becomes empty
                // and the name becomes "U" plus the masked user id.
                val thirdAuthModel: ThirdAuthModel? = try {
                    val json = try {
                        MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }
                    GsonProvider.getGson().fromJson(json, ThirdAuthModel::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                // The avatar prefers a non-empty user photo, and the city text is filled only when
                // showLocation is on.
                Comment(
                    10000L,
                    newsId,
                    content,
                    System.currentTimeMillis(),
                    user?.photo.takeIf { !it.isNullOrEmpty() }
                        ?: thirdAuthModel?.avatar.orEmpty(),
                    user?.accountType ?: 0,
                    1,
                    thirdAuthModel?.name
                        ?: "U${AnonymousNameUtils.maskContent(user?.id?.toString().orEmpty())}",
                    0,
                    0,
                    if (showLocation) 1 else 0,
                    if (showLocation) user?.userCityShow.orEmpty() else "",
                    mutableListOf(),
                    0,
                    0,
                    user?.id ?: 0L
                )
            }
            val event = AddCommentEvent(comment)
            // The cast is nullable; with no event view model the event is dropped but
            // onCommonSuccess still runs.
            val eventViewModel = AppViewModelHolder.eventViewModel as EventViewModel?
            eventViewModel?.post(false, AddCommentEvent::class.java.name, event)
            onCommonSuccess()
        } else {
            withContext(Dispatchers.Main) {
                loadingDialog?.dismissDialog()
                BannedTipDialog().apply {
                    this.fromEvent = "Comment_Pop"
                    this.banType = body.data.blackType
                    this.banTime = body.data.blackEndTime

                }.showDialog(supportFragmentManager)
            }
        }
    } else {
        // A nonzero code or missing data is handled like a transport failure.
        onCommonFailed()
    }
}
