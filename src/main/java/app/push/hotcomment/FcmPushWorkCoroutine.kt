/*
 * Chooses which stored FCM pushes to show for one screen state and passes them to PushNotifier. It
 * stops if notifications are disabled, restores the show limit from the saved app config while it
 * is still -1, reads the stored order for the screen state filtered by canShowPush, deletes pushes
 * from earlier days, and puts one push of each prioritized notice type at the head while keeping
 * the list within the limit. With nothing chosen and checkShowTime set, it may show a timed push
 * instead; pendingPush is saved last.
 */
package app.push.hotcomment

import android.app.NotificationManager
import android.content.Context
import com.telrenia.android.localnews.NewsApplication
import app.util.DateUtils
import json.GsonProvider
import com.telrenia.android.localnews.core.push.task.PushNotifier
import fcm.FcmNotifyManager
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.network.rsp.AppConfig
import com.tencent.mmkv.MMKV

/**
 * screenStatus picks the source list (1 to 5) and is copied onto each shown push; checkShowTime
 * allows the timed-push fallback; pendingPush is stored only after the source list was read, so it
 * is not among this run's candidates.
 */
class FcmPushWorkCoroutine(
    private val screenStatus: Int,
    private val task: PushNotifier,
    private val checkShowTime: Boolean,
    private val pendingPush: FcmPush?
) {
    suspend operator fun invoke() {
                val notificationManager =
                    NewsApplication.INSTANCE.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Returning here also skips saving pendingPush.
                if (!notificationManager.areNotificationsEnabled()) {
                    return
                }
                // -1 marks a limit not loaded yet; it is rebuilt from the JSON stored under
                // key_app_config. A read or parse failure, or no config, leaves the limit at 0.
                if (NewsApplication.unlockPushShowCount == -1) {
                    var localCommonConfig: AppConfig? = null
                    try {
                        var localJsonConfig: String? = ""
                        try {
                            val mmkv = MMKV.defaultMMKV()
                            // A missing key becomes an empty string rather than null.
                            localJsonConfig = mmkv.decodeString("key_app_config") ?: ""
                        } catch (e: Exception) {
                            e.toString()
                        }
                        localCommonConfig = GsonProvider.getGson().fromJson(localJsonConfig, AppConfig::class.java)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    // The value is written back to NewsApplication, so later runs skip this load;
                    // a result of 0 sends this run to the unlimited branch at the end.
                    NewsApplication.unlockPushShowCount = localCommonConfig?.unlockPushShowCount ?: 0
                }
                // maxCount caps how many regular pushes the loop collects, and the head inserts
                // below keep the list at or under it, since each checks the size before adding.
                val maxCount = NewsApplication.unlockPushShowCount
                val addList: MutableList<FcmPush> = ArrayList()
                val curShowDay = DateUtils.formatDay(System.currentTimeMillis())
                var headBreakNewsPush: FcmPush? = null
                var headBreakNewsSmallVideoPush: FcmPush? = null
                // Each screen state maps to its own stored order (lock, always-on, bright, unlock,
                // home watcher); any other value yields an empty list, so at most the timed push
                // can be shown.
                val sourcePushList =
                    when (screenStatus) {
                        1 -> FcmNotifyManager.getAllLockPushOrder()
                            .filter { task.canShowPush(it) }
                        2 -> FcmNotifyManager.getAlwaysOnPushOrder()
                            .filter { task.canShowPush(it) }
                        3 -> FcmNotifyManager.getBrightPushOrder()
                            .filter { task.canShowPush(it) }
                        4 -> FcmNotifyManager.getAllUnlockPushOrder()
                            .filter { task.canShowPush(it) }
                        5 -> FcmNotifyManager.getHomeWatcherPushOrder()
                            .filter { task.canShowPush(it) }
                        else -> ArrayList<FcmPush>()
                    }
                if (maxCount != 0) {
                    var responseSmallVideoNoticePush: FcmPush? = null
                    var responseVideoNoticePush: FcmPush? = null
                    var userLevelNoticePush: FcmPush? = null
                    var replySmallVideoNoticePush: FcmPush? = null
                    var replyVideoNoticePush: FcmPush? = null
                    var goodCommentNoticePush: FcmPush? = null
                    var headViralNewsNoticePush: FcmPush? = null
                    var headViralNewsSmallVideoPush: FcmPush? = null
                    var restDataSmallVideoPush: FcmPush? = null
                    var restDataVideoPush: FcmPush? = null
                    // Prioritized types keep only their first push of today; a later duplicate
                    // falls through to the regular branch, except type 22, where the last one wins
                    // and earlier ones are dropped.
                    for (push in sourcePushList) {
                        // Pushes whose timestamp falls on another day are deleted from storage and
                        // never shown; this cleanup happens only when a limit is set.
                        if (curShowDay != DateUtils.formatDay(push.timestamp)) {
                            FcmNotifyManager.delFcmPushNewsByPushId(push.pushId)
                        } else {
                            if (push.noticeType == "30" && headBreakNewsPush == null) {
                                headBreakNewsPush = push
                            } else if (push.noticeType == "31" && headBreakNewsSmallVideoPush == null) {
                                headBreakNewsSmallVideoPush = push
                            } else if ((push.noticeType == "18" || push.noticeType == "5") && headViralNewsNoticePush == null) {
                                headViralNewsNoticePush = push
                            } else if ((push.noticeType == "19" || push.noticeType == "6") && headViralNewsSmallVideoPush == null) {
                                headViralNewsSmallVideoPush = push
                            } else if (push.noticeType == "7" && restDataSmallVideoPush == null) {
                                restDataSmallVideoPush = push
                            } else if (push.noticeType == "10" && restDataVideoPush == null) {
                                restDataVideoPush = push
                            } else if (push.noticeType == "9" && replyVideoNoticePush == null) {
                                replyVideoNoticePush = push
                            } else if (push.noticeType == "3" && goodCommentNoticePush == null) {
                                goodCommentNoticePush = push
                            } else if (push.noticeType == "15" && replySmallVideoNoticePush == null) {
                                replySmallVideoNoticePush = push
                            } else if (push.noticeType == "16" && responseVideoNoticePush == null) {
                                responseVideoNoticePush = push
                            } else if (push.noticeType == "17" && responseSmallVideoNoticePush == null) {
                                responseSmallVideoNoticePush = push
                            } else if (push.noticeType == "22") {
                                userLevelNoticePush = push
                            } else {
                                // Regular pushes beyond maxCount are skipped, not deleted.
                                if (addList.size < maxCount) {
                                    addList.add(push)
                                }
                            }
                        }
                    }
                    // each prioritized push goes to the head, dropping the tail when the list is full
                    if (goodCommentNoticePush != null) {
                        // Example with maxCount 2 and regular list [a, b]: good comment evicts b,
                        // giving [good, a]; a user level push then evicts a, giving [user, good].
                        // Because every insert goes to index 0, the last block here ends up first,
                        // so user level leads and good comment sits just before the regular
                        // pushes; once full, later inserts can evict earlier prioritized ones from
                        // the tail.
                        if (addList.size >= maxCount) {
                            addList.removeLast()
                        }
                        addList.add(0, goodCommentNoticePush)
                    }
                    if (replyVideoNoticePush != null) {
                        if (addList.size >= maxCount) {
                            addList.removeLast()
                        }
                        addList.add(0, replyVideoNoticePush)
                    }
                    if (restDataVideoPush != null) {
                        if (addList.size >= maxCount) {
                            addList.removeLast()
                        }
                        addList.add(0, restDataVideoPush)
                    }
                    if (responseVideoNoticePush != null) {
                        if (addList.size >= maxCount) {
                            addList.removeLast()
                        }
                        addList.add(0, responseVideoNoticePush)
                    }
                    if (responseSmallVideoNoticePush != null) {
                        if (addList.size >= maxCount) {
                            addList.removeLast()
                        }
                        addList.add(0, responseSmallVideoNoticePush)
                    }
                    if (replySmallVideoNoticePush != null) {
                        if (addList.size >= maxCount) {
                            addList.removeLast()
                        }
                        addList.add(0, replySmallVideoNoticePush)
                    }
                    if (headBreakNewsPush != null) {
                        if (addList.size >= maxCount) {
                            addList.removeLast()
                        }
                        addList.add(0, headBreakNewsPush)
                    }
                    if (headBreakNewsSmallVideoPush != null) {
                        if (addList.size >= maxCount) {
                            addList.removeLast()
                        }
                        addList.add(0, headBreakNewsSmallVideoPush)
                    }
                    if (headViralNewsNoticePush != null) {
                        if (addList.size >= maxCount) {
                            addList.removeLast()
                        }
                        addList.add(0, headViralNewsNoticePush)
                    }
                    if (headViralNewsSmallVideoPush != null) {
                        if (addList.size >= maxCount) {
                            addList.removeLast()
                        }
                        addList.add(0, headViralNewsSmallVideoPush)
                    }
                    if (restDataSmallVideoPush != null) {
                        if (addList.size >= maxCount) {
                            addList.removeLast()
                        }
                        addList.add(0, restDataSmallVideoPush)
                    }
                    if (userLevelNoticePush != null) {
                        if (addList.size >= maxCount) {
                            addList.removeLast()
                        }
                        addList.add(0, userLevelNoticePush)
                    }
                    if (addList.isNotEmpty()) {
                        // Each chosen push records the screen state it is shown for.
                        for (p in addList) {
                            p.screenStatus = screenStatus
                        }
                        task.showPushList(addList, screenStatus)
                    } else if (checkShowTime) {
                        val startTimeOfDay: Long = NewsApplication.getCheckPushModelStartTime()
                        val endTimeOfDay: Long = NewsApplication.getCheckPushModelEndTime()
                        val cTime: Long = System.currentTimeMillis()
                        var lastShowTime = 0L
                        try {
                            val mmkv = MMKV.defaultMMKV()
                            // A missing key reads as 0, so the hour check passes on first use; a
                            // read failure also keeps 0.
                            lastShowTime = mmkv.decodeLong("key_fcm_push_last_show_time")
                        } catch (e: Exception) {
                            e.toString()
                        }
                        // at most one timed push per hour
                        if (cTime - lastShowTime >= 60 * 60 * 1000L) {
                            // Reached only when at least 3,600,000 ms have passed: after a show at
                            // 10:00, a run at 10:59 stops above and one at 11:00 gets here.
                            val currentTimeOfDay: Long = DateUtils.secondsOfDay
                            // The window includes its start and excludes its end; if start is not
                            // below end, no time of day matches.
                            if (startTimeOfDay <= currentTimeOfDay && currentTimeOfDay < endTimeOfDay) {
                                task.showTimedPush()
                            }
                        }
                    }
                } else {
                    // A limit of 0 shows every filtered push for this screen state, with no day
                    // check, deletion or priority ordering.
                    task.showPushList(sourcePushList, screenStatus)
                }
                pendingPush?.let {
                    FcmNotifyManager.saveFcmPush(it)
                }
    }
}
