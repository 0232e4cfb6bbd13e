/*
 * Shows the notification screen and tells the hosted NoticeFragment what to open, based on a news
 * id and an open-type code from the launch intent. launch writes both as extras. init reads them
 * back, logs which push or the Me screen was the source, and routes the code to the fragment.
 */
package com.telrenia.android.localnews.ui.me.notice

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.news.list.BaseNotifyActivity
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.home.NoticeFragment
import app.ui.binding.NoticeBinding
import app.notice2.NoticeOpenType
import app.util.Analytics

class NoticeActivity : BaseNotifyActivity<ViewBinding>() {

    companion object {
        /**
         * Only type.code is stored, so init compares plain integers rather than NoticeOpenType
         * values.
         */
        fun launch(context: Context, newsId: Long, type: NoticeOpenType) {
            val intent = Intent(context, NoticeActivity::class.java)
            intent.putExtra("ext_news_id", newsId)
            intent.putExtra("ext_open_type", type.code)
            context.startActivity(intent)
        }
    }

    override fun hasMenu(): Boolean {
        return false
    }

    override fun initMenu() {
    }

    override fun init() {
        // A missing intent or extra gives 0, which falls to the Me branch and skips any post
        // lookup.
        val newsId = if (intent != null) {
            intent.getLongExtra("ext_news_id", 0L)
        } else {
            0L
        }
        val openType =
            if (intent != null) {
                intent.getIntExtra("ext_open_type", 0)
            } else {
                0
            }

        // The cast throws ClassCastException if createBinding returns another binding type, and
        // its result is not kept.
        binding as NoticeBinding

        //四个入口的定位
        supportFragmentManager.findFragmentById(R.id.fragment_content).let {
            // If the container holds no NoticeFragment, nothing is logged or routed.
            if (it is NoticeFragment) {
                if (openType == 1) {
                    Analytics.logSubEvent("Notification_Show", "From", "New_Push")
                    if (newsId != 0L) {
                        it.addLoadPost(newsId)
                    }
                } else if (openType == 4) {
                    Analytics.logSubEvent("Notification_Show", "From", "Video_Push")
                    if (newsId != 0L) {
                        it.addRefreshPost(newsId)
                    }
                } else if (openType == 2) {
                    Analytics.logSubEvent("Notification_Show", "From", "Post_Push")
                    // The open type itself is the page index, so a Post_Push (2) selects page 2.
                    it.addPageSelectPost(2)
                } else if (openType == 3) {
                    Analytics.logSubEvent("Notification_Show", "From", "Reply_Push")
                    it.addPageSelectPost(3)
                } else {
                    Analytics.logSubEvent("Notification_Show", "From", "Me")
                }
            }
        }
    }

    override fun createBinding(root: ViewGroup?): ViewBinding {
        // The root argument is ignored, and the view is inflated without a parent.
        return NoticeBinding.inflate(
            layoutInflater,
            null,
            false
        )
    }
}
