/*
 * Downloads a batch of news articles for offline reading. Each article is saved to the local
 * repository, its images are preloaded into the Glide disk cache, and progress is shown through
 * event posts and an ongoing notification. State is shared through companion flags:
 * startOfflineDownload either calls offlineNewsDownload or sets pendingRestart. A running
 * downloadToLocal loop checks pendingRestart, stops, and deletes the offline records it saved in
 * that call. offlineNewsDownload reads a count from MMKV and hands a flow request to
 * UserServiceProvider.collect. downloadToLocal resumes from a given offset and, if it ends
 * unfinished, stores its progress and list in PrefStore.
 */
package com.telrenia.android.localnews.ui.news.offline

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.OfflineEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.OfflineNews
import com.telrenia.android.localnews.network.event.CoreBusinessEvent
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import retrofit2.Response as HttpResponse
import dbnews.coroutines.NewsRepository
import app.util.AppDispatchers as AppScope
import app.storage.PrefStore
import app.util.Logger
import app.util.Analytics
import app.util.NewsContentFormatter
import app.util.ThemeUtils
import app.network.api2.NetworkChecker
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.network.api2.ApiCallHelper
import app.network.api2.RetryPolicy
import app.network.api.UserServiceProvider
import app.bus.AppViewModelHolder
import java.util.ArrayList
import com.bumptech.glide.load.engine.DiskCacheStrategy as NativePaidListener
import com.bumptech.glide.Glide

class OfflineNewsService {

    companion object {

        /**
         * Set to false on every way out of downloadToLocal, including the catch;
         * startOfflineDownload reads it to choose between starting a download and flagging a
         * restart.
         */
        @JvmField
        var isRunning = false

        /**
         * Set by startOfflineDownload while a download is running; downloadToLocal checks it
         * before each unskipped item, and offlineNewsDownload resets it to false.
         */
        @JvmField
        var pendingRestart = false

        /**
         * While true, downloadToLocal stops at the first item where NetworkChecker does not report
         * type 2; the check runs before the skip check, so it applies to skipped indices too.
         */
        @JvmField
        var autoDownloadEnabled = true

        /**
         * One-shot flag: the next showDownloadNotification call logs the show events once and
         * clears it.
         */
        @JvmField
        var shouldReportPushShow = false

        @JvmField
        val repository = NewsRepository.instance

        suspend fun startOfflineDownload() {
            // Cleared before the branch, so a loop that is already running also stops applying the
            // network check from its next item on.
            autoDownloadEnabled = false
            if (!isRunning) {
                offlineNewsDownload()
            } else {
                pendingRestart = true
            }
        }

        /* ================= 下载核心逻辑 ================= */
        suspend fun downloadToLocal(newsList: List<News>, downloadCount: Int) {
            // downloadCount is the index to resume from. With 60 items and downloadCount 20,
            // indices 0 to 19 only pass the network check and are skipped, fetching starts at
            // index 20, and progress starts at 20.
            try {
                val total = newsList.size
                AppViewModelHolder.getEventViewModel()?.post(
                    false,
                    OfflineEvent::class.java.name,
                    OfflineEvent(OfflineEvent.DOWNLOAD_STATE_START, downloadCount, total)
                )
                // Built with one entry per news, in the same order, so offlineList[index] always
                // matches newsList[index].
                val offlineList = ArrayList<OfflineNews>(newsList.size)
                newsList.forEach {
                    offlineList.add(OfflineNews(it.newsId))
                }
                delay(100)
                val glide = Glide.with(NewsApplication.INSTANCE.applicationContext)
                // position counts every iteration, skipped ones included, and is only used in the
                // END events of an early stop.
                var position = 0
                // 已处理的条数，从上次的进度开始
                var progress = downloadCount
                // progress is index + 1 of the last saved item, not a count of saves. If index 5
                // fails and index 6 succeeds, progress is 7. finished only turns true when the
                // final index is saved, so a failed last item leaves the task unfinished.
                var finished = false

                val successDownloadData = mutableListOf<OfflineNews>()
                for (index in newsList.indices) {
                    position++
                    val news = newsList[index]
                    // 自动下载时网络类型不符则停止
                    if (autoDownloadEnabled && NetworkChecker.getNetworkType(NewsApplication.INSTANCE.baseContext) != 2) {
                        // This break leads into the code after the loop, which posts a second END
                        // event, this time carrying progress.
                        isRunning = false
                        AppViewModelHolder.getEventViewModel()?.post(
                            false,
                            OfflineEvent::class.java.name,
                            OfflineEvent(OfflineEvent.DOWNLOAD_STATE_END, position, total)
                        )
                        break
                    }

                    // 跳过已下载的部分
                    if (index < downloadCount) {
                        continue
                    }

                    // This check is reached only for indices at or above downloadCount, so a
                    // restart request stops the loop before the next fetch.
                    if (pendingRestart) {
                        isRunning = false
                        AppViewModelHolder.getEventViewModel()?.post(
                            false,
                            OfflineEvent::class.java.name,
                            OfflineEvent(OfflineEvent.DOWNLOAD_STATE_END, position, total)
                        )
                        break
                    }

                    /** ============= 保存离线记录 ============= */
                    val offlineNews = offlineList[index]

                    /** ============= 请求详情 ============= */
                    val result = UserServiceProvider.request(
                        block = FullNewsDownloadFetch(news)
                    )
                    // A request exception, a missing body or null data skips the item without
                    // saving it, and progress does not advance.
                    val response = result.value as HttpResponse<*>?
                    val rsp = (response?.body() as BaseResponse<*>?)?.data() as NewsInfoRsp?
                    val exception = result.exception
                    if (exception != null || rsp == null) {
                        exception?.toString()
                        continue
                    }

                    // A response without news is skipped the same way.
                    val detailNews = rsp.news ?: continue

                    // The list item's mediaId is stored as newsType, and the type is marked
                    // offline before saving.
                    detailNews.newsType = news.mediaId.toString()
                    detailNews.type = NewsModel.TYPE_OFFLINE

                    detailNews.detailNewsSetContent()
                    // The news row and the offline record are both written. Only the offline
                    // record is tracked in successDownloadData for the restart rollback.
                    repository.saveNews(detailNews, false, false)
                    repository.insertOfflineNews(offlineNews)
                    successDownloadData.add(offlineNews)

                    /** ============= 图片缓存 ============= */
                    val images = NewsContentFormatter.getImageUrls(detailNews)

                    // preload starts caching the cover image and each inline image URL with
                    // DiskCacheStrategy ALL; the loop goes on without waiting for them.
                    glide.load(Uri.parse(detailNews.orgImgUrl))
                        .dontAnimate()
                        .diskCacheStrategy(NativePaidListener.ALL)
                        .preload()
                    for (url in images) {
                        glide.load(Uri.parse(url))
                            .dontAnimate()
                            .diskCacheStrategy(NativePaidListener.ALL)
                            .preload()
                    }

                    progress = index + 1
                    AppViewModelHolder.getEventViewModel()?.post(
                        false,
                        OfflineEvent::class.java.name,
                        OfflineEvent(OfflineEvent.DOWNLOAD_STATE_DOWN, progress, total)
                    )
                    // The notification is refreshed after every saved item; when progress equals
                    // total it switches to its finished form.
                    showDownloadNotification(progress, total)
                    finished = progress == total
                }

                // 下载被中断时删除已保存的离线记录
                if (pendingRestart) {
                    // Only offline records from this call are deleted; rows written by saveNews
                    // remain.
                    for (offlineNews in successDownloadData) {
                        repository.deleteOfflineNews(offlineNews.newsId)
                    }
                }

                /* ================= 结束 ================= */
                AppViewModelHolder.getEventViewModel()?.post(
                    false,
                    OfflineEvent::class.java.name,
                    OfflineEvent(OfflineEvent.DOWNLOAD_STATE_END, progress, total)
                )

                // Resume data is stored only when the loop did not reach the last index and no
                // restart is pending. For example, if 60 items stop after index 39, the flag is
                // set, the progress is 40 and the full list is kept.
                isRunning = false
                if (!finished && !pendingRestart) {
                    PrefStore.putBoolean("last_download_task_un_finish", true)
                    PrefStore.putInt("last_download_process", progress)
                    PrefStore.putObject("last_download_data", newsList)
                } else {
                    try {
                        // On completion or restart, the unfinished flag is cleared directly
                        // through MMKV, and any failure there is ignored.
                        MMKV.defaultMMKV().encode("last_download_task_un_finish", false)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            } catch (throwable: Throwable) {
                // An exception ends the download without an END event and without storing resume
                // data.
                isRunning = false
                throwable.printStackTrace()
            }
        }

        suspend fun offlineNewsDownload() {
            try {
                // Clears any earlier restart request so the new run's loop does not stop at once.
                pendingRestart = false

                var num = 60
                try {
                    // The batch size falls back to 60 both when the key is absent and when MMKV
                    // throws.
                    num = MMKV.defaultMMKV().decodeInt("count_download_key", 60)
                } catch (e: Exception) {
                    e.toString()
                }

                val request = DownloadRequestMapper(num)
                // 创建 Flow
                val flow = UserServiceProvider.requestFlow(request = request)

                // 启动下载
                UserServiceProvider.collect(
                    flow,
                    RetryPolicy(true, CancellationExceptionFilter()),
                    DownloadFailureHandler,
                    OfflineNewsDownloadContinuation()
                )

            } catch (throwable: Throwable) {
                throwable.toString()

                // Failures while starting the flow are only logged and not rethrown.
                Logger.error("offlineNewsDownload", throwable)
            }
        }

        fun showDownloadNotification(current: Int, max: Int) {
            val context = NewsApplication.INSTANCE.applicationContext
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (!nm.areNotificationsEnabled()) return

            val remoteViews = RemoteViews(
                context.packageName,
                R.layout.layout_download_notification_64
            )
            // When current equals max, the progress views are hidden and the title shows the
            // finished text with max. Otherwise it shows a progress bar and current over max, for
            // example 12 and /60.
            if (current == max) {
                remoteViews.setViewVisibility(R.id.view_progress, View.GONE)
                remoteViews.setTextViewText(
                    R.id.tv_title,
                    context.getString(R.string.App_OffLineNews_PushContent, max.toString())
                )
            } else {
                remoteViews.setViewVisibility(R.id.view_progress, View.VISIBLE)
                remoteViews.setTextViewText(
                    R.id.tv_title,
                    context.getString(R.string.App_OffLineNews_NoDataDownloadLatest)
                )
                remoteViews.setProgressBar(R.id.progress_bar, max, current, false)

                remoteViews.setTextViewText(R.id.tv_position, current.toString())
                remoteViews.setTextViewText(R.id.tv_total, "/$max")
            }

            var remoteViews48: RemoteViews? = null
            // The 48 layout exists only on Android 12 and later. Its in-progress branch sets
            // neither title nor visibility, so the layout's own defaults stay.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                remoteViews48 = RemoteViews(
                    context.packageName,
                    R.layout.layout_download_notification_48
                )
                if (current == max) {
                    remoteViews48.setViewVisibility(R.id.view_progress, View.GONE)
                    remoteViews48.setTextViewText(
                        R.id.tv_title,
                        context.getString(R.string.App_OffLineNews_PushContent, max.toString())
                    )
                } else {
                    remoteViews48.setProgressBar(R.id.progress_bar, max, current, false)
                    remoteViews48.setTextViewText(R.id.tv_position, current.toString())
                    remoteViews48.setTextViewText(R.id.tv_total, "/$max")
                }
            }

            // The custom text color is applied only to the 64 layout, never to the 48 one.
            if (ThemeUtils.useCustomNotificationColor()) {
                remoteViews.setTextColor(
                    R.id.tv_title,
                    ThemeUtils.getNotificationColors(context).textColor
                )
                remoteViews.setTextColor(
                    R.id.tv_total,
                    ThemeUtils.getNotificationColors(context).textColor
                )
            }

            /* 生成 PendingIntent 点击跳转 */
            val deepIntent: Intent = MainActivity.createPushIntent(
                30001,
                9,
                "OffLineNews_Local",
                24
            )
            // Android 12 and later require an explicit mutability flag on a PendingIntent, so
            // FLAG_IMMUTABLE is added only there.
            val flags = PendingIntent.FLAG_UPDATE_CURRENT
            val immutableFlag =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
            val pendingIntent = try {
                PendingIntent.getActivity(
                    context,
                    30007,
                    deepIntent,
                    flags or immutableFlag
                )
            } catch (th: Throwable) {
                // If PendingIntent creation throws, the notification is built with a null content
                // intent and does nothing when tapped.
                th.printStackTrace()
                null
            }

            /* 用 NotificationCompat.Builder 链式构造 */
            val notification =
                NotificationCompat.Builder(context, "notification_mute")
                    .setSmallIcon(R.drawable.ic_notice)
                    .setColor(context.getColor(R.color.c5))
                    .setSilent(true)
                    .setOngoing(true)
                    .setProgress(max, current, false)
                    .setContentIntent(pendingIntent)
                    .apply {
                        // On Android 12 and later the 48 layout fills the collapsed, expanded and
                        // heads-up views; earlier versions use the 64 layout for collapsed and
                        // expanded only.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && remoteViews48 != null) {
                            setCustomBigContentView(remoteViews48)   // 展开视图
                            setCustomContentView(remoteViews48)      // 折叠视图
                            setCustomHeadsUpContentView(remoteViews48) // 横幅视图
                        } else {
                            setCustomContentView(remoteViews)
                            setCustomBigContentView(remoteViews)
                        }
                    }
                    .build()

            /* 异步发送通知 */
            AppScope.scope.launch(block = DownloadNotificationShower(current, max, context, notification))

            // The analytics and show events are sent once per set of the flag, not on every
            // progress update.
            if (shouldReportPushShow) {
                Analytics.logEvent("Sum_Push_Show")
                CoreBusinessEvent.onShowEvent("OffLineNews_Local")
                shouldReportPushShow = false
            }
        }
    }
}
