/*
 * Routes activity results by kind to the screen stored in target. A picked city reopens the
 * weather page, and a return from the location flow guides the user, starts locating or offers a
 * GPS dialog. A return from notification settings sets up channels, and any other kind finishes a
 * Google sign-in. The class also serves as a Task continuation that mirrors a task's outcome into
 * a completion source. Each branch casts target and output to its own types, so kind must match
 * the registered screen.
 */
package app.callback2

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.model.GOOGLE
import com.telrenia.android.localnews.service.FCMService
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.settings.guide.location.LocationPermissionGuideActivity
import com.tencent.mmkv.MMKV
import androidx.core.content.ContextCompat
import app.util.Analytics as EventTracker
import androidx.core.app.ActivityCompat as ActivityPermissions
import app.resources.OnGpsDialogFinished
import json.GsonProvider
import geo.LocationHelper
import city.location.CityLocator
import app.notice.PushNotifier
import app.ui.dialog.LocationPermissionDialog as OpenGpsDialog
import app.home.push.CommentNoticeFragment

class ResultHandler(@JvmField val target: Any?, @JvmField val kind: Int) :
    ActivityResultCallback<Any?>, Continuation<Any?, Any?> {

    /**
     * Uses the same mirroring as the continuation elsewhere: trySetResult or trySetException
     * leaves an already completed source as it is, and null is always returned.
     */
    override fun then(task: Task<Any?>): Any? {
        val source = target as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            source.trySetResult(task.result)
        } else {
            source.trySetException(task.exception!!)
        }
        return null
    }

    override fun onActivityResult(output: Any?) {
        when (kind) {
            2 -> {
                // A city picked on the weather page: the page opens again for that city.
                val activity = target as WeatherDetailActivity
                val city = output as City? ?: return
                // The new page keeps the current intent's from extra, or an empty string when
                // there is none.
                WeatherDetailActivity.start(activity, city, activity.intent?.getStringExtra("from").orEmpty())
                activity.finish()
            }
            // There are three outcomes. Without coarse location and with no rationale to show, the
            // guide screen is launched if its launcher exists. With the permission granted, events
            // are logged and locating starts unless it is already running. Without the permission
            // but with a rationale to show, the GPS dialog is shown.
            3 -> {
                target as MainActivity
                val openSwitch = output as Boolean?
                if (ContextCompat.checkSelfPermission(target, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && !ActivityPermissions.shouldShowRequestPermissionRationale(target, Manifest.permission.ACCESS_COARSE_LOCATION)) {

                    val intent = Intent(target, LocationPermissionGuideActivity::class.java).apply {
                        putExtra("from", "Local")
                    }
                    target.locationGuideLauncher?.launch(intent)
                } else {
                    if (ContextCompat.checkSelfPermission(target, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        EventTracker.reportLocationUpEvent()
                        EventTracker.logEventWithParam("Location_Permission_Opened", "location", "local")
                        if (!LocationHelper.instance.isLocating()) {
                            CityLocator.locate(target)
                        }
                    } else {
                        val bottomSheetOpenGPSDialogFragment = OpenGpsDialog().apply {
                            onCallClick = OnGpsDialogFinished(target)
                        }
                        bottomSheetOpenGPSDialogFragment.show(target.supportFragmentManager, null)
                    }
                }

            }
            4 -> {
                val fragment = target as CommentNoticeFragment
                val module = fragment.context
                // Requires an attached context and enabled notifications; otherwise the return
                // from settings does nothing.
                if (module != null && (module.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()) {
                    PushNotifier.createChannels(module)
                    FCMService.onNotificationEnabled()
                    EventTracker.logEventWithParam("AllowNotice_Permission_Opened", "notice", "comment")
                    EventTracker.reportNotificationUpEvents()
                }
            }
            else -> {
                target as LoginActivity
                val result = (output as ActivityResult?) ?: return
                try {
                    // getResult throws ApiException when sign-in failed, and the outer catch turns
                    // that into onLoginFailed.
                    val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                    val account = task.getResult(ApiException::class.java)

                    if (account == null) {
                        target.onLoginFailed()
                        return
                    }
                    val accountId = account.displayName
                    val headImage = account.photoUrl?.toString()
                    val identify = account.id
                    // An empty id aborts the login, even though the name and photo are the values stored.
                    if (TextUtils.isEmpty(identify)) {
                        target.onLoginFailed()
                        return
                    }
                    // The stored model uses the display name and the photo link, or an empty
                    // string when there is no photo, with the GOOGLE type.
                    val authData = ThirdAuthModel(accountId, headImage.orEmpty(), GOOGLE)

                    // Errors while serializing or storing the model are swallowed, so the login
                    // request below is still sent even if nothing was saved.
                    try {
                        MMKV.defaultMMKV()
                        val authMsg = GsonProvider.getGson().toJson(authData)
                        try {
                            MMKV.defaultMMKV().encode("third_auth_key", authMsg)
                        } catch (e: Exception) {
                            e.toString()
                        }
                    } catch (ex: Exception) {
                        ex.toString()
                    }
                    // The server login uses the account id and the id token, not the stored model.
                    target.viewModel.thirdLogin(GOOGLE, account.id, account.idToken)
                } catch (e: ApiException) {
                    e.printStackTrace()
                    target.onLoginFailed()
                }
            }
        }

    }
}
