package app.home.jobs

import app.network.api.UserServiceProvider
import app.network.api2.CancellationPredicate
import app.network.api2.RetryPolicy
import com.telrenia.android.localnews.model.NoticeModel
import com.telrenia.android.localnews.network.req.NoticeReq
import com.tencent.mmkv.MMKV
import java.util.concurrent.CancellationException

suspend fun NoticeViewModel.fetchNotices(noticeType: Int) {
    if (offset == 0L) {
        var lastId = -1L
        if (noticeType == 1) {
            try {
                lastId = MMKV.defaultMMKV().decodeLong("last_notice_post_id")
            } catch (e: Exception) {
                e.toString()
            }
        } else {
            try {
                lastId = MMKV.defaultMMKV().decodeLong("last_notice_id")
            } catch (e: Exception) {
                e.toString()
            }
        }
        lastNoticeId = lastId
    }
    val requester = UserServiceProvider
    requester.collect(
        requester.requestFlow { queryRemind(NoticeReq(this@fetchNotices.offset, noticeType)) },
        RetryPolicy(true, object : CancellationPredicate {
            override fun shouldRetry(e: Throwable): Boolean = e is CancellationException
        }),
        {
            _uiStates.postValue(ArrayList())
        }
    ) { body ->
        if (offset == 0L && body.max_sequence != 0L) {
            if (noticeType == 1) {
                try {
                    MMKV.defaultMMKV().encode("last_notice_post_id", body.max_sequence)
                } catch (e: Exception) {
                    e.toString()
                }
            } else {
                try {
                    MMKV.defaultMMKV().encode("last_notice_id", body.max_sequence)
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }
        currentBlackType = body.blackType
        currentBlackEndTime = body.blackEndTime
        val list = body.list.orEmpty()
        if (list.isEmpty()) {
            _uiStates.postValue(data)
            hasMore = body.next_sequence != 0L
            offset = body.next_sequence
            return@collect
        }
        list.forEach {
            it.noticeType = noticeType
        }
        if (offset == 0L && body.max_sequence == 0L) {
            // 第一页时，记录消息指针每页最新消息
            if (noticeType == 1) {
                try {
                    MMKV.defaultMMKV().encode("last_notice_post_id", list[0].id)
                } catch (e: Exception) {
                    e.toString()
                }
            } else {
                try {
                    MMKV.defaultMMKV().encode("last_notice_id", list[0].id)
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }
        if (lastNoticeId == -1L) {
            // 无未读无新标识
            database.noticeDao().insertNotices(list)
            for (item in list) {
                data.add(NoticeModel.NoticeItem(item))
            }
            _uiStates.postValue(data)
            hasMore = body.next_sequence != 0L
            offset = body.next_sequence
        } else {
            val read = ArrayList<NoticeModel.NoticeItem>()
            val unread = ArrayList<NoticeModel.NoticeItem>()
            database.noticeDao().insertNotices(list)
            for (item in list) {
                if (item.id <= lastNoticeId) {
                    read.add(NoticeModel.NoticeItem(item))
                } else {
                    unread.add(NoticeModel.NoticeItem(item))
                }
            }
            val hasNew = unread.isNotEmpty()
            if (hasNew)
                data.addAll(unread)
            if (read.isNotEmpty()) {
                if (hasNew)
                    data.add(NoticeModel.NoticeDividerItem())
                data.addAll(read)
            }
            _uiStates.postValue(data)
            hasMore = body.next_sequence != 0L
            offset = body.next_sequence
        }
    }
}
