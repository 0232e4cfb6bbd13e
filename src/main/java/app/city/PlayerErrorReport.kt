package app.city

import app.network.api.UserServiceProvider
import app.video.VideoTemplate
import com.telrenia.android.localnews.model.News

suspend fun playerErrorReport(mews: News, mode: String) {
    // Marked before sending, so errors arriving while this request runs do not report twice.
    VideoTemplate.failedReportNewsId.add(mews.newsId)
    with(UserServiceProvider) {
        collect(requestFlow {
            ReportErrorRequest(mews, mode).invoke(this)
        },
            onError = ClearFailedNewsId(mews)
        )
    }
}
