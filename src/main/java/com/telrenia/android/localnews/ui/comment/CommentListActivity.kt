/*
 * Hosts a CommentListFragment for one news item, built from intent extras that the Launcher
 * helpers write. init reads the id, object type, keyboard flag and detail flag, closes at once
 * when no id was passed, and otherwise adds the fragment. Back navigation then either opens the
 * news detail screen or returns a result to the caller.
 */
package com.telrenia.android.localnews.ui.comment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.news.list.BaseNotifyActivity
import app.ui.binding.FramePairBinding
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.NewsModel
import app.newsdetail.NewsDetailLauncher

class CommentListActivity : BaseNotifyActivity<FramePairBinding>() {

    /**
     * -1 marks a missing id, and init finishes the activity in that case.
     */
    private var newsId: Long = -1L

    /**
     * When true, back opens the news detail page instead of returning a result.
     */
    private var openDetail: Boolean = false
    private var showSoftKeyboard = false
    private var newsObjType = 0

    /**
     * Built on first access from newsObjType, newsId and showSoftKeyboard, so it must not be
     * touched before init has read the extras; the transaction in init is the first access.
     */
    private val commentFragment: CommentListFragment by lazy {
        CommentListFragment.newInstance(
            newsObjType,
            newsId,
            showSoftKeyboard
        )
    }

    companion object Launcher {
        /**
         * openDetail defaults to true here, and the keyboard stays closed through createIntent's
         * default.
         */
        fun start(context: Context, objType: Int, newsId: Long, openDetail: Boolean = true) {
            context.startActivity(
                createIntent(
                    context, objType, newsId,
                    openDetail = openDetail
                )
            )
        }

        fun createIntent(
            context: Context, objType: Int, newsId: Long,
            showSoftKeyboard: Boolean = false, openDetail: Boolean
        ): Intent {
            val intent = Intent(context, CommentListActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            // These keys must match the ones init reads back.
            intent.putExtra("extra_key_news_id", newsId)
            intent.putExtra("extra_key_news_obj_type", objType)
            intent.putExtra("extra_key_show_soft_keyboard", showSoftKeyboard)
            intent.putExtra("extra_key_open_detail", openDetail)

            return intent
        }

        /** The like/share bar's name for createIntent; openInput opens the keyboard. */
        fun newIntent(context: Context, objType: Int, newsId: Long, openInput: Boolean, openDetail: Boolean): Intent =
            createIntent(context, objType, newsId, showSoftKeyboard = openInput, openDetail = openDetail)
    }

    override fun createBinding(container: ViewGroup?): FramePairBinding {
        return FramePairBinding.inflate(layoutInflater, container, false)
    }

    override fun initViews() {

    }

    override fun init() {
        newsId = intent.getLongExtra("extra_key_news_id", -1L)
        newsObjType = intent.getIntExtra("extra_key_news_obj_type", 0)
        openDetail = intent.getBooleanExtra("extra_key_open_detail", false)
        showSoftKeyboard = intent.getBooleanExtra("extra_key_show_soft_keyboard", false)
        if (newsId == -1L) {
            finish()
            return
        }

        setToolbarTitle(getString(R.string.App_Comment))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        supportFragmentManager.beginTransaction()
            .add(com.telrenia.android.localnews.jp.R.id.cl, commentFragment)
            .commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        if (openDetail) {
            // If the fragment has no news, the detail screen is skipped, but the activity still
            // finishes without setting a result.
            commentFragment.news?.let {
                NewsDetailLauncher.startDetail(
                    this, it.id, it.newsId, null, null, upEventFrom = "FromComment", 0, reportReadEvent = true, -1, null,
                    forceToType = NewsModel.TYPE_FORYOU
                )
            }
            finish()
        } else {
            // Tells the caller whether the fragment's empty view was showing and which news id was
            // viewed; a null empty view counts as not empty.
            val data = Intent()
            if (commentFragment.emptyView?.isVisible == true) {
                data.putExtra("result_key_is_empty", true)
            } else {
                data.putExtra("result_key_is_empty", false)
            }
            data.putExtra("result_key_news_id", newsId)
            setResult(Activity.RESULT_OK, data)
            super.onBackPressed()
        }
    }
}
