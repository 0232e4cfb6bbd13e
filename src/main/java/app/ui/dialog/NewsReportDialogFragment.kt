/*
 * A bottom-sheet style menu for one news item. It offers not-interested, fake-news, block, report,
 * custom-report and tag actions, and each of them dismisses the menu when tapped. A caller sets
 * `news`, and optionally `reportCallback` and `tagBeans`, then calls `showReportDialog`. That call
 * stores the fragment manager and the `from` source before showing the dialog. `initViews` and
 * `initListeners` run after the views are created and read those fields, so they shape which rows
 * appear and which analytics names are logged.
 */
package app.ui.dialog

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.resources.BaseDialogFragment
import app.city.TagItem
import app.ui.binding.DialogNewsReportBinding
import app.util.Analytics
import app.util.AppDispatchers
import app.util.BlockUserHelper
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import com.telrenia.android.localnews.widget.LikeShareView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.functions.Function3

/**
 * The binding type comes from `createBinding`. `BaseDialogFragment` calls `initViews` and
 * `initListeners` on it, and every view access goes through the nullable `binding`.
 */
class NewsReportDialogFragment :
    BaseDialogFragment<DialogNewsReportBinding>() {
    /**
     * When this is non-null, the block and report rows hand off to it instead of
     * `BlockUserHelper`. It is invoked with code 1 for block and 2 for report, plus the host
     * activity and the news item.
     */
    var reportCallback: ((Int, FragmentActivity, News) -> Unit)? = null
    var news: News? = null
    /**
     * This is only set by `showReportDialog`. If it is still null, the custom-report and tag rows
     * open nothing but still dismiss (custom report) or do nothing (tag).
     */
    private var fragmentManager: FragmentManager? = null
    /**
     * Stays empty until `showReportDialog` sets it. With the empty value, no branch of the `when
     * (from)` at the end of `initListeners` matches, so the tag row and fake-news texts keep their
     * layout defaults.
     */
    private var from: String = ""
    /**
     * Created once with this fragment and reused for every custom-report tap.
     */
    val customReportDialog = CustomReportDialogFragment()
    /**
     * Created lazily on the first tag tap, then kept for later taps.
     */
    var tagDialog: TagSelectFragment? = null
    var tagBeans: ArrayList<TagItem> = ArrayList()

    override fun createBinding(): DialogNewsReportBinding {
        return DialogNewsReportBinding.inflate(LayoutInflater.from(context))
    }

    override fun initViews() {
        // Discuss items never show the fake-news row; `from == "me"` hides it again later.
        news?.let {
            if (it.isNewsDiscuss()) {
                binding?.actionFakeNews?.visibility = View.GONE
            }
        }
    }

    override fun initListeners() {
        binding?.apply {
            news?.let { news ->
                if ((news.objType != ObjTypeEnum.New.type && news.objType != ObjTypeEnum.Video.type) || news.mediaId != 0) {
                    vLine2.visibility = View.VISIBLE
                    vLine3.visibility = View.VISIBLE
                    actionBlock.visibility = View.VISIBLE
                    actionReport.visibility = View.VISIBLE
                } else {
                    vLine2.visibility = View.GONE
                    vLine3.visibility = View.GONE
                    actionBlock.visibility = View.GONE
                    actionReport.visibility = View.GONE
                }
                if (news.objType == ObjTypeEnum.Post.type || news.objType == ObjTypeEnum.Discuss.type) {
                    icReport.setImageResource(R.drawable.false_me)
                } else {
                    icReport.setImageResource(R.drawable.false_news)
                }
                reportTitle.text = getString(R.string.App_ReportUser, news.showMediaName)
                // The block row acts as a toggle: its text and icon reflect the current blocked
                // state read here, and the same tap handler later logs either Block or UnBlock.
                if (BlockUserHelper.isNewsBlocked(news)) {
                    blockTitle.text =
                        getString(R.string.App_UnblockUser_User, news.showMediaName)
                    icBlock.setImageResource(R.drawable.block_user_cancel)
                } else {
                    blockTitle.text = getString(R.string.App_BlockUser_User, news.showMediaName)
                    icBlock.setImageResource(R.drawable.block_user)
                }
            }
            // Runs after the visibility block above, so for `"me"` it overrides `vLine2` even when
            // that block made it visible.
            if (from == "me") {
                this.actionNoInterested.visibility = View.GONE
                this.vLine1.visibility = View.GONE
                this.actionFakeNews.visibility = View.GONE
                this.vLine2.visibility = View.GONE
            }
            this.actionNoInterested.setThrottledClickListener {
                news?.let {
                    // The event is recorded first, then the item is marked not interested through
                    // `LikeShareView`. If `news` is null, nothing is sent but the dialog still
                    // closes.
                    NewsEvent.onNewsEvent(it, NewsInterActiveEnum.ActionNotInterested)
                    when (it.objType) {
                        ObjTypeEnum.Video.type -> {
                            Analytics.logEvent("Sum_NoneInterested_NoneInterested_Click", "From", from)
                        }
                        ObjTypeEnum.New.type -> {
                            Analytics.logEvent("Sum_NoneInterested_NoneInterested_Click", "From", from)
                        }
                        ObjTypeEnum.Post.type -> {

                        }
                        ObjTypeEnum.Discuss.type -> {
                            // Discuss items log the fixed source "Election_Post" instead of
                            // `from`.
                            Analytics.logEvent("Sum_NoneInterested_NoneInterested_Click", "From", "Election_Post")
                        }
                    }
                    LikeShareView.makeNewsNoInterested(it)
                }
                dismissDialog()
            }

            actionFakeNews.setThrottledClickListener {
                // Report fake news or short video
                NewsEvent.onNewsEvent(news, NewsInterActiveEnum.ActionReport)
                news?.let {
                    if (it.objType == ObjTypeEnum.Video.type) {
                        Analytics.logEvent("Sum_NoneInterested_FailNews_Click", "From", from)
                    } else {
                        Analytics.logEvent("Sum_NoneInterested_FailNews_Click", "From", from)
                    }
                    LikeShareView.reportFakeNews(it)
                }
                dismissDialog()
            }
            actionBlock.setThrottledClickListener {
                news?.let {
                    // Analytics are logged only on the default path. With a callback set, the
                    // caller owns the whole block flow.
                    if (reportCallback == null) {
                        if (BlockUserHelper.isNewsBlocked(it)) {
                            if (from == "Video") {
                                Analytics.logEvent("Video_Menu_UnBlock_Click")
                            } else {
                                Analytics.logEvent("NewsList_Menu_UnBlock_Click")
                            }
                        } else {
                            if (from == "Video") {
                                Analytics.logEvent("Video_Menu_Block_Click")
                            } else {
                                Analytics.logEvent("NewsList_Menu_Block_Click", "From", from)
                            }
                        }

                        // Uses the activity's fragment manager and lifecycle scope, not this
                        // dialog's, so the follow-up work can outlive this dialog. Any `from`
                        // other than "Video" is reported as "NewsList".
                        BlockUserHelper.blockNewsChange(
                            requireActivity().supportFragmentManager,
                            requireActivity().lifecycleScope,
                            it,
                            eventFrom = if (from == "Video") "Video" else "NewsList"
                        )
                    } else {
                        reportCallback?.invoke(1, requireActivity(), it)
                    }

                }

                dismissDialog()
            }
            actionReport.setThrottledClickListener {
                news?.let {
                    if (reportCallback == null) {
                        if (from == "Video") {
                            Analytics.logEvent("Video_Menu_Report_Click")
                        } else {
                            Analytics.logEvent("NewsList_Menu_Report_Click", "From", from)
                        }
                        // This follows the same scope and source mapping as the block action, but
                        // opens the report flow through `showBlockNewsDialog`.
                        BlockUserHelper.showBlockNewsDialog(
                            requireActivity().supportFragmentManager,
                            requireActivity().lifecycleScope,
                            it,
                            fromEvent = if (from == "Video") "Video" else "NewsList"
                        )
                    } else {
                        reportCallback?.invoke(2, requireActivity(), it)
                    }

                }

                dismissDialog()
            }
            actionCustomReport.setThrottledClickListener {
                // `fromStr` is the source handed to the custom report dialog. It defaults to
                // `from`, and only Discuss items replace it with "Election_Post".
                var fromStr = from
                news?.let {
                    when (it.objType) {
                        ObjTypeEnum.Video.type -> {
                            Analytics.logEvent(
                                "Sum_NoneInterested_Others_Click",
                                "From",
                                from
                            )
                        }
                        ObjTypeEnum.New.type -> {
                            Analytics.logEvent(
                                "Sum_NoneInterested_Others_Click",
                                "From",
                                from
                            )
                        }
                        ObjTypeEnum.Post.type -> {

                        }
                        ObjTypeEnum.Discuss.type -> {
                            Analytics.logEvent(
                                "Sum_NoneInterested_Others_Click",
                                "From",
                                "Election_Post"
                            )
                            fromStr = "Election_Post"
                        }
                    }
                    if (fromStr.isNullOrBlank()) {
                        fromStr = from
                    }
                }
                // The news id falls back to 0L when `news` is null.
                fragmentManager?.let { m ->
                    customReportDialog.showWithSource(m, fromStr, news?.newsId ?: 0L)
                }

                dismissDialog()
            }

            actionTag.setThrottledClickListener {

                // The dialog instance is kept in the field, so repeated taps reuse one
                // `TagSelectFragment` and pass it the current `tagBeans`.
                if (tagDialog == null) {
                    tagDialog = TagSelectFragment()
                }
                fragmentManager?.let { m ->
                    tagDialog?.let { dialog ->
                        Analytics.logEvent("NewsList_Function_Tag_Click")
                        dialog.showTags(tagBeans, m)
                        // Dismissal happens only when both the fragment manager and the tag dialog
                        // exist; otherwise the menu stays open.
                        dismissDialog()
                    }
                }
            }

            // Taps that no child row consumes reach the root and close the menu.
            root.setThrottledClickListener {
                dismissDialog()
            }
        }
        // This chooses the texts for the fake-news row and whether the tag row exists. "menu" and
        // "Video" hide the tag row, while "NewsList" keeps it and loads tags in the background.
        // "Video" uses the shorts wording, and the other two use the news wording.
        when (from) {
            "menu" -> {
                binding?.apply {
                    tagLine.visibility = View.GONE
                    actionTag.visibility = View.GONE

                    fakeTitle.text = getString(R.string.App_Fake_News)
                    fakeDesc.text = getString(R.string.App_Fake_News_Desc)
                }
            }
            "NewsList" -> {
                binding?.apply {
                    fakeTitle.text = getString(R.string.App_Fake_News)
                    fakeDesc.text = getString(R.string.App_Fake_News_Desc)
                }
                // Tags are fetched on the IO dispatcher because `getTagBeans` runs there.
                // `lifecycleScope` cancels this work if the fragment is destroyed first.
                lifecycleScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
                    val news = news ?: return@launch
                    val tagList = news.getTagBeans()
                    binding?.let {
                        // The UI update is switched to the main thread. It receives the tag list,
                        // this fragment and the binding captured above.
                        withContext(
                            Dispatchers.Main,
                            TagVisibilityUpdate(tagList, this@NewsReportDialogFragment, it)
                        )
                    }
                }
            }
            "Video" -> {
                binding?.apply {
                    tagLine.visibility = View.GONE
                    actionTag.visibility = View.GONE

                    fakeTitle.text = getString(R.string.App_FakeShrots)
                    fakeDesc.text = getString(R.string.App_FakeShrots_Tips)
                }
            }
        }
    }

    fun showReportDialog(
        fragmentManager: FragmentManager,
        from: String
    ) {
        // Launched on its own IO scope before any field below is set.
        CoroutineScope(Dispatchers.IO + AppDispatchers.errorHandler).launch(block = ShowReportDialogCoroutine())
        // These must be assigned before `showDefault`, because `initListeners` reads `from` and
        // the tag and custom-report actions read `fragmentManager` once the views exist.
        this.fragmentManager = fragmentManager
        this.from = from
        // Uses the same source rule as the row handlers: Video and New log `from`, Discuss logs
        // "Election_Post", and Post logs nothing.
        news?.let {
            if (it.objType == ObjTypeEnum.Video.type) {
                Analytics.logEvent("Sum_NoneInterested_Dialog_Show", "From", from)
            } else if (it.objType == ObjTypeEnum.New.type) {
                Analytics.logEvent("Sum_NoneInterested_Dialog_Show", "From", from)
            } else if (it.objType == ObjTypeEnum.Post.type) {

            } else if (it.objType == ObjTypeEnum.Discuss.type) {
                Analytics.logEvent(
                    "Sum_NoneInterested_Dialog_Show",
                    "From",
                    "Election_Post"
                )
            }
        }
        showDefault(fragmentManager)

    }
}
