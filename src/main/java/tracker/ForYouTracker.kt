package tracker

import app.util.Analytics

/** Reports the For You feed's first page, once per launch, through Analytics. */
object ForYouTracker {
    private var reported = false

    @JvmStatic
    fun onFirstPageLoaded() {
        if (reported) return
        reported = true
        Analytics.logEvent("Foryou_FirstPage_Load")
    }
}
