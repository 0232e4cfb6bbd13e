/*
 * Keeps a fragment's list free of notification-permission hint rows and reports changes to the
 * notification setting. The init block registers a settings launcher whose result goes to
 * NoticePermissionCallback. It also adds a lifecycle observer that checks NotificationManager on
 * each resume, and it subscribes to DetailNoticeHideEvent. A resume with notifications on, or a
 * hide event, calls removeHintItems, which filters the adapter's current list.
 * openNotificationSettings opens the system settings screen through that launcher. Because
 * registerForActivityResult runs in init, the manager has to be built before the fragment is
 * created.
 */
package com.telrenia.android.localnews.notice

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.bus.AppViewModelHolder
import app.callbacks2.NoticePermissionCallback
import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.core.eventbus.DetailNoticeHideEvent
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ParagraphModel
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityContract
import kotlinx.coroutines.Dispatchers

/**
 * With this primary form, onNotificationsChanged runs on a setting change and itemChangedListener
 * stays null.
 */
class NoticeManager<T>(
    val fragment: Fragment?,
    val adapter: ListAdapter<T, RecyclerView.ViewHolder>?,
    from: String,
    onNotificationsChanged: (() -> Unit)?,
) {

    /**
     * Form for pages that re-bind a row rather than reload: on a change of the notification
     * setting the callback gets the position of the hint row (-1 when none) and the new setting.
     */
    constructor(
        fragment: Fragment?,
        adapter: ListAdapter<T, RecyclerView.ViewHolder>?,
        from: String,
        onItemChanged: (Int, Boolean) -> Unit,
    ) : this(fragment, adapter, from, null) {
        // Property initializers run inside the primary constructor call, so this assignment comes
        // after the null default and is kept.
        itemChangedListener = onItemChanged
    }

    private var itemChangedListener: ((Int, Boolean) -> Unit)? = null

    /**
     * Stays null without a fragment, and then openNotificationSettings does nothing.
     */
    var activityLauncher: ActivityResultLauncher<Intent>? = null

    init {
        fragment?.also { f ->
            activityLauncher = f.registerForActivityResult(
                StartActivityContract(),
                NoticePermissionCallback(f, this, 2)
            )
        }
        // On every resume: drop the hint items once notifications are enabled,
        // and report when the permission state changed since the last resume.
        fragment?.lifecycle?.addObserver(object : LifecycleEventObserver {

            // Null until the first resume, so that resume only records the state. Example: resume
            // with false stores false; the user enables notifications, returns, and the next
            // resume reads true, so both callbacks fire.
            var lastNotificationsEnabled: Boolean? = null

            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    // With no context, the check is skipped and the stored state stays as it was.
                    fragment?.context?.also {
                        val lastNE = lastNotificationsEnabled
                        val result = (it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                            .areNotificationsEnabled()
                        if (result) {
                            removeHintItems()
                        }
                        if (lastNE != null && lastNE != result) {
                            onNotificationsChanged?.invoke()
                            // Gets -1 when no hint row is found or the adapter is null.
                            itemChangedListener?.invoke(
                                adapter?.currentList?.indexOfFirst { model -> model is NewsModel.HintNoticeItem } ?: -1,
                                result,
                            )
                        }
                        lastNotificationsEnabled = result
                    }
                }
            }
        })
        // Bound to the activity, so the subscription follows the activity's lifecycle from CREATED
        // and runs on the main thread.
        fragment?.activity?.also { ac ->
            AppViewModelHolder.eventViewModel?.observeEvent<DetailNoticeHideEvent>(
                ac,
                DetailNoticeHideEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false,
            ) {
                removeHintItems()
            }
        }
    }

    fun removeHintItems() {
        val f = fragment ?: return
        val adapter = adapter ?: return
        // Skips list changes while the fragment is not attached.
        if (!f.isAdded) {
            return
        }
        if (adapter.getItemCount() > 0) {
            val currentList = adapter.getCurrentList().toMutableList()
            // Drops both hint types. The result is a new list, which ListAdapter needs in order to
            // compute a diff.
            val retList = currentList.filterTo(arrayListOf()) { model ->
                model !is NewsModel.HintNoticeItem && model !is ParagraphModel.RecommendNewsNotice
            }
            // Submits only when at least one row was removed, which avoids a diff pass that would
            // change nothing.
            if (currentList.size != retList.size) {
                adapter.submitList(retList)
            }
        }
    }

    fun openNotificationSettings() {
        fragment?.activity?.also { ac ->
            activityLauncher?.also { launcher ->
                AppConfig2.PUSH_SUPPRESSED = true
                // Both branches use the same settings action. From O onward the package extra uses
                // the platform key; older versions get package and uid under other keys.
                val intent: Intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                        .also {
                            it.putExtra("android.provider.extra.APP_PACKAGE", ac.packageName)
                        }

                } else {
                    Intent("android.settings.APP_NOTIFICATION_SETTINGS").also {
                        it.putExtra("app_package", ac.packageName)
                        it.putExtra("app_uid", ac.applicationInfo.uid)
                    }
                }
                // The outcome arrives in the NoticePermissionCallback registered in init.
                launcher.launch(intent)
            }
        }
    }
}
