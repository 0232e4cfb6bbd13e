/*
 * Forwards a collapse click to TtsPushReceiver.sendPlayBroadcast with false and ignores the
 * clicked view.
 */
package app.tts

import android.view.View
import app.runtime.Lambda

object CollapseClickListener : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(view: View) {
        TtsPushReceiver.sendPlayBroadcast(false)
    }
}
