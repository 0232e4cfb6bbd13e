package com.telrenia.android.localnews.ui

import android.content.Intent
import app.newsdetail.NewsDetailLauncher
import com.telrenia.android.localnews.ui.me.notice.NoticeActivity
import app.notice2.NoticeOpenType as NoticeEvent
import dbnews.coroutines.NewsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainActivityProcessPushCoroutine(
    private val noticeId: Long?,
    private val intent: Intent?,
    private val code: Int?,
    private val extra: String?,
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val id = noticeId
        if (id != null) {
            val intExtra: Int = intent?.getIntExtra("intent_key_push_action", 6) ?: 6
            if (intExtra == 6) {
                NoticeActivity.launch(activity, id, NoticeEvent.NOTICE_OPEN_NOT_INTEREST)
            }
            if (intExtra == 7) {
                NoticeActivity.launch(activity, id, NoticeEvent.NOTICE_OPEN_VIDEO_NOT_INTEREST)
            }
            // The body (0), the comment button (1, 2), the paper's read row (8) and the other buttons open the news;
            // a video's opens the video tab (MainActivity.handleIntent).
            if (intExtra != 6 && intExtra != 7 && intent?.getIntExtra("intent_param_news_obj_type", 0) != 3) {
                // An FCM push names no stored row: the one the splash saved when it prefetched the news (as SaveNewsCallback reads it)
                val autoId = intent?.getLongExtra("intent_param_news", 0L)?.takeIf { it != 0L }
                    ?: withContext(Dispatchers.IO) { NewsRepository.instance.getNewsById(id)?.id } ?: 0L
                NewsDetailLauncher.openPush(activity, autoId, id, code == 12,
                    intExtra, pushType = extra, objType = intent?.getIntExtra("intent_param_news_obj_type", 0) ?: 0)
            }
        }
    }
}
