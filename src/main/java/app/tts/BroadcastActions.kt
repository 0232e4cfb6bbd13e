/*
 * A BroadcastReceiver subclass whose companion object creates one BroadcastActionHolder, shared
 * through helper.
 */
package app.tts

import android.content.BroadcastReceiver

class BroadcastActions : BroadcastReceiver() {
    class BroadcastActionHolder
    companion object { val helper = BroadcastActionHolder() }
}
