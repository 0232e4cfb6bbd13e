package com.telrenia.android.localnews.ui.home.news

import android.content.Context
import app.network.api.UserServiceProvider
import app.network.api2.ApiCallHelper
import app.util.BlockUserHelper
import com.telrenia.android.localnews.service.AudioService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the day's listen list of this data id (1 the breaking list, 2 the headlines) and starts reading it
 * aloud; the listen screens call it when a day's play button is tapped and nothing of that day plays yet.
 */
suspend fun String.initPlayer(dataType: Int, lifeOwner: Context, fromListen: Boolean) {
    val params = hashMapOf<String, Any>("data_id" to this, "type" to dataType)
    val result = withContext(Dispatchers.IO) {
        ApiCallHelper.call(UserServiceProvider) { it.getDailyTopNewsList(params) }
    }
    val daily = result.value?.data?.dailyTopNews ?: return
    val list = daily.list.orEmpty().filter { !BlockUserHelper.isNewsBlocked(it) }
    AudioService.dataId = this
    AudioService.play(daily.dayTime, list, dataType, lifeOwner)
}
