/*
 * Shows an app-update prompt for an UpdateVersion handed over through the fragment arguments by
 * newInstance. initViews reads the version back, logs the show event, fills the text views, and
 * for a full-force update makes the dialog non-cancelable and hides the "next time" button.
 * initListeners relies on the updateVersion that initViews set; when it is null, no button gets a
 * listener. The "not now" button adds a non-forced version to the stored ignore list and cancels a
 * notification. The update button opens a store page or a URL and dismisses the dialog unless the
 * update is full-force.
 */
package app.ui.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.viewbinding.ViewBinding
import app.network.api.UserCenter
import app.resources.BaseDialogFragment
import app.ui.binding.DialogUpdateBinding
import app.util.Analytics
import app.storage.PrefStore
import app.util.StoreNavigator
import app.util.setThrottledClickListener
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.rsp.UpdateVersion
import com.telrenia.android.localnews.jp.R
import com.tencent.mmkv.MMKV
import json.GsonProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics as Logger

class UpdateDialog : BaseDialogFragment<ViewBinding>() {

    /**
     * Set only from the arguments in initViews; while null, the views stay unfilled and the
     * buttons do nothing.
     */
    var updateVersion: UpdateVersion? = null

    /** The full-force update can't be put off: the dialog then stays until the user updates. */
    fun setNextTimeEnabled(enabled: Boolean) {
        isCancelable = enabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogTheme(R.style.DialogThemeStatus)
    }

    override fun createBinding(): ViewBinding {
        return DialogUpdateBinding.inflate(LayoutInflater.from(context))
    }

    override fun initViews() {
        // With no arguments or no parcel under "version_info", the method returns before logging
        // or filling any view.
        if (arguments == null) return
        updateVersion = arguments?.getParcelable("version_info")
        if (updateVersion == null) return

        updateVersion?.let {
            Analytics.logEvent("Sum_UpdatePopup_Show",
                    "Style", it.getEventStyle(), "Type", it.getEventType())
        }

        (binding as DialogUpdateBinding?)?.let {
            it.updateItems.text = updateVersion!!.content
            it.updateItems.movementMethod = ScrollingMovementMethod.getInstance()
            it.versionName.text = updateVersion!!.version
            // The cancelable flag is set here from the version, whatever setNextTimeEnabled set
            // earlier.
            if (updateVersion!!.isFullForce()) {
                isCancelable = false
                it.actionNextTime.visibility = View.GONE
            } else {
                isCancelable = true
                it.actionNextTime.visibility = View.VISIBLE
            }
        }
    }

    override fun initListeners() {
        if (updateVersion == null) return
        (binding as DialogUpdateBinding?)?.let {
            it.actionNextTime.setThrottledClickListener {
                Analytics.logEvent("Sum_UpdatePopup_NotNow_Click")

                // Ignored versions are stored as "ignore_version0", "ignore_version1", ...
                // with their count under "ignore_version_array_index"
                val tempTextList = ArrayList<String>()
                var textValueCurrent = ""
                try {
                    // If the count can't be read it falls back to 0, so the loop below does not
                    // run.
                    val MMKV_KEY_ignore_version_array_index = try {
                        MMKV.defaultMMKV().decodeInt("ignore_version_array_index")
                    } catch (e: Exception) {
                        e.toString()
                        0
                    }
                    val MMKV_KEY_ignore_version = "ignore_version"
                    for (index in 0 until MMKV_KEY_ignore_version_array_index) {
                        val ignoreKeyCurrent = MMKV_KEY_ignore_version + index
                        textValueCurrent = try {
                            MMKV.defaultMMKV().decodeString(ignoreKeyCurrent) ?: ""
                        } catch (e1: Exception) {
                            e1.toString()
                            ""
                        }
                        if (!TextUtils.isEmpty(textValueCurrent)) {
                            // Each non-empty stored value is parsed by Gson as a JSON string; a
                            // parse failure jumps to the catch block below.
                            tempTextList.add(GsonProvider.getGson().fromJson<String>(textValueCurrent, object : TypeToken<String>() {}.type))
                        }
                    }
                } catch (ean: Throwable) {
                    // Records the failure with the user and the last raw value it read, then
                    // deletes every indexed key and the count key.
                    try {
                        Logger.getInstance().setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                        Logger.getInstance().setCustomKey("Data",
                            "MMKV getArray key ignore_version, tempValue ${textValueCurrent}, class ${String::class}")
                        Logger.getInstance().recordException(ean)

                        // Stored data is unreadable, so drop the whole array
                        val mmkv = MMKV.defaultMMKV()
                        // The count is read again here because the earlier value only exists
                        // inside the try block.
                        val arrayIndex = try {
                            MMKV.defaultMMKV().decodeInt("ignore_version_array_index")
                        } catch (e: Exception) {
                            e.toString()
                            0
                        }
                        for (index in 0 until arrayIndex) {
                            mmkv.removeValueForKey("ignore_version$index")
                        }
                        mmkv.removeValueForKey("ignore_version_array_index")
                    } catch (ex: Exception) {
                        ex.toString()
                    }
                }

                // Holds whatever was read before any failure; after a failed read it may be empty
                // or partial.
                val ignoreList = tempTextList.toMutableList()
                if (!TextUtils.isEmpty(updateVersion!!.version)) {
                    // Only non-forced versions are added, and an already listed version is not
                    // added twice, so the list is saved only when it grows.
                    if (updateVersion!!.notForce()) {
                        if (!ignoreList.contains(updateVersion!!.version)) {
                            ignoreList.add(updateVersion!!.version)
                            PrefStore.put("ignore_version", ignoreList)
                        }
                        try {
                            val notificationManager = NotificationManagerCompat.from(NewsApplication.appContext())
                            // Cancels the notification with id 10000; any failure is swallowed so
                            // that dismiss below still runs.
                            notificationManager.cancel(10000)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }

                // Dismisses on every path through this handler, whether or not the version was
                // recorded.
                dismiss()
            }
            it.actionUpdate.setThrottledClickListener {
                updateVersion?.let { version ->
                    Analytics.logEvent("Sum_UpdatePopup_Click",
                            "Style", version.getEventStyle(), "Type", version.getEventType())
                    // A non-empty directUrl is opened directly. Otherwise an empty downloadUrl
                    // opens the market page for this app's own package, and a non-empty one is
                    // sent to the store or opened as a URL below.
                    if (version.directUrl.isNotEmpty().not()) {
                        if (version.downloadUrl.isNotEmpty().not()) {
                            StoreNavigator.openMarketPage(requireContext(), requireContext().packageName)
                        } else {
                            // These links are opened only while the hosting activity exists and is
                            // not finishing.
                            activity?.takeIf { that -> !that.isFinishing }?.let { that ->
                                // The store app id follows the "=" in the download URL
                                val itStepList = version.downloadUrl.split("=")
                                if (itStepList.size > 1) {
                                    val appId = itStepList.get(1).trim()
                                    if (appId.isNotEmpty()) {
                                        StoreNavigator.openMarketPage(requireContext(), appId)
                                    } else {
                                        // A blank text after "=" means there is no app id, so the
                                        // whole download URL is opened in a viewer instead.
                                        try {
                                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(version.downloadUrl))
                                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                            requireContext().startActivity(intent)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                } else {
                                    // With no "=" in the URL, it is opened as it is.
                                    try {
                                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(version.downloadUrl))
                                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                        requireContext().startActivity(intent)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    } else {
                        activity?.takeIf { that -> !that.isFinishing }?.let { that ->
                            try {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(version.directUrl))
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                requireContext().startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    // A full-force update keeps the dialog on screen after the link has been
                    // opened.
                    if (!version.isFullForce()) {
                        dismiss()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Stores the version under "version_info", the key that initViews reads back.
         */
        fun newInstance(version: UpdateVersion): UpdateDialog = UpdateDialog().apply {
            arguments = Bundle().apply {
                putParcelable("version_info", version)
            }
        }
    }

}
