/*
 * Fills the main activity's resumeGate with startup dialogs, and does nothing while the popup
 * helper is forced. First it prepares a rating dialog from PrefStore flags and an upgrade dialog
 * from a stored version code, and keeps both in activity fields. Then it clears the gate and
 * enqueues in a fixed order: recommendation, update, upgrade, deep-link dialog or news popup,
 * rating, language hint. Last, it gives the gate a fragment manager, source name and root
 * container, starts a background coroutine that adds more dialogs, and picks a tab jump.
 */
package com.telrenia.android.localnews.ui

import android.os.Build
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.model.News
import com.tencent.mmkv.MMKV
import app.util.Analytics
import app.util.DateUtils
import app.storage.PrefStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.resources.DeepLinkCallback as DeepLinkFailedCallback
import app.resources.DeepLinkCallback as DeepLinkLoadedCallback
import app.resources.DeeplinkRunnable as PreDrawAction
import json.GsonProvider as Logger1
import app.ui.dialog.FutureWeatherDialog
import app.ui.dialog.DeeplinkCrimeMapDialog as GuideDialog
import app.ui.dialog.HintSwitchLanguageDialog
import app.ui.dialog.RateDialogFragment
import app.ui.dialog.RecommendNewsDialog
import app.ui.dialog.UpgradeDialog
import app.home.jobs.HomeFragment
import home.MainLocalFragment
import app.popup.DeepLinkNewsPop
import app.resources.addDialogsCoroutine

/**
 * Reads the activity's gate, dialog fields and view model, and writes back to several of its
 * fields and static flags.
 */
class InitDialogsFunction(private val u: MainActivity) {
    operator fun invoke() {
        val popupHelper = u.popupHelper
        if (!popupHelper.forced) {
            u.resumeGate.size()
            u.resumeGate.size()
            // Rating is considered only when it is not done and was not dismissed on the same
            // calendar day. A missing dismiss time defaults to 0, whose day differs from today, so
            // it counts as not dismissed.
            if (!PrefStore.getBoolean("grade_done", false) &&
                DateUtils.formatDay(PrefStore.getLong("grade_review_dismiss_time", 0L)) != DateUtils.formatDay(
                    System.currentTimeMillis()
                )
            ) {
                // 五星分享
                if ((PrefStore.getBoolean("grade_review_share_DONE", true) &&
                            PrefStore.getBoolean("grade_review_from_share_action", false))
                ) {
                    // When the close-action flag is set the source label is "Add"; otherwise it is
                    // "Share".
                    val showSource = if (PrefStore.getBoolean("grade_review_closeD_action", false)) "Add" else "Share"
                    // An existing pending rating dialog is reused and only its source changes, so
                    // at most one is pending at a time.
                    if (u.pendingRequest == null) {
                        u.pendingRequest = RateDialogFragment().apply {
                            source = showSource
                            setDialogQueueManager(u.resumeGate)
                        }
                    } else {
                        u.pendingRequest?.source = showSource
                    }
                    MainActivity.isLocalPopupPending = true
                    // 五星第二次弹窗
                } else if (!PrefStore.contains("grade_view") &&
                    PrefStore.contains("show_guide_review")
                ) {
                    // Second-prompt path, taken when no grade view is recorded but a review guide
                    // was shown. It uses the same reuse rule, with "Second" as the default label.
                    val showSource = if (PrefStore.getBoolean("grade_review_closeD_action", false)) "Add" else "Second"
                    if (u.pendingRequest == null) {
                        u.pendingRequest = RateDialogFragment().apply {
                            source = showSource
                            setDialogQueueManager(u.resumeGate)
                        }
                    } else {
                        u.pendingRequest?.source = showSource
                    }
                    MainActivity.isLocalPopupPending = true
                } else {
                    // Clearing the field keeps an old rating dialog out of the queue further down.
                    u.pendingRequest = null
                }
            }

            u.resumeGate.size()
            // MMKV returns 0 for a missing key, and a failed read also leaves 0.
            val latestVersionCode = 10119000
            var lastShownVersionCode = 0
            try {
                lastShownVersionCode = MMKV.defaultMMKV().decodeInt("upgraded_version_latest")
            } catch (e: Exception) {
                e.toString()
            }
            if (latestVersionCode > lastShownVersionCode) {
                // A stored 10118000 gives true and an upgrade dialog. A stored 0 (first run) gives
                // false but still records 10119000. A stored 10119000 gives false, so the notice
                // appears on one launch per change of the code.
                UpgradeDialog.hasShownUpgrade = lastShownVersionCode != 0
                try {
                    MMKV.defaultMMKV().encode(
                        "upgraded_version_latest",
                        latestVersionCode
                    )
                } catch (e: Exception) {
                    e.toString()
                }
            } else {
                UpgradeDialog.hasShownUpgrade = false
            }

            if (UpgradeDialog.hasShownUpgrade) {
                u.navigationHelper = UpgradeDialog().apply {
                    loader = u.resumeGate
                }
            }

            u.resumeGate.size()
            // Resetting the gate drops earlier dialogs. The candidates prepared above survive
            // because they live in activity fields.
            u.resumeGate.queue.clear()
            u.resumeGate.currentDialog = null
            u.resumeGate.isShowing = false
            if (u.isAdEnabled) {
                // Cleared at once, so this check runs once each time the flag is set.
                u.isAdEnabled = false
                u.resumeGate.size()
                if (u.resumeGate.size() == 0) {
                    // Below Android O the flag stays true and nothing is queued. On O and later
                    // the dialog is queued when the stored flag is false or cannot be read.
                    var hasTryAddAppShortcut = true
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        try {
                            hasTryAddAppShortcut = MMKV.defaultMMKV().decodeBool(
                                "key_has_try_add_app_short_cut", false)
                        } catch (e: Exception) {
                            e.toString()
                            hasTryAddAppShortcut = false
                        }
                    }
                    if (!hasTryAddAppShortcut) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            try {
                                MMKV.defaultMMKV()
                                    .decodeBool("key_has_try_add_app_short_cut", false)
                            } catch (e: Exception) {
                                e.toString()
                            }
                        }
                        val recommendNewsDialog = RecommendNewsDialog()
                        u.resumeGate.enqueue(recommendNewsDialog)
                    }
                }
            }
            popupHelper.updateDialog?.let {
                u.resumeGate.enqueue(it)
            }

            u.navigationHelper?.let {
                u.resumeGate.enqueue(it)
            }

            // One deep-link target per run, in the priority order weather, crime map, top, news.
            // Each pending flag is cleared once it is used.
            if (Analytics.deepLinkHandled) {
                if (Analytics.weatherPending) {
                    val futureWeatherDialog = FutureWeatherDialog()
                    u.resumeGate.enqueue(futureWeatherDialog)
                    Analytics.weatherPending = false
                } else if (Analytics.crimeMapPending) {
                    val guideDialog = GuideDialog().apply {
                        dialogHost = u.resumeGate
                        loadData(0)
                    }
                    u.resumeGate.enqueue(guideDialog)
                    Analytics.crimeMapPending = false
                } else if (Analytics.topPending) {
                    val root = u.binding.root
                    // The top action runs once, just before the root view's next draw.
                    OneShotPreDrawListener.add(root, PreDrawAction(root, u))
                    Analytics.topPending = false
                } else {
                    val newsPop = DeepLinkNewsPop(u)
                    u.newsActionHandler = newsPop
                    val pendingNews = u.pendingNews
                    // News that is already fetched loads at once; otherwise a known news id
                    // triggers a fetch. The popup is enqueued in either case.
                    if (pendingNews != null) {
                        newsPop.loadNews(
                            pendingNews,
                            DeepLinkLoadedCallback(u)
                        )
                    } else if (Analytics.newsId != null) {
                        u.loadPendingNews()
                    }
                    u.resumeGate.enqueue(u.newsActionHandler)
                }
            } else {
                // With no handled deep link, news cached as JSON is tried instead. A missing key
                // or unparsable text ends as null, and then nothing is shown.
                var linkListDataStr = ""
                try {
                    linkListDataStr = MMKV.defaultMMKV().decodeString("deep_link_news")
                        ?: ""
                } catch (e: Exception) {
                    e.toString()
                }
                val news: News? = try {
                    Logger1.getGson().fromJson(
                        linkListDataStr,
                        News::class.java
                    )
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                // Skipped when the pending news id equals Analytics.newsId.
                if (news != null && (u.pendingNewsId == null ||
                            u.pendingNewsId != Analytics.newsId)
                ) {
                    u.newsActionHandler = DeepLinkNewsPop(u)
                    u.newsActionHandler?.loadNews(
                        news,
                        DeepLinkFailedCallback(u)
                    )
                    u.newsActionHandler?.let {
                        u.resumeGate.enqueue(it)
                    }
                }
            }

            u.pendingRequest?.let {
                u.resumeGate.enqueue(it)
            }
            // Cleared so the next run takes the cached-news path unless a deep link is handled
            // again.
            Analytics.deepLinkHandled = false
            if (HintSwitchLanguageDialog.shouldShowLanguageHint()) {
                val hintSwitchLanguageDialog = HintSwitchLanguageDialog()
                u.resumeGate.enqueue(hintSwitchLanguageDialog)
            }

            val container = u.binding.root
            u.resumeGate.fragmentManager = u.supportFragmentManager
            u.resumeGate.from = "Main"
            u.resumeGate.container = container

            // Runs concurrently on the IO dispatcher, so the emptiness check below may not see the
            // dialogs it adds.
            u.lifecycleScope.launch(Dispatchers.IO) {
                u.addDialogsCoroutine()
            }
            u.resumeGate.size()
            // With an empty queue the tab jump happens only on the home tag; a non-empty queue
            // always jumps.
            if (u.resumeGate.queue.isEmpty()) {
                if (MainActivity.currentTag == HomeFragment::class.java.name) {
                    u.viewModel.jumpToTheSpecifiedTab(false)
                } else if (MainActivity.currentTag == MainLocalFragment::class.java.name) {
                    if(u.hasPendingDeepLink){
                        u.viewModel
                    }else{
                        u.viewModel
                    }
                }
            } else {
                u.viewModel.jumpToTheSpecifiedTab(false)
                u.resumeGate.queue.first
            }
        }
    }
}
