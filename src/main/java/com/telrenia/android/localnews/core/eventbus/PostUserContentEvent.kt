/*
 * Pairs a News with an Int tab; the companion defines three tab constants, numbered 0 to 2.
 */
package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.model.News

/**
 * 写帖子/开播 成功后的事件
 */
class PostUserContentEvent(
    /**
     * 成功来源：
     */
    val tab: Int,
    /**
     * 发送成功的数据内容（前端本地数据）
     */
    val news: News
) {
    companion object {
        const val TAG_FOR_YOU = 0
        const val TAG_LOCAL = 1
        const val TAG_FOLLOW_CITY = 2
    }
}
