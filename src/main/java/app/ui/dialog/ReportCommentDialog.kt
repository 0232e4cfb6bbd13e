/*
 * Shows a dialog for reporting a comment under one of four reasons or hiding it, and logs each
 * choice to analytics. On open it loads the comment's news item on the IO dispatcher so
 * analyticsObjType can refine the object type it logs. Until that load finishes, the constructor's
 * objType is used. A reason tap sends the report through CommentReportQueries; a successful result
 * dismisses the dialog and any other result shows a hint. Hiding blocks the comment and posts
 * HiddenCommentEvent. The reported flag is set only on success or hide, and before dismiss, so
 * onDismiss skips the close event in those cases.
 */
package app.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.bus.AppViewModelHolder
import app.network.api.UserServiceProvider
import java.util.UUID
import app.resources.BaseDialogFragment
import app.ui.binding.CardSixTextBinding
import app.util.Analytics
import app.util.ColorClickableSpan
import app.util.setThrottledClickListener
import app.util.showLoadingMessage
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.HiddenCommentEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.comment.AllCommunityGuidelinesActivity
import dbnews.coroutines.NewsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * newsId, commentId and authorId are passed unchanged into both the report request and the hide
 * event; objType becomes the report's obj_type.
 */
class ReportCommentDialog(private val objType: Int,
                          internal val newsId: Long,
                          internal val commentId: Long,
                          internal val authorId: Long) : BaseDialogFragment<CardSixTextBinding>() {

    /**
     * Must be set before dismiss() is called, because onDismiss reads it to decide whether the
     * user closed the dialog without acting.
     */
    private var reported = false
    /**
     * Stays null until the coroutine in initViews assigns it, so analytics sent before then fall
     * back to objType.
     */
    private var news: News? = null

    private val loadingDialog by lazy {
        LoadingSuccessDialog()
    }

    internal val db = NewsDb.getInstance(NewsApplication.appContext())

    /**
     * Resolves the ObjType value for analytics. With a news of TYPE_HISTORY_TODAY it gives "3",
     * with a short video "4", and otherwise objType as text; for example, objType 1 gives "1".
     */
    private fun analyticsObjType(): String {
        return news?.let {
            when {
                it.type == NewsModel.TYPE_HISTORY_TODAY -> {
                    "3"
                }
                it.isShortVideo -> {
                    "4"
                }
                else -> {
                    objType.toString()
                }
            }
        } ?: objType.toString()
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (!reported) {
            Analytics.logSubEvent("Comment_Report_Close_Click", "ObjType", analyticsObjType())
        }
        super.onDismiss(dialog)
    }

    override fun createBinding() = CardSixTextBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_report_comment, null, false))

    override fun initViews() {
        // The open event is logged after the lookup, so its ObjType can already reflect the loaded
        // news.
        lifecycleScope.launch(Dispatchers.IO) {
            val repo = NewsRepository(NewsDb.getInstance(requireContext()))
            news = repo.getNewsById(newsId)
            Analytics.logSubEvent("Comment_Report", "ObjType", analyticsObjType())
        }
        binding?.run {
            val removeText = getString(R.string.App_Comment_Remove)
            val guideText = getString(R.string.App_Comment_Guide)
            val builderText = String.format(removeText, guideText)

            val spanText = SpannableString(builderText)
            spanText.run {
                // Tapping the guideline words logs a click and opens the guidelines activity from
                // the dialog's host activity.
                val colorClickableSpan = ColorClickableSpan(ContextCompat.getColor(requireContext(), R.color.t6)) {
                    Analytics.logSubEvent("Comment_Report_CommunityGuidelines_Click", "ObjType", analyticsObjType())
                    AllCommunityGuidelinesActivity.start(this@ReportCommentDialog.requireActivity(), false)
                }
                // The span covers the first occurrence of guideText in the formatted string; for
                // example, a 10-character guide starting at index 25 is styled over 25 to 35.
                val startIndex = builderText.indexOf(guideText, 0)
                setSpan(colorClickableSpan, startIndex,
                        startIndex + guideText.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
            text5.movementMethod = LinkMovementMethod.getInstance()
            text5.text = spanText
        }
    }

    override fun initListeners() {
        binding?.run {
            // Tapping the card dismisses without setting reported, so onDismiss logs
            // Comment_Report_Close_Click.
            card.setThrottledClickListener {
                dismiss()
            }

            // The reason codes are 1 for text6, 2 for text4, 3 for text1 and 4 for text3; text2
            // hides the comment instead.
            text6.setThrottledClickListener {
                Analytics.logSubEvent("Comment_Report_ViolenceCrime_Click", "ObjType", analyticsObjType())
                submitReason(1)
            }
            text4.setThrottledClickListener {
                Analytics.logSubEvent("Comment_Report_AbuseVulgarities_Click", "ObjType", analyticsObjType())
                submitReason(2)
            }
            text1.setThrottledClickListener {
                Analytics.logSubEvent("Comment_Report_HateSpeechBias_Click", "ObjType", analyticsObjType())
                submitReason(3)
            }
            text3.setThrottledClickListener {
                Analytics.logSubEvent("Comment_Report_FraudSpam_Click", "ObjType", analyticsObjType())
                submitReason(4)
            }
            text2.setThrottledClickListener {
                Analytics.logSubEvent("Comment_Report_HideThisComment_Click", "ObjType", analyticsObjType())
                // Runs in the activity's scope so the work continues after dismiss() tears down
                // the dialog.
                requireActivity().lifecycleScope.launch {
                    hideComment()
                    reported = true
                    dismiss()
                }
            }
        }
    }

    /**
     * Launches in the activity's scope for the same reason as the hide handler.
     */
    private fun submitReason(businessObjectId: Int) {
        requireActivity().lifecycleScope.launch {
            this@ReportCommentDialog.reportComment(businessObjectId)
        }
    }

    private suspend fun ReportCommentDialog.reportComment(businessObjectId: Int) {
        try {
            val result = with(db) {
                newsCommentQueries.reportComment(requireContext(), authorId, commentId, newsId, businessObjectId, objType)
            }
            // On bizSuccess the dialog closes silently; otherwise the server or fallback hint is
            // shown and the dialog stays open for another choice.
            result.takeIf { it.bizSuccess }?.run {
                reported = true
                dismiss()
            } ?: run {
                result.resultHint.showLoadingMessage()
            }
        } catch (e: Exception) {
            getString(R.string.App_Common_Action_Fail).showLoadingMessage()
        }
    }

    private suspend fun ReportCommentDialog.hideComment() {
        // addBlocklist runs on the IO dispatcher; the event is posted only after it returns.
        withContext(Dispatchers.IO) {
            db.newsCommentQueries.addBlocklist(requireContext(), authorId, commentId, newsId)
        }
        // Listeners use the three ids carried by the event to remove the comment from the lists on
        // screen.
        AppViewModelHolder.getEventViewModel()?.post(false, HiddenCommentEvent::class.java.name, HiddenCommentEvent(newsId, commentId, authorId))
    }
}

/**
 * Wraps isShortVideo() as a property so analyticsObjType can test it inside its when branches.
 */
private val News.isShortVideo: Boolean get() = isShortVideo()

/** The comment report and hide calls the dialog makes on its database's name. */
internal val NewsDb.newsCommentQueries get() = CommentReportQueries

/** The server's answer to a comment report: done, or the hint to show. */
internal class CommentReportResult(val bizSuccess: Boolean, val resultHint: String)

/**
 * Turns a report into one request and maps the outcome to a CommentReportResult. A success carries
 * App_Report_Submit_Success, and a failure carries either a server message or
 * App_Report_Submit_Fail.
 */
internal object CommentReportQueries {
    /** Reports the comment for reason (1 violence, 2 abuse, 3 hate, 4 fraud) (POST /api/interact/report). */
    suspend fun reportComment(context: Context, authorId: Long, commentId: Long, newsId: Long, reason: Int, objType: Int): CommentReportResult {
        // All values are sent as strings, and client_id is a new random UUID on every call.
        val report = hashMapOf(
            "obj_type" to objType.toString(),
            "news_id" to newsId.toString(),
            "comment_id" to commentId.toString(),
            "reply_id" to authorId.toString(),
            "client_id" to UUID.randomUUID().toString(),
            "reason" to reason.toString()
        )
        val result = UserServiceProvider.request { reportInteraction(report) }
        val response = result.value
        // A transport exception or a missing body counts as failure and gives the fixed failure
        // hint.
        if (result.exception != null || response == null) {
            return CommentReportResult(false, context.getString(R.string.App_Report_Submit_Fail))
        }
        // Only code 0 counts as success; any other code shows the server's message, or the fixed
        // failure text when that message is null.
        return if (response.code == 0) {
            CommentReportResult(true, context.getString(R.string.App_Report_Submit_Success))
        } else {
            CommentReportResult(false, response.message ?: context.getString(R.string.App_Report_Submit_Fail))
        }
    }

    /** Hides the comment for this reader only: there is no server call; HiddenCommentEvent takes it out of the open lists. */
    fun addBlocklist(context: Context, authorId: Long, commentId: Long, newsId: Long) {}
}
