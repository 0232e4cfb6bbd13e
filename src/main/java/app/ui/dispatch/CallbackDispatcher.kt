/*
 * Acts as three callback types for one wrapped target, casting the target to whatever type each
 * callback needs. An activity result is read as a one-tap Google sign-in credential. The profile
 * name and picture go as JSON into the default MMKV store, and the id and token go to the helper's
 * result callback. A missing token, an empty id or an ApiException runs the helper's fallback
 * instead. A swipe refresh reloads a user post fragment, and tab setup labels the media home tabs.
 */
package app.ui.dispatch

import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.common.api.ApiException
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.model.GOOGLE
import com.telrenia.android.localnews.ui.mycontent.MyContentPostFragment as UserPostFragment
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.tencent.mmkv.MMKV
import app.util.Analytics
import app.util.GoogleSignInHelper
import json.GsonProvider.getGson

class CallbackDispatcher(
    val target: Any,
) : TabLayoutMediator.TabConfigurationStrategy,
    ActivityResultCallback<ActivityResult>,
    SwipeRefreshLayout.OnRefreshListener {

    override fun onActivityResult(result: ActivityResult) {
        val helper = target as GoogleSignInHelper
        try {
            val credential = helper.oneTapClient.getSignInCredentialFromIntent(result.data)
            val idToken = credential.googleIdToken
            // Without an ID token nothing is stored or passed on, and the success event is not
            // logged.
            if (idToken == null) {
                val fallback = helper.fallback
                if (fallback != null) fallback.invoke()
                return
            }
            Analytics.logEvent2("Me_Login_AutoGoogle_Login_Success")

            val displayName = credential.displayName
            val pictureUrl = credential.profilePictureUri?.toString()
            // An empty or null id is rejected only after the success event has already been
            // logged.
            if (TextUtils.isEmpty(credential.id)) {
                val fallback = helper.fallback
                if (fallback != null) fallback.invoke()
                return
            }

            // The stored record holds the display name, the picture URL (empty when the credential
            // has none) and the GOOGLE marker; it does not hold the id or the token.
            val account = ThirdAuthModel(
                displayName,
                pictureUrl.orEmpty(),
                GOOGLE,
            )

            try {
                MMKV.defaultMMKV()
                val gson = getGson().toJson(account)
                try {
                    MMKV.defaultMMKV().encode("third_auth_key", gson)
                } catch (e: Exception) {
                    e.toString()
                }
            } catch (e: Exception) {
                e.toString()
            }

            // Reached whether or not storing succeeded; the callback receives 3, the credential id
            // and the ID token, and nothing happens if no callback is set.
            helper.signInResult?.invoke(3, credential.id, idToken)
        } catch (e: ApiException) {
            e.printStackTrace()
            e.message
            val fallback = helper.fallback
            if (fallback != null) fallback.invoke()
        }
    }

    override fun onRefresh() =
        (target as UserPostFragment).fetchData(true)

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val activity = target as MediaHomeActivity
        // Position 0 and any position past 1 get the news label; only position 1 gets the video
        // label.
        tab.text = when (position) {
            0 -> activity.getString(R.string.App_Tab_News)
            1 -> activity.getString(R.string.App_Home_Video)
            else -> activity.getString(R.string.App_Tab_News)
        }
    }
}
