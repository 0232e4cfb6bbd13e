package app.util

import android.content.IntentSender
import tc.a_2
import tc.b_2
import tc.r_2

/**
 * Starts the update flow for the host activity with the given update type and the host's version
 * code.
 */
internal fun startUpdateCoroutine(
    updateManager: b_2,
    updateInfo: a_2,
    host: CheckUpdateAppHelper,
    updateType: Int
) {
    try {
        updateManager.a(
            updateInfo,
            host.getActivity(),
            // update options: update type, allow asset pack deletion
            r_2(updateType, true),
            host.getVersionCode()
        )
    } catch (e: IntentSender.SendIntentException) {
        e.printStackTrace()
    }
}
