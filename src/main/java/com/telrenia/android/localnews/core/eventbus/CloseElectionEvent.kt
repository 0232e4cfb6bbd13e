/*
 * Event carrying the election schedule item that it refers to.
 */
package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.model.NewsModel

class CloseElectionEvent(val item: NewsModel.ForyouElectionScheduleItem) {
}
