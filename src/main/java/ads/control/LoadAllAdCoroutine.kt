package ads.control

import com.telrenia.android.localnews.AppConfig2
import ads.listener.NovamobAdUtil
import kotlinx.coroutines.delay

internal suspend fun loadAllAdCoroutine() {
    delay(1000L)
    // Ad platforms are only added while the app is in the background (as on the switch to it).
    if (!AppConfig2.FOREGROUND) {
        NovamobAdUtil.addAdPlatforms()
    }
}
