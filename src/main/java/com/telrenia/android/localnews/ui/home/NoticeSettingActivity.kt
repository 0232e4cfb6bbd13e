/*
 * Shows five push notification switches (likes, replies, refers, comment notices and content
 * likes) and sends the configuration when the screen pauses. init sets each switch from the
 * current user's stored flags, where 1 means on, and initData attaches a listener to each switch.
 * Setting isChecked while a change listener is attached would fire that listener. The switch
 * listeners are handed this activity, and onPause uploads the configuration through the view model
 * only if settingsChanged is true, then clears the flag.
 */
package com.telrenia.android.localnews.ui.home

import app.network.api.UserCenter
import app.news.list.BaseNotifyActivity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.jp.R
import app.ui.binding.ActivityNoticeSettingBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.home.jobs.CommentNoticeListener
import app.home.jobs.LikeNoticeSwitchListener
import app.home.jobs.NoticeSwitchListener
import app.home.jobs.NoticeViewModel
import app.home.jobs.updateNoticeConf
import app.home.jobs.ReferNoticeListener
import app.home.jobs.NoticeSwitchListener2 as ReplyNoticeSwitchListener
import app.util.AppDispatchers.errorHandler as coroutineErrorHandler

class NoticeSettingActivity : BaseNotifyActivity<ViewBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, NoticeSettingActivity::class.java))
        }
    }

    /**
     * onPause reads this flag and resets it. The flag is public, and each switch listener receives
     * this activity.
     */
    var settingsChanged = false
    /**
     * This is a plain instance owned by the activity. Its viewModelScope runs the upload started
     * in onPause.
     */
    val viewModel = NoticeViewModel()

    override fun init() {
        setToolbarTitle(getString(R.string.App_Comment_Push_Settings))
        // The settings screen shows no right-hand toolbar menu.
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        (binding as ActivityNoticeSettingBinding).apply {
            // If there is no user, every switch keeps its layout default. Any stored value other
            // than 1 shows as off.
            UserCenter.getUser()?.run {
                menuPushLike.switch.isChecked = likeNotice == 1
                menuPushReply.switch.isChecked = replyNotice == 1
                menuPushRefer.switch.isChecked = referNotice == 1
                menuPushCommentNotice.switch.isChecked = commentNotice == 1
                menuPushLikeContentNotice.switch.isChecked = likeContentNotice == 1
            }
        }
    }

    override fun initData() {
        (binding as ActivityNoticeSettingBinding).apply {
            menuPushLike.switch.setOnCheckedChangeListener(LikeNoticeSwitchListener(this@NoticeSettingActivity))
            menuPushReply.switch.setOnCheckedChangeListener(ReplyNoticeSwitchListener(this@NoticeSettingActivity))
            menuPushRefer.switch.setOnCheckedChangeListener(ReferNoticeListener(this@NoticeSettingActivity))
            menuPushCommentNotice.switch.setOnCheckedChangeListener(CommentNoticeListener(this@NoticeSettingActivity))
            menuPushLikeContentNotice.switch.setOnCheckedChangeListener(NoticeSwitchListener(this@NoticeSettingActivity))
        }
    }

    override fun onPause() {
        super.onPause()
        if (settingsChanged) {
            // The upload runs on the IO dispatcher with the shared error handler. The flag is
            // cleared at once rather than after success, so a failed upload is sent again only
            // after another change.
            viewModel.viewModelScope.launch(Dispatchers.IO + coroutineErrorHandler) {
                viewModel.updateNoticeConf()
            }
            settingsChanged = false
        }
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        // The layout is inflated against the parent for its layout params but not attached, so
        // attaching is left to the caller.
        return ActivityNoticeSettingBinding.inflate(layoutInflater, parent, false)
    }
}
