/*
 * Handles swipe gestures on a push detail screen. Swiping to main copies every intent extra into a
 * string map, opens the main activity with it and finishes this screen. Swiping fades the content
 * view, and finishing just closes the activity.
 */
package fcm

import android.content.Intent
import com.telrenia.android.localnews.fcm.FcmPushActivity
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.widget.SwipeBackLayout

internal class FcmPushSwipeListener(
    private val activity: FcmPushActivity,
    private val contentView: SwipeBackLayout,
    private val intent: Intent
) : SwipeBackLayout.SwipeListener {

    override fun onSwipeToMain() {
        val urlParams = intent.extras?.let { bundle ->
            bundle.keySet()?.associateTo(LinkedHashMap<String, String>()) {
                // Null extra values become empty strings, and the LinkedHashMap keeps the bundle's
                // key order.
                it to bundle[it]?.toString().orEmpty()
            }
        } ?: LinkedHashMap()
        val mainIntent = MainActivity.intentFactory.createExtraIntent(null, urlParams, 14)
        activity.startActivity(mainIntent)
        activity.finish()
    }

    override fun onSwipeAlpha(alpha: Float) {
        contentView.alpha = alpha
    }

    override fun onFinish() {
        activity.finish()
    }
}
