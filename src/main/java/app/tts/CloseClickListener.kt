/*
 * Handles a close click by logging an analytics event, broadcasting the app's stop action and then
 * hiding the floating window through SdkManager.
 */
package app.tts

import android.content.Intent
import android.view.View
import app.runtime.Lambda
import app.util.Analytics
import com.telrenia.android.localnews.NewsApplication
import floatwindow.SdkManager

object CloseClickListener : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(view: View) {
        Analytics.logEvent2("Sum_ListenNewsApp_Close_Click")
        val context = NewsApplication.INSTANCE
        val intent = Intent("com.telrenia.android.localnews.jp_INTENT_KEY_STOP")
        // The extra marks that this stop request did not come from the news detail screen.
        intent.putExtra("fromNewsDetail", false)
        context.sendBroadcast(intent)
        SdkManager.hide()
    }
}
