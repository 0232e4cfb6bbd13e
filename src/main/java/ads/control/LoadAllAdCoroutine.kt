package ads.control

import com.telrenia.android.localnews.AppConfig2
import ads.listener.NovamobAdUtil
import kotlinx.coroutines.delay

internal suspend fun loadAllAdCoroutine() {
    delay(1000L)
    // Ad platforms are only added while AppConfig2.state is false.
    if (!AppConfig2.state) {
        NovamobAdUtil.addAdPlatforms()
    }
}
