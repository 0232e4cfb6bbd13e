package app.callback2

import android.app.ActivityManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.data.store.DataStore
import com.applovin.exoplayer2.c.i_2
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnSuccessListener
import com.telrenia.android.localnews.ui.settings.guide.autostart.OppoAutoStartGuideActivity
import events.ListenerRegistry
import location.LocationSettingsChecker

/**
 * The owner's type is fixed per callback: OppoAutoStartGuideActivity, DataHolder,
 * LocationSettingsChecker, d_2 or FlacStreamMetadata.
 */
class AutoStartGuideCallback(private val owner: Any) : ListenerRegistry.RegistryListener, i_2.a_2, OnSuccessListener<Any>, BinarySearchSeeker.SeekTimestampConverter, ActivityResultCallback<Any> {
    override fun onActivityResult(result: Any) {
        val activity = owner as OppoAutoStartGuideActivity
        val activityResult = result as ActivityResult
        com.android.billingclient.api.e0_2.e(activity)
        // "activity" is Context.ACTIVITY_SERVICE.
        val am = activity.getSystemService("activity") as ActivityManager
        try {
            // This needs KILL_BACKGROUND_PROCESSES and throws SecurityException without it. The
            // catch only prints, so the result callback never fails here.
            am.killBackgroundProcesses("com.android.settings")
            return
        } catch (ex: Exception) {
            ex.printStackTrace()
            return
        }
    }

    override fun invoke(p1: Any) {
        val holder = owner as DataHolder
        val isPlaying = holder.isPlaying()
        (p1 as DataStore.DataStoreEntry).onIsPlayingChanged(isPlaying)
    }

    override fun onSuccess(result: Any) {
        val checker = owner as LocationSettingsChecker
        // The response is not inspected; any success counts as settings satisfied.
        val response = result as LocationSettingsResponse
        checker.onSettingsSatisfied()
    }

    override fun releaseOutputBuffer(buffer: i_2) {
        val decoder = owner as com.applovin.exoplayer2.i.d_2
        decoder.a(buffer as com.applovin.exoplayer2.i.k_2)
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        val decoder = owner as FlacStreamMetadata
        // The target is a sample number, not a time: at 44100 Hz, 2_000_000 us maps to sample
        // 88200.
        return decoder.getSampleNumber(timeUs)
    }
}
