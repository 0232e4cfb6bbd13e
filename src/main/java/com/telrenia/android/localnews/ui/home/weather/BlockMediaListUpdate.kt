/*
 * Rebuilds the weather screen's news list without the news of a blocked media and re-spaces the ad
 * slots, then submits the new list to the adapter. BlockMediaTask runs this as a coroutine job.
 */
package com.telrenia.android.localnews.ui.home.weather

import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.model.SmallNews
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import kotlinx.coroutines.CoroutineScope

// Reads the stored browser mode, falling back to 1 when it cannot be read
private fun browserMode(): Int = try {
    MMKV.defaultMMKV().decodeInt("browser_mode_key_jp", BrowserModeActivity.MODE_HALF)
} catch (e: Exception) {
    e.toString()
    BrowserModeActivity.MODE_HALF
}

/**
 * Does nothing when weatherAdapter or its list is null.
 */
fun WeatherDetailActivity.blockMediaListUpdate(event: BlockMediaEvent) {
    val newWeatherList = ArrayList<SmallNews>()
    var counter = 0
    // Old AdItems are dropped. New ones are placed by counting only the news items that stay, so
    // ads keep even spacing after a removal. Entries that are neither Item nor AdItem are copied
    // as they are and are not counted.
    weatherAdapter?.currentList?.mapIndexed { _, smallNews ->
        when (smallNews) {
            is SmallNews.Item -> {
                if (event.mediaId != smallNews.news.mediaId) {
                    newWeatherList.add(smallNews)
                    counter++
                    val divisor = if (browserMode() == BrowserModeActivity.MODE_BIG) 3 else 5
                    // Example in a mode other than big: after the 5th and 10th kept news, AdItems
                    // "Weather_followup_1" and "Weather_followup_2" are inserted. In big mode this
                    // happens every 3 kept news.
                    if (counter % divisor == 0) {
                        newWeatherList.add(
                            SmallNews.AdItem(
                                "Weather_followup_${counter / (if (browserMode() != BrowserModeActivity.MODE_BIG) 5 else 3)}"
                            )
                        )
                    } else {
                        Unit
                    }
                } else {
                    Unit
                }
            }
            is SmallNews.AdItem -> Unit
            else -> newWeatherList.add(smallNews)
        }
    }
    // Submits a new list instead of changing the current one in place.
    weatherAdapter?.submitList(newWeatherList)
}

/** The screen's block-media job: drops the blocked media's news from the list. */
class BlockMediaTask(val activity: WeatherDetailActivity, val event: BlockMediaEvent) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.blockMediaListUpdate(event)
}
