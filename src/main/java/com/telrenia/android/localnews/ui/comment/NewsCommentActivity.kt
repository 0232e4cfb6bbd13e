/*
 * A comment and reply composer: it reads the target news, comment and reply author from intent
 * extras in init(), then wires an editor whose send button is enabled only while checkData(false)
 * passes. Sending first requires the community-guidelines agreement stored in PrefStore, otherwise
 * a guidelines dialog opens; the send itself runs in SubmitCommentCoroutine or, after a login
 * result, through postToUiThread. Outcomes come back through onAddReplySuccess/onCommonSuccess or
 * onCommonFailed, which switch to the main thread, close the loading dialog and finish or report.
 * The location and anonymous toggles and a one-time guide hint are persisted in PrefStore between
 * openings.
 */
package com.telrenia.android.localnews.ui.comment

import app.network.api.UserCenter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import app.news.list.BaseNotifyActivity
import app.bus.postEvent
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import app.ui.binding.ActivityNewsCommentBinding
import app.ui.dialog.AppealViewModel
import app.ui.dialog.CommunityGuidelinesDialog
import json.GsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dbnews.coroutines.NewsRepository
import app.util.Analytics
import app.dispatch.ScreenUtils
import app.ui.dispatch.ActivityTaskRunnable
import app.util.AppDispatchers as AppScope
import app.util.ColorClickableSpan
import app.storage.PrefStore
import app.util.hideKeyboard
import app.util.setThrottledClickListener
import app.util.showLoadingView
import app.util.AnonymousNameUtils
import app.comment.support.CommonFailedLambda

class NewsCommentActivity : BaseNotifyActivity<ActivityNewsCommentBinding>() {
    companion object {
        private const val PARAM_OBJ_TYPE = "EX_KEY_OBJ_TYPE"
        private const val PARAM_NEWS_ID = "EX_KEY_NEWS_ID"
        private const val PARAM_COMMENT_ID = "EX_KEY_COMMENT_ID"
        private const val PARAM_REPLY_COMMENT_ID = "EX_KEY_REPLY_ID"
        private const val PARAM_REPLY_COMMENT_NAME = "EX_KEY_REPLY_NAME"
        private const val PARAM_REPLY_COMMENT_CONTENT = "EX_KEY_REPLY_CONTENT"
        private const val PARAM_REPLY_USER_ID = "EX_KEY_REPLY_USER_ID"
        private const val PARAM_DELAY_MILLIS = "EX_KEY_DELAY_MILLIS"
    }

    /**
     * Filled asynchronously from the database by init(), so it can still be null when a send
     * finishes; every use goes through ?.let.
     */
    private var news: News? = null

    var objType = 0
    var newsId: Long = 0L
    /**
     * Defaults to -1, the same default init() passes when the comment-id extra is absent.
     */
    var commentId: Long = -1
    var replyId: Long = 0L
    private var replyUserId: Long = 0L
    var showLocation = false
    var anonymous = false
    /**
     * Above this many characters the editor shows the App_Comment_Characters message but keeps the
     * send button enabled.
     */
    private val maxLength = 1000
    var loadingDialog: AppealViewModel? = null
    /**
     * This and replyName come from the intent; an empty replyName selects the plain "add comment"
     * hint instead of the "reply to" hint.
     */
    private var replyContent: String = ""
    private var replyName: String = ""

    /**
     * Records the sent text and the send time in PrefStore, posts AddReplyEvent so other screens
     * can insert the reply, then closes this screen through onCommonSuccess.
     */
    suspend fun onAddReplySuccess(content: String, comment: ReplyComment) {
        PrefStore.putString("last_news_add_reply_content", content)
        PrefStore.putLong("last_news_add_reply_time", System.currentTimeMillis())
        postEvent(AddReplyEvent(comment))
        onCommonSuccess()
    }

    /**
     * Builds a ReplyComment from the current user, the reply target that init() read, the given
     * text and the current time.
     */
    fun createReplyComment(content: String): ReplyComment {
        val user = UserCenter.getUser()
        // A missing or malformed third-auth JSON falls back to null, so the avatar and name below
        // use the UserCenter user instead.
        val thirdAuthModel = try {
            GsonProvider.getGson().fromJson(PrefStore.getString("third_auth_key"), ThirdAuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        // The user's photo wins when non-empty, else the third-auth avatar, else "".
        val userAvatar = (user?.photo ?: "").ifEmpty { thirdAuthModel?.avatar } ?: ""
        // The third-auth name wins; without it the name is "U" plus the masked user id, or "U"
        // plus the masked empty string when no user is signed in.
        val userName = thirdAuthModel?.name ?: "U${AnonymousNameUtils.maskContent(user?.id?.toString() ?: "")}"
        val showLocationFlag = if (showLocation) 1 else 0
        // The city is sent only while the location toggle is on; otherwise it is blank and the
        // flag above is 0.
        val commentCity = if (showLocation) user?.userCityShow ?: "" else ""
        return ReplyComment(
            10000L,
            newsId,
            commentId,
            replyId,
            replyName,
            replyUserId,
            replyContent,
            content,
            1,
            userName,
            userAvatar,
            0,
            0,
            showLocationFlag,
            commentCity,
            System.currentTimeMillis(),
            0,
            user?.id ?: 0L,
        )
    }

    /**
     * Switches to Main so coroutines running on IO can call it directly.
     */
    suspend fun onCommonFailed() {
        withContext(Dispatchers.Main) {
            CommonFailedLambda(this@NewsCommentActivity)()   // the loading goes, the failure dialog shows
        }
    }

    /**
     * Trims before checking, so "   " counts as empty; with showToast false it only answers, for
     * the text watcher.
     */
    internal fun checkData(showToast: Boolean): Boolean {
        val content = binding.etComment.text?.toString()?.trim() ?: ""
        return when {
            content.isEmpty() -> {
                if (showToast) {
                    showLoadingView(R.string.App_Comment_empty)
                }
                false
            }
            // Rejects text made only of punctuation, e.g. "!!?" fails while "ok!" passes; Java's
            // \p{Punct} covers ASCII punctuation only, so full-width marks alone do pass.
            content.matches("\\p{Punct}+".toRegex()) -> {
                if (showToast) {
                    showLoadingView(R.string.App_Comment_Correct)
                }
                false
            }
            else -> {
                true
            }
        }
    }

    /**
     * Runs on Main so the dialog, toast and finish() touch views on the UI thread even when called
     * from an IO coroutine.
     */
    suspend fun onCommonSuccess() {
        withContext(Dispatchers.Main) {
            loadingDialog?.dismissDialog()
            Analytics.logEvent(
                "Comment_Sent",
                "ObjType",
                news?.let {
                    // ObjType is "3" for history-today news, "4" for short video, otherwise
                    // objType; if the news has not loaded yet, objType is used, e.g. "1" for
                    // objType 1.
                    if (it.type == NewsModel.TYPE_HISTORY_TODAY) {
                        "3"
                    } else if (it.isShortVideo()) {
                        "4"
                    } else {
                        "$objType"
                    }
                } ?: "$objType",
            )
            // The interaction event fires only when the database lookup has already returned a
            // news item.
            news?.let { news ->
                NewsEvent.onNewsEvent(news, NewsInterActiveEnum.ActionComment)
            }
            showLoadingView(R.string.App_Comment_Success)
            this@NewsCommentActivity.finish()
        }
    }

    /**
     * Reuses one dialog instance and skips showDialog while it is already showing, so repeated
     * calls never stack dialogs.
     */
    fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = AppealViewModel()
        }
        if (loadingDialog?.isShowing != true) {
            loadingDialog?.showDialog(supportFragmentManager)
        }
    }

    /**
     * Focus is requested first because showSoftInput only acts on the focused view; any failure is
     * printed and ignored.
     */
    fun showKeyboard(view: View) {
        try {
            view.requestFocus()
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                view,
                InputMethodManager.SHOW_IMPLICIT,
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun init() {
        intent?.apply {
            objType = getIntExtra(PARAM_OBJ_TYPE, 0)
            newsId = getLongExtra(PARAM_NEWS_ID, 0)
            commentId = getLongExtra(PARAM_COMMENT_ID, -1)
            replyContent = getStringExtra(PARAM_REPLY_COMMENT_CONTENT) ?: ""
            replyName = getStringExtra(PARAM_REPLY_COMMENT_NAME) ?: ""
            replyUserId = getLongExtra(PARAM_REPLY_USER_ID, 0)
            replyId = getLongExtra(PARAM_REPLY_COMMENT_ID, 0)
            getLongExtra(PARAM_DELAY_MILLIS, 200)
        }

        // The lookup runs on IO and is not awaited; the UI set-up below proceeds without the news.
        lifecycleScope.launch(Dispatchers.IO) {
            news = NewsRepository(NewsDb.getInstance(this@NewsCommentActivity)).getNewsById(newsId)
        }

        binding.apply {
            if (PrefStore.getBoolean("is_agree_community_guidelines")) {
                tvTip.visibility = View.GONE
            } else {
                tvTip.visibility = View.VISIBLE
                // Hyperlink
                val clickStr = getString(R.string.App_Comment_Guideline_Accept)
                val guideStr = getString(R.string.App_Comment_Guide)
                // The accept string is a format template into which the guide text is inserted;
                // the clickable span then covers that inserted text, e.g. a guide text of length
                // 10 found at index 6 spans 6 to 16.
                val fullStr = clickStr.format(guideStr)
                val textSS = SpannableString(fullStr)
                val blue = ContextCompat.getColor(this@NewsCommentActivity, R.color.t6)
                val guideSpan = ColorClickableSpan(blue) {
                    CommunityGuidelinesDialog().apply {
                        setOnAgreeListener(AgreeGuidelinesPostLambda(this@NewsCommentActivity.binding, this@NewsCommentActivity))
                        // Closing the guidelines dialog without agreeing brings the keyboard back
                        // after 200 ms, once the dialog is gone.
                        setOnCloseListener {
                            etComment.postDelayed({
                                this@NewsCommentActivity.showKeyboard(etComment)
                            }, 200)
                        }
                    }.show(supportFragmentManager, "")
                }
                val startIndex = fullStr.indexOf(guideStr)
                val endIndex = startIndex + guideStr.length
                textSS.setSpan(guideSpan, startIndex, endIndex, 0)
                tvTip.text = textSS
                // LinkMovementMethod is what routes taps to the ClickableSpan; the transparent
                // highlight hides the selection tint on the tapped link.
                tvTip.movementMethod = LinkMovementMethod.getInstance()
                tvTip.highlightColor =
                    ContextCompat.getColor(this@NewsCommentActivity, android.R.color.transparent)
            }

            // A tap outside the content hides the keyboard first, then finishes 200 ms later.
            clRootContent.setThrottledClickListener {
                hideKeyboard()
                it.postDelayed({ finish() }, 200)
            }
            // Making the content clickable makes it consume its own taps, so they do not reach the
            // root's finish listener.
            clContent.isClickable = true
            viewLocationClick.setThrottledClickListener {
                showLocation = !showLocation
                // Persisted so the next opening restores it in the lines near the end of init().
                PrefStore.putBoolean("last_add_comment_is_show_location", showLocation)
                updateLocationIcon()
            }
            viewAnonymousClick.setThrottledClickListener {
                anonymous = !anonymous
                PrefStore.putBoolean("last_add_comment_is_anonymous", anonymous)
                updateAnonymousIcon()
            }
            // Expands the editor to fill the screen by removing the 70–126 dp height range that
            // ivSmall sets, then swaps the two icons.
            ivBig.setThrottledClickListener {
                with(etComment) {
                    maxHeight = Int.MAX_VALUE
                    minHeight = 0
                }
                clContent.updateLayoutParams {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                etComment.updateLayoutParams {
                    height = 0
                }

                ivBig.visibility = View.GONE
                ivSmall.visibility = View.VISIBLE
            }
            // Restores the compact editor: height wraps its text between 70 and 126 dp.
            ivSmall.setThrottledClickListener {
                with(etComment) {
                    maxHeight = ScreenUtils.dpToPx(126f)
                    minHeight = ScreenUtils.dpToPx(70f)
                }
                clContent.updateLayoutParams {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                etComment.updateLayoutParams {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }

                ivBig.visibility = View.VISIBLE
                ivSmall.visibility = View.GONE
            }
            etComment.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // The button is enabled only for text that passes checkData; the length check
                    // runs on untrimmed text, so at 1001 characters the message shows on every
                    // edit while sending stays possible.
                    if (!s.isNullOrEmpty() && checkData(false)) {
                        with(tvSend) {
                            setTextColor(Color.parseColor("#ffffff"))
                            setBackgroundResource(R.drawable.bg_radius4_c5)
                            isEnabled = true
                        }
                        if (s.length > maxLength) {
                            showLoadingView(R.string.App_Comment_Characters)
                        }
                    } else {
                        with(tvSend) {
                            setBackgroundResource(R.drawable.bg_radius4_c2)
                            setTextColor(ContextCompat.getColor(context, R.color.c3))
                            isEnabled = false
                        }
                    }
                }
            })
            tvSend.setThrottledClickListener {
                // checkData(true) shows the reason when the text is empty or only punctuation.
                if (!checkData(true)) return@setThrottledClickListener
                // Without a stored agreement, this tap only opens the guidelines dialog; agreeing
                // hides the tip and runs AgreeGuidelinesLambda.
                if (!PrefStore.getBoolean(
                        "is_agree_community_guidelines",
                        false
                    )
                ) {
                    val dialog = CommunityGuidelinesDialog()
                    dialog.setOnAgreeListener {
                        tvTip.visibility = View.GONE
                        AgreeGuidelinesLambda(this@NewsCommentActivity.binding)()
                    }
                    dialog.setOnDismissCallback {
                    }
                    dialog.showDialog(this@NewsCommentActivity.supportFragmentManager)
                } else {
                    // Asks a signed-out user to log in (once a day), then sends the comment or the reply
                    lifecycleScope.launch { SubmitCommentCoroutine(this@NewsCommentActivity.binding, this@NewsCommentActivity)() }
                }
            }

            if (replyName.isEmpty()) {
                etComment.setHint(R.string.App_Comment_Add)
            } else {
                etComment.setHint(getString(R.string.App_Comment_Reply_Someone, replyName))
            }
            // The button starts disabled and grey; only the text watcher enables it.
            with(tvSend) {
                isEnabled = false
                setBackgroundResource(R.drawable.bg_radius4_c2)
                setTextColor(ContextCompat.getColor(context, R.color.c3))
            }

            // The guide hint plays only on the first opening; the flag is stored as soon as it
            // starts, so closing early still counts as shown.
            if (!PrefStore.getBoolean("has_show_add_comment_guid")) {
                vGuid.alpha = 0f
                tvGuid.alpha = 0f
                vGuid.visibility = View.VISIBLE
                tvGuid.visibility = View.VISIBLE
                // Five evenly spaced keyframes over 4000 ms: fade in during the first quarter,
                // full opacity through the middle half, fade out during the last quarter, shaped
                // by the default interpolator.
                animatorSet.playTogether(
                    ObjectAnimator.ofFloat(vGuid, View.ALPHA, 0f, 1f, 1f, 1f, 0f),
                    ObjectAnimator.ofFloat(tvGuid, View.ALPHA, 0f, 1f, 1f, 1f, 0f),
                )
                animatorSet.duration = 4000
                animatorSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Skips touching views when the activity is already going away.
                        if (!this@NewsCommentActivity.isDestroyed && !this@NewsCommentActivity.isFinishing) {
                            vGuid.visibility = View.GONE
                            tvGuid.visibility = View.GONE
                        }
                    }
                })
                animatorSet.start()
                PrefStore.putBoolean("has_show_add_comment_guid", true)
            }

            // Restores both toggles from the last send screen and redraws their icons to match.
            showLocation = PrefStore.getBoolean("last_add_comment_is_show_location", false)
            anonymous = PrefStore.getBoolean("last_add_comment_is_anonymous", false)
            updateLocationIcon()
            updateAnonymousIcon()
            // Waits until the editor is about to draw, when it is attached and laid out, so
            // showing the keyboard can take effect.
            etComment.doOnPreDraw {
                showKeyboard(etComment)
            }
        }
    }

    /**
     * Created with the activity object; init() and onDestroy() share this one set, so onDestroy
     * can stop the guide fade.
     */
    private val animatorSet = AnimatorSet()

    override fun onDestroy() {
        // Listeners are removed before cancel(), because cancel() fires onAnimationEnd, which
        // would otherwise touch views during destruction.
        animatorSet.removeAllListeners()
        if (animatorSet.isRunning) {
            animatorSet.cancel()
        }
        binding.clContent.animate()?.cancel()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            binding.etComment.windowToken,
            0,
        )
        super.onDestroy()
    }

    private fun updateAnonymousIcon() {
        if (anonymous) {
            with(binding.ivAnonymous) {
                setBackgroundResource(R.drawable.bg_radius2_c5)
                setImageResource(R.drawable.icon_line_determine)
            }
        } else {
            with(binding.ivAnonymous) {
                setBackgroundResource(R.drawable.bg_r2_stroke_c3)
                // Resource 0 clears the check mark, leaving only the outlined box.
                setImageResource(0)
            }
        }
    }

    private fun updateLocationIcon() {
        if (showLocation) {
            with(binding.ivLocation) {
                setBackgroundResource(R.drawable.bg_radius2_c5)
                setImageResource(R.drawable.icon_line_determine)
            }
        } else {
            with(binding.ivLocation) {
                setBackgroundResource(R.drawable.bg_r2_stroke_c3)
                setImageResource(0)
            }
        }
    }

    override fun createBinding(root: ViewGroup?): ActivityNewsCommentBinding =
        ActivityNewsCommentBinding.inflate(layoutInflater, root, false)

    override fun isTransparentStatusBar() = false
    override fun initData() {
    }

    override fun hasToolbar() = false

    /**
     * Registered as a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires; a cancelled login just closes the loading dialog.
     */
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // back from the login asked for before sending: the comment goes out, as the post screen's login result does
        if (it.resultCode == RESULT_OK) postToUiThread() else loadingDialog?.dismissDialog()
    }

    /** Sends the comment, or the reply to commentId, to the server. */
    fun postToUiThread() = runOnUiThread(ActivityTaskRunnable(this, 2))

    override fun onResume() {
        super.onResume()
        // Re-applied on every resume, so video items keep a black status bar after returning from
        // other screens.
        if (objType == ObjTypeEnum.Video.type) {
            window.statusBarColor = ContextCompat.getColor(this, android.R.color.black)
            setLightStatusBar(true)
        }
    }

    /**
     * Lets code off the main thread show the loading dialog through showLoadingDialog's
     * single-instance check.
     */
    private fun showLoadingOnUiThread() {
        runOnUiThread { showLoadingDialog() }
    }
}
