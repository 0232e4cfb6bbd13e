/*
 * Waits three seconds, then opens main unless an ad callback already set pendingMainNavigation.
 */
package app.login

import com.telrenia.android.localnews.ui.login.LoginActivity
import kotlinx.coroutines.delay

suspend fun showSupplementCommonInsert(activity: LoginActivity) {
    delay(3000L)
    if (!activity.pendingMainNavigation) {
        activity.navigateToMain()
    }
}
