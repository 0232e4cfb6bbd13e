/*
 * Fetches version info off the main thread, posts it to a LiveData observed by the activity, and
 * routes the result by updateMethod: to Play's in-app update task listeners, to the app's own
 * UpdateDialog through handleVersion, or straight to onFinished. Ignored versions are read from
 * MMKV as a count plus indexed JSON entries. A full-force update's info is saved to MMKV, and any
 * other update clears it. latestVersion keeps the last response so onInstallResult can later add a
 * non-force version to the ignore list or pass it back to handleVersion. checkUpdate must be
 * called after construction, because the observer registered in init is what consumes its result.
 */
package app.util

import app.storage.PrefStore
import android.content.Context
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.events.CallbackAdapter
import json.GsonProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics as Logger
import app.network.api.UserServiceProvider
import app.network.api.UserCenter
import app.network.api2.RetryPolicy
import notification.NotificationChecker
import app.ui.dialog.InstallPushDialog
import app.ui.dialog.UpdateDialog
import com.google.android.play.core.appupdate.AppUpdateManager as AppManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.ext.LocalLiveDataCallbackObserver
import com.telrenia.android.localnews.network.rsp.VersionResp
import com.telrenia.android.localnews.network.rsp.FORCE_TYPE_FULL
import com.tencent.mmkv.MMKV
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * When forced is true, a response with nothing new shows the latest-version text, ignore and
 * non-force checks are bypassed, and handleVersion shows a new dialog at once; onFinished, if
 * given, is invoked through notifyFinished.
 */
class AppUpdateChecker(
    val activity: AppCompatActivity,
    val forced: Boolean,
    val onFinished: (() -> Unit)?
) {
    /**
     * Request code that onInstallResult compares against; results with any other request code are
     * not handled.
     */
    val versionCode = 1000086
    var updateDialog: UpdateDialog? = null
    var installDialog: InstallPushDialog? = null
    /**
     * Carries the response from the IO coroutine in checkUpdate to the observer in init; null
     * means the request's error callback ran.
     */
    val versionLiveData = MutableLiveData<VersionResp?>()
    /**
     * Set only after the ignore list has been read for a non-null response, and read later by
     * onInstallResult.
     */
    var latestVersion: VersionResp? = null
    var appUpdateManager: AppManager? = null
    /**
     * Built once and then reused, but registered with the manager on every response whose
     * updateMethod is 1.
     */
    var installStateListener: InstallStateCallback? = null

    init {
        // The observer is tied to the activity's lifecycle, so LiveData delivers values only while
        // the activity is started and drops the observer when it is destroyed.
        versionLiveData.observe(
            activity,
            LocalLiveDataCallbackObserver({ versionResp: VersionResp? ->
                if (AppConfig2.SESSION_FLAG) {
                    AppConfig2.SESSION_FLAG = false
                    return@LocalLiveDataCallbackObserver
                }
                if (versionResp == null) {
                    notifyFinished()
                    return@LocalLiveDataCallbackObserver
                }
                // A forced check with nothing new shows the latest-version text and returns here
                // without calling notifyFinished.
                if (!versionResp.hasNewVersion() && forced) {
                    val checkLatest = activity.getString(R.string.App_Is_Latest_Version)
                    showLoadingMessage(checkLatest)
                    return@LocalLiveDataCallbackObserver
                }
                // Ignored versions are kept in MMKV as an indexed array
                val array = mutableListOf<String>()
                // Declared outside the loop so the crash log below can report the raw entry that
                // failed.
                var tempValue = ""
                try {
                    var getKeyNumber = 0
                    try {
                        // A failed read leaves the count at 0, so the loop reads nothing.
                        getKeyNumber = MMKV.defaultMMKV().decodeInt("ignore_version_array_index")
                    } catch (e: Exception) {
                        e.toString()
                    }
                    // Entries are keyed by position: a count of 3 reads ignore_version0,
                    // ignore_version1 and ignore_version2, and missing or empty entries are
                    // skipped.
                    for (index in 0 until getKeyNumber) {
                        val key = "ignore_version$index"
                        try {
                            tempValue = MMKV.defaultMMKV().decodeString(key) ?: ""
                        } catch (e: Exception) {
                            e.toString()
                            tempValue = ""
                        }
                        if (!TextUtils.isEmpty(tempValue)) {
                            array.add(GsonProvider.getGson().fromJson(tempValue, StringListType().type))
                        }
                    }
                } catch (value: Throwable) {
                    try {
                        Logger.getInstance().setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                        Logger.getInstance().setCustomKey("Data", "MMKV getArray key ignore_version, tempValue $tempValue, class ${String::class}")
                        Logger.getInstance().recordException(value)
                        val mmkv = MMKV.defaultMMKV()
                        var arraySize = 0
                        try {
                            arraySize = MMKV.defaultMMKV().decodeInt("ignore_version_array_index")
                        } catch (e: Exception) {
                            e.toString()
                        }
                        for (index in 0 until arraySize) {
                            mmkv.removeValueForKey("ignore_version$index")
                        }
                        mmkv.removeValueForKey("ignore_version_array_index")
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
                // Stored before any branch so onInstallResult can act on this response later.
                latestVersion = versionResp
                if (versionResp.info != null) {
                    // A full-force update's info is saved as JSON under key_force_update_version,
                    // and any other update clears that key, so it reflects only the latest
                    // response that has info.
                    if (versionResp.info.isFullForce()) {
                        val fullForceInfo = versionResp.info
                        try {
                            val mmkv = MMKV.defaultMMKV()
                            if (fullForceInfo == null) {
                                mmkv.removeValueForKey("key_force_update_version")
                            } else {
                                val json = GsonProvider.getGson().toJson(fullForceInfo)
                                try {
                                    MMKV.defaultMMKV().encode("key_force_update_version", json)
                                } catch (e: Exception) {
                                    e.toString()
                                }
                            }
                        } catch (e: Exception) {
                            e.toString()
                        }
                    } else {
                        try {
                            MMKV.defaultMMKV().removeValueForKey("key_force_update_version")
                        } catch (e: Exception) {
                            e.toString()
                        }
                    }
                    val ctx = NewsApplication.appContext()
                    val pkg = if (versionResp.info.pkg.isEmpty()) "" else versionResp.info.pkg
                    // A null or empty scn is passed as an empty string, and the target is set
                    // before check runs.
                    NotificationChecker.setTarget(
                        pkg,
                        if (versionResp.info.scn.isNullOrEmpty()) "" else versionResp.info.scn
                    )
                    NotificationChecker.check(ctx)

                    // A value of 1 goes through Play's in-app update API, 2 goes through the app's
                    // own dialog in handleVersion, and any other value ends the check.
                    when (versionResp.info.updateMethod) {
                        1 -> {
                            if (versionResp.info != null) {
                                // Outside a forced check, a version of this kind ends the check
                                // without querying Play.
                                if (versionResp.info.isNonForceAndIgnore() && !forced) {
                                    versionResp.info.version
                                    notifyFinished()
                                    return@LocalLiveDataCallbackObserver
                                }
                                // Only FORCE_TYPE_FULL maps to 1; every other force type maps to 0
                                // for UpdateResultHandler.
                                val forceUpdate = if (versionResp.info.forceUpdate == FORCE_TYPE_FULL) 1 else 0

                                val context: Context = activity
                                // Play's in-app update manager for the app
                                val manager: AppManager? = AppUpdateManagerFactory.create(context.applicationContext ?: context)
                                appUpdateManager = manager
                                if (manager == null) return@LocalLiveDataCallbackObserver

                                // The same BooleanRef instance is passed to the complete, failure
                                // and success listeners, giving all three one shared mutable flag.
                                val isCallbackHandled = kotlin.jvm.internal.Ref.BooleanRef()
                                val updateInfo = manager.appUpdateInfo
                                updateInfo.addOnCompleteListener(VersionCheckCompleteListener(this, isCallbackHandled, versionResp, array))
                                updateInfo.addOnFailureListener(VersionCheckFailureListener(this, isCallbackHandled, versionResp, array))
                                updateInfo.addOnSuccessListener(UpdateResultHandler(this, isCallbackHandled, manager, forceUpdate))
                                // Reusing the one listener instance keeps a single callback object
                                // per checker across responses.
                                if (installStateListener == null) {
                                    installStateListener = InstallStateCallback(this, manager)
                                }
                                installStateListener?.let {
                                    manager.registerListener(it)
                                }
                            } else {
                                notifyFinished()
                            }
                        }

                        2 -> handleVersion(versionResp, array)
                        else -> notifyFinished()
                    }
                } else {
                    notifyFinished()
                }
            }, 6)
        )
        // Results set under install_dialog_request_key on the activity's fragment manager are
        // delivered to CallbackAdapter while the activity is at least started.
        activity.supportFragmentManager.setFragmentResultListener("install_dialog_request_key", activity, CallbackAdapter(this))
    }

    fun checkUpdate() {
        // Runs on Dispatchers.IO combined with AppDispatchers.dispatcherKey, inside the activity's
        // lifecycle scope, so the request is cancelled when the activity is destroyed.
        activity.lifecycleScope.launch(Dispatchers.IO + AppDispatchers.dispatcherKey) {
            val requestSource = UserServiceProvider
            // The error callback posts null and the result callback posts the response. postValue
            // is used because this code runs off the main thread, and LiveData hands the value to
            // the observer on the main thread. The retry predicate is true for
            // CancellationException.
            requestSource.collect(
                requestSource.requestFlow { checkVersion() },
                RetryPolicy(true) { e: Throwable -> e is CancellationException },
                { versionLiveData.postValue(null) }
            ) {
                versionLiveData.postValue(it)
            }
        }
    }

    /**
     * Does nothing once the activity is finishing. A single InstallPushDialog is created lazily
     * and reused, and the analytics event is logged on each show.
     */
    fun showInstallPushDialog() {
        if (activity.isFinishing) return
        if (installDialog == null) {
            installDialog = InstallPushDialog()
        }
        if (installDialog == null) return
        Analytics.logEvent2("Sum_UpdateInstallPush_Show")
        installDialog?.showDefault(activity.supportFragmentManager)
    }

    /**
     * Acts only when the request code matches versionCode and the result code is 0, the value of
     * Activity.RESULT_CANCELED. The ignore list is re-read from MMKV the same way the observer
     * reads it, including the cleanup on failure.
     */
    fun onInstallResult(requestCode: Int, resultCode: Int) {
        if (requestCode == versionCode && resultCode == 0) {
            val array = mutableListOf<String>()
            var tempValue: String = ""
            try {
                var getKeyNumber = 0
                try {
                    getKeyNumber = MMKV.defaultMMKV().decodeInt("ignore_version_array_index")
                } catch (e: Exception) {
                    e.toString()
                }
                for (index in 0 until getKeyNumber) {
                    val key = "ignore_version$index"
                    try {
                        tempValue = MMKV.defaultMMKV().decodeString(key) ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        tempValue = ""
                    }
                    if (!TextUtils.isEmpty(tempValue)) {
                        array.add(GsonProvider.getGson().fromJson(tempValue, StringListType().type))
                    }
                }
            } catch (value: Throwable) {
                try {
                    Logger.getInstance().setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                    Logger.getInstance().setCustomKey("Data", "MMKV getArray key ignore_version, tempValue $tempValue, class ${String::class}")
                    Logger.getInstance().recordException(value)
                    val mmkv = MMKV.defaultMMKV()
                    var arraySize = 0
                    try {
                        arraySize = MMKV.defaultMMKV().decodeInt("ignore_version_array_index")
                    } catch (e: Exception) {
                        e.toString()
                    }
                    for (index in 0 until arraySize) {
                        mmkv.removeValueForKey("ignore_version$index")
                    }
                    mmkv.removeValueForKey("ignore_version_array_index")
                } catch (e: Exception) {
                    e.toString()
                }
            }
            // Without an earlier response there is nothing to act on.
            val versionResp = latestVersion ?: return
            if (versionResp.info != null) {
                // A non-force version is appended to a copy of the ignore list and saved under
                // ignore_version through PrefStore, with no dialog; ignore list [a] and version b
                // saves [a, b]. An empty version saves nothing.
                if (versionResp.info.notForce()) {
                    val arrayList = array.toMutableList()
                    if (!TextUtils.isEmpty(versionResp.info.version)) {
                        val version = versionResp.info.version
                        arrayList.add(version)
                        PrefStore.put("ignore_version", arrayList)
                    }
                    return
                }
                // Other force types are handled by handleVersion with the freshly read ignore
                // list.
                handleVersion(versionResp, array)
            }
        }
    }

    /**
     * Decides whether the update dialog is built. If there is no new version, it only calls
     * notifyFinished. Outside a forced check, it also only calls notifyFinished when info is null
     * or when a non-force version is already in array.
     */
    fun handleVersion(data: VersionResp, array: List<String>) {
        if (data.hasNewVersion()) {
            if (!forced) {
                if (data.info == null) {
                    notifyFinished()
                    return
                }
                if (data.info.notForce() && array.contains(data.info.version)) {
                    notifyFinished()
                    return
                }
                val info = data.info ?: return
                // Outside a forced check the dialog is created, or the existing one is refreshed
                // in place, but it is not shown here, and notifyFinished runs afterwards.
                if (updateDialog == null) {
                    updateDialog = UpdateDialog.newInstance(info)
                } else {
                    updateDialog?.updateVersion = info
                    (updateDialog?.binding as app.ui.binding.DialogUpdateBinding?)?.also {
                        it.updateItems.setText(info.content)
                        it.updateItems.movementMethod = ScrollingMovementMethod.getInstance()
                        it.versionName.text = info.version
                        // For a full-force update the next-time action is both disabled on the
                        // dialog and hidden in the layout; other types re-enable it and show it.
                        if (info.isFullForce()) {
                            updateDialog?.setNextTimeEnabled(false)
                            it.actionNextTime.visibility = View.GONE
                        } else {
                            updateDialog?.setNextTimeEnabled(true)
                            it.actionNextTime.visibility = View.VISIBLE
                        }
                    }
                }
                notifyFinished()
                return
            }
            if (data.info == null) return
            // A forced check always replaces the dialog with a new instance and shows it unless
            // the activity is finishing, without calling notifyFinished.
            updateDialog = UpdateDialog.newInstance(data.info)
            if (!activity.isFinishing) {
                updateDialog?.showDefault(activity.supportFragmentManager)
            }
        } else {
            notifyFinished()
        }
    }

    fun notifyFinished() {
        onFinished?.invoke()
    }
}
