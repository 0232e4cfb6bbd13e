/*
 * Carries a state code plus position and total counts.
 */
package com.telrenia.android.localnews.core.eventbus

/**
 * 离线任务进度
 */
class OfflineEvent(val state: Int, val position: Int, val total: Int) {
    companion object {
        const val DOWNLOAD_STATE_START = 0
        const val DOWNLOAD_STATE_DOWN = 1
        const val DOWNLOAD_STATE_END = 2

        /**
         * Failure alone is negative; the other states span 0 to 3.
         */
        const val DOWNLOAD_STATE_FAIL = -1
        const val DOWNLOAD_STATE_NO_DATA = 3
    }
}
