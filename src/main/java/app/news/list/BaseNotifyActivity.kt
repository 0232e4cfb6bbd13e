/*
 * Builds on the toolbar base activity to wrap the context for the app language and to react when
 * the configuration changes: a rotation only updates the stored orientation, while a uiMode change
 * reapplies day/night mode, clears the shared placeholder caches and recreates the activity. On
 * the news detail, weather detail, offline news and hot news screens, onCreate collects the
 * pending update, rating, subclass and language-hint dialogs into one DialogQueueManager and shows
 * the first one after 300 ms. onPause and onResume switch the queue's isResumed flag, and onResume
 * shows the next dialog. Every subclass also observes three bus events that either finish or
 * recreate the screen.
 */
package app.news.list

import android.app.NotificationManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.bus.AppViewModelHolder
import app.bus.EventViewModel
import json.GsonProvider
import app.language.LanguageManager
import app.news.viewholder.HtmlParagraphViewHolder
import app.ui.dialog.HintSwitchLanguageDialog
import app.ui.dialog.RateDialogFragment
import app.ui.dialog.UpdateDialog
import app.util.Analytics
import app.util.DateUtils
import app.util.DialogQueueManager
import app.storage.PrefStore
import app.util.placeholderLayer
import app.util.extraPlaceholderLayer
import app.util.applyDayNightMode
import app.newslist.PlaceholderCache
import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.core.eventbus.BrowserModeChangeEvent
import com.telrenia.android.localnews.core.eventbus.FinishAcEvent
import com.telrenia.android.localnews.core.eventbus.RewardBlockedAdEvent
import com.telrenia.android.localnews.network.rsp.UpdateVersion
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.offline.OfflineNewsActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseNotifyActivity<T : ViewBinding> : BaseToolbarActivity<T>() {
    /**
     * Set only in onCreate, and only on the four detail screens when at least one dialog is
     * pending. Otherwise it stays null, so onPause and onResume do nothing with it.
     */
    var dialogQueueManager: DialogQueueManager? = null
    private var gradeReviewDialog: RateDialogFragment? = null
    private var updateDialog: UpdateDialog? = null
    private var noticeDialog: HintSwitchLanguageDialog? = null
    /**
     * This is the single backing boolean: dialogsShown and openedWirelessSettings both read and
     * write it, so setting any of the three changes all of them.
     */
    var openedNetworkSettings = false
    protected var dialogsShown: Boolean
        get() = openedNetworkSettings
        set(value) { openedNetworkSettings = value }
    /** The same flag under the name the empty-state "open settings" clicks use. */
    var openedWirelessSettings: Boolean
        get() = openedNetworkSettings
        set(value) { openedNetworkSettings = value }
    /**
     * onConfigurationChanged compares the incoming orientation against this value to detect a
     * rotation. onResume resets it from the current resources.
     */
    private var orientation = Configuration.ORIENTATION_PORTRAIT
    /**
     * The uiMode last seen by this activity. It starts at 16 and is replaced by the real value
     * from resources on the first onResume.
     */
    private var uiMode: Int = 16
    /**
     * This is the default answer of isShowNotify. Setting it to false holds back both the delayed
     * first showNext and the showNext call in every onResume.
     */
    var showQueueOnResume: Boolean = true

    /**
     * Checked right before each showNext here. Subclasses override it to add their own conditions
     * for when queued dialogs may appear.
     */
    open fun isShowNotify(): Boolean = showQueueOnResume
    /**
     * 子类重写以添加额外的对话框到队列中
     */
    open fun getExtraDialogs(): List<Any> {
        // With this default list empty, only the built-in update, rating and language dialogs are
        // queued. Extra dialogs are added after the rating dialog and before the language hint.
        return ArrayList()
    }

    /**
     * Subclasses cannot override this. The base context is wrapped by LanguageManager before the
     * activity attaches it, so resources resolve through the wrapped context.
     */
    final override fun attachBaseContext(newBase: Context) {
        try {
            this.toString()
            val langContext =
                LanguageManager.wrapContext(newBase)
            super.attachBaseContext(langContext)
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            AppConfig2.topActivity.toString()
            this.toString()
            val oldMode = resources.configuration.uiMode
            val or = newConfig.orientation
            // A rotation returns here before uiMode is compared or stored. For example, going from
            // portrait to landscape stores the landscape value and leaves uiMode unchanged, even
            // if it also changed in the same callback.
            if (orientation != or) {
                orientation = or
                return
            }
            val ac = AppConfig2.topActivity
            // Day/night mode is reapplied only when this activity has the same class as the top
            // activity. Background screens of other classes skip applyDayNightMode but still reach
            // the recreate step below.
            if ((ac?.javaClass == this.javaClass) && uiMode != newConfig.uiMode) {
                this.toString()
                AppConfig2.topActivity.toString()
                applyDayNightMode()
                if (this is NewsDetailActivity) {
                    try {
                        // On the news detail page, a true flag is written to the default MMKV
                        // store under a key specific to that page. A failure in MMKV is swallowed.
                        MMKV.defaultMMKV().encode("change_daynight_news_detail_page", true)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            }

            // The placeholder caches are shared objects, not per-activity fields, so clearing them
            // here affects every screen. They are dropped before recreate so they are built again
            // after the uiMode changes.
            if (uiMode != newConfig.uiMode) {
                placeholderLayer = null
                PlaceholderCache.threeImagePlaceholder = null
                PlaceholderCache.twoImagePlaceholder = null
                HtmlParagraphViewHolder.placeholderBase64 = ""
                extraPlaceholderLayer = null

                recreate()
            }
            // The new mode is stored so that a later callback with the same uiMode does not
            // trigger another recreate.
            uiMode = newConfig.uiMode
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only these four screen types run the notification check and build the dialog queue.
        // Every other subclass only registers the event observers below.
        if (this is NewsDetailActivity || this is WeatherDetailActivity || this is OfflineNewsActivity || this is HotNewsActivity) {
            val notificationManager =
                this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Today's date is formatted by DateUtils.formatDateOnly, so each stored show date is
            // compared by calendar day, not by exact time.
            val isNotificationEnable = notificationManager.areNotificationsEnabled()
            val currentDate = DateUtils.formatDateOnly(System.currentTimeMillis())

            if (DateUtils.permissionGuideDays == 1) {
                if (MainActivity.shouldSkipHomeRefresh) {
                    // Up to Android 12L, only the bottom-guide date key is read. On newer
                    // versions, the full-screen guide key is read first, and the bottom key is
                    // read only when the first matches today.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) { // Android 12L
                        if (!isNotificationEnable) {
                            val lastShowDate: String = try {
                                MMKV
                                    .defaultMMKV()
                                    .decodeString("bottom_permission_guide_notice_show") ?: ""
                            } catch (e: Exception) {
                                e.toString()
                                ""
                            }
                            if (lastShowDate != currentDate) {
                            }
                        }
                    } else {
                        if (!isNotificationEnable) {
                            val lastShowDate: String = try {
                                MMKV
                                    .defaultMMKV()
                                    .decodeString("full_srreen_permission_guide_notice_show") ?: ""
                            } catch (e: Exception) {
                                e.toString()
                                ""
                            }
                            if (lastShowDate == currentDate) {
                                val lastShowDate1: String = try {
                                    MMKV
                                        .defaultMMKV()
                                        .decodeString("bottom_permission_guide_notice_show") ?: ""
                                } catch (e: Exception) {
                                    e.toString()
                                    ""
                                }
                                if (lastShowDate1 == currentDate) {
                                } else {
                                }
                            }
                        }
                    }
                }
            } else {
                if (!isNotificationEnable) {
                    val lastShowDate: String = try {
                        MMKV
                            .defaultMMKV()
                            .decodeString("full_srreen_permission_guide_notice_show") ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }
                    if (lastShowDate == currentDate) {
                        val lastShowDate1: String = try {
                            MMKV
                                .defaultMMKV()
                                .decodeString("bottom_permission_guide_notice_show") ?: ""
                        } catch (e: Exception) {
                            e.toString()
                            ""
                        }
                        if (lastShowDate1 == currentDate) {
                        } else {
                        }
                    }
                }
            }

            // No rating dialog is built once grade_done is true, or when the stored dismiss time
            // falls on today's date. For example, a dismissal at 09:00 today gives the same date
            // string as now, so it is skipped; tomorrow the dates differ and the checks continue.
            if (PrefStore.getBoolean("grade_done", false)) {
            } else if (DateUtils.formatDateOnly(PrefStore.getLong("grade_review_dismiss_time", 0L)) == DateUtils.formatDateOnly(
                    System.currentTimeMillis()
                )
            ) {
            } else {
                val gradeViewed =
                    PrefStore.getBoolean("grade_view")

                val showGuideReview =
                    PrefStore.getBoolean("show_guide_review")

                // The share path is checked first. Because grade_review_share_DONE defaults to
                // true, the share-action flag alone decides this path when the other key was never
                // written. The source is "Add" if the dialog was closed before, otherwise "Share".
                if (PrefStore.getBoolean("grade_review_share_DONE", true) &&
                    PrefStore.getBoolean("grade_review_from_share_action", false)
                ) {
                    val wasDismissed =
                        PrefStore.getBoolean("grade_review_closeD_action", false)
                    val dismissed =
                        PrefStore.getBoolean("grade_review_closeD_action", false)

                    val src: String
                    if (dismissed) {
                        src = "Add"
                    } else {
                        src = "Share"
                    }
                    gradeReviewDialog = RateDialogFragment()
                    gradeReviewDialog?.source = src
                } else if (!gradeViewed && showGuideReview) {
                    val dismissed =
                        PrefStore.getBoolean("grade_review_closeD_action", false)

                    val src: String
                    if (dismissed) {
                        src = "Add"
                    } else {
                        src = "Second"
                    }
                    val wasDismissed =
                        PrefStore.getBoolean("grade_review_closeD_action", false)
                    gradeReviewDialog = RateDialogFragment()
                    gradeReviewDialog?.source = src
                }
            }

            // The force-update data is stored as JSON. If parsing throws, the result is null and
            // no update dialog is queued.
            val updateVersion: UpdateVersion? = try {
                val json = PrefStore.getString("key_force_update_version")
                GsonProvider.getGson().fromJson(json, UpdateVersion::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            if (updateVersion != null) {
                updateDialog = UpdateDialog.newInstance(updateVersion)
            }

            if (HintSwitchLanguageDialog.shouldShowLanguageHint()) {
                noticeDialog = HintSwitchLanguageDialog()
            }

            val extraDialogs = getExtraDialogs()
            val hasDialogs =
                updateDialog != null || gradeReviewDialog != null || noticeDialog != null || extraDialogs.isNotEmpty()
            if (hasDialogs) {
                // Queue order is update, then rating, then the subclass's extras, then the
                // language hint. The queue is created only when at least one of these exists.
                val queueManager = DialogQueueManager()
                dialogQueueManager = queueManager

                updateDialog?.let { queueManager.add(it) }

                gradeReviewDialog?.let {
                    // The rating dialog is the only queued dialog that is handed the queue manager
                    // itself before being added.
                    it.setDialogQueueManager(queueManager)
                    queueManager.add(it)
                }

                extraDialogs.forEach { dialog -> queueManager.add(dialog) }

                noticeDialog?.let { queueManager.add(it) }

                // The fragment manager, the screen name and the root view are set before the first
                // showNext can run.
                queueManager.fragmentManager = supportFragmentManager
                queueManager.from = javaClass.simpleName
                queueManager.view = binding.root

                // The task runs in lifecycleScope, so it is cancelled when the activity is
                // destroyed. After the 300 ms wait it switches to the main thread and checks
                // isShowNotify, finishing and destroyed again, because the screen may have closed
                // during the delay.
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(300)
                    withContext(Dispatchers.Main) {
                        if (isShowNotify() && !isFinishing && !isDestroyed) {
                            queueManager.showNext()
                        }
                    }
                }
            }
        }

        (AppViewModelHolder.getEventViewModel() as EventViewModel?)?.observeEvent<FinishAcEvent>(
            this,
            FinishAcEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // When a FinishAcEvent arrives, every activity on this base except MainActivity
            // finishes itself, so only the main screen stays open.
            val ac = this
            if (ac !is MainActivity) {
                ac.finish()
            }
            Unit
        }
        (AppViewModelHolder.getEventViewModel() as EventViewModel?)?.observeEvent<BrowserModeChangeEvent>(
            this,
            BrowserModeChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // Each screen still observing recreates itself when the browser mode changes.
            recreate()
            Unit
        }
        (AppViewModelHolder.getEventViewModel() as EventViewModel?)?.observeEvent<RewardBlockedAdEvent>(
            this,
            RewardBlockedAdEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // A RewardBlockedAdEvent recreates the screen in the same way as a browser mode
            // change.
            recreate()
            Unit
        }
    }

    override fun onPause() {
        super.onPause()
        // The queue is told the screen is not resumed while it is paused. onResume sets the flag
        // back before trying to show the next dialog.
        dialogQueueManager?.let { it.isResumed = false }
    }

    override fun onResume() {
        super.onResume()

        // Orientation and uiMode are re-read from resources, so the next onConfigurationChanged
        // compares against the current configuration.
        val newOrientation = resources.configuration.orientation
        orientation = newOrientation
        uiMode = resources.configuration.uiMode

        dialogQueueManager?.let {
            it.isResumed = true
            // Every resume can show the next queued dialog, so a dialog held back while paused
            // appears when the user returns.
            if (isShowNotify()) {
                it.showNext()
            }
        }
    }
}
