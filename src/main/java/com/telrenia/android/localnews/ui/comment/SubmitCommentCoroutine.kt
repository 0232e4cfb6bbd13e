/*
 * Submits the typed comment after deciding whether the user must log in first. The trimmed input
 * is validated in the caller's context, and then checkLogin runs on the main thread. It reads a
 * saved third-party auth record and the time of the last login prompt from MMKV. It then either
 * hands off to the activity's posting path or opens LoginActivity for a result. The login prompt
 * appears at most once per day when no auth record exists.
 */
package com.telrenia.android.localnews.ui.comment

import android.content.Intent
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.tencent.mmkv.MMKV
import app.ui.binding.ActivityNewsCommentBinding
import json.GsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.AnonymousNameUtils
import app.util.DateUtils
import app.ui.dispatch.isContentValid

class SubmitCommentCoroutine(
    private val binding: ActivityNewsCommentBinding,
    private val activity: NewsCommentActivity
) {
    suspend operator fun invoke() {
        val content = binding.commentInput.text?.toString().orEmpty().trim()
        if (AnonymousNameUtils.validateComment(content)) {
            withContext(Dispatchers.Main) {
                checkLogin(activity)
            }
        }
    }

    private fun checkLogin(activity: NewsCommentActivity) {
        // Stops silently when the activity reports the content as invalid.
        if (!activity.isContentValid(true)) return

        var model: ThirdAuthModel? = null
        try {
            // Any read or parse failure leaves model null, which counts as not logged in.
            model = GsonProvider.getGson().fromJson(
                try {
                    MMKV.defaultMMKV().decodeString("third_auth_key").orEmpty()
                } catch (e: Exception) {
                    e.toString()
                    ""
                },
                ThirdAuthModel::class.java
            )
        } catch (e: Exception) {
            e.toString()
        }

        val lastTime = try {
            MMKV.defaultMMKV().decodeLong("last_comment_news_do_login_time")
        } catch (e: Exception) {
            e.toString()
            0L
        }

        // Example: with no auth record and a last prompt yesterday, this is true. If the prompt
        // was already shown earlier today, the comment is posted without login.
        val shouldLogin = model == null && !DateUtils.isToday(lastTime)
        if (!shouldLogin) {
            activity.postToUiThread()
            return
        }

        val now = System.currentTimeMillis()
        try {
            // The time is saved before launching, so a second attempt today skips the prompt.
            MMKV.defaultMMKV().encode("last_comment_news_do_login_time", now)
        } catch (e: Exception) {
            e.toString()
        }

        activity.showLoadingDialog()
        activity.activityResultLauncher.launch(
            Intent(activity, LoginActivity::class.java).apply {
                putExtra("extra_key_is_get_result", true)
                putExtra("extra_key_from", LoginActivity.LoginFrom.Comment)
            }
        )
    }
}
