/*
 * Forwards callbacks from several interfaces to one target object, casting it to the type each
 * callback needs. The activity result handles the location permission for a CitySearchActivity,
 * either opening the permission guide or starting location selection. The remaining callbacks pass
 * a playback state to a player listener, pass a success value to a function, hand an error to o,
 * or clean up a task store.
 */
package app.callback2

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnSuccessListener
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.telrenia.android.localnews.ui.settings.guide.location.LocationPermissionGuideActivity
import common.ListenerRegistry
import common.LoadListener
import androidx.core.content.ContextCompat
import app.ui.dispatch.PermissionUtils
import city.location.CityLocator
import media.PlayerContract
import scheduling.TaskInitializer
import transport.LockedRunner
import app.util.Analytics

class ListenerAdapter(
    @JvmField val target: Any
) : ListenerRegistry.RegistryListener,
    LoadListener,
    LockedRunner.Block,
    OnSuccessListener<Any?>,
    ActivityResultCallback<Any?> {

    override fun onActivityResult(o: Any?) {
        val u = target as CitySearchActivity

        // When the permission is missing and no rationale is to be shown, only the guide screen is
        // opened. The early return keeps the analytics and location steps below from running, and
        // a null launcher means nothing opens.
        if (ContextCompat.checkSelfPermission(u, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && !PermissionUtils.shouldShowRationale(u, Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            val applicationContext = u.applicationContext
            val launcher = u.permissionGuideLauncher
            val intent = Intent(applicationContext, LocationPermissionGuideActivity::class.java)
            intent.putExtra("from", "CityChoose")
            launcher?.launch(intent)
            return
        }

        val applicationContext = u.applicationContext
        if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Analytics.logEvent("Location_Permission_Opened", "location", "CityChoose")
            Analytics.flush()
            CityLocator.chooseLocation(u)
        } else {
            // The permission is still denied here, so a location event with -1 is sent instead of
            // choosing a city.
            CityLocator.sendLocationEvent(-1, "")
        }
    }

    override fun invoke(o: Any?) {
        (o as PlayerContract.Listener).onPlaybackStateChanged((target as PlaybackInfo).playbackState)
    }

    override fun onSuccess(o: Any?) {
        (target as Function1<Any?, *>).invoke(o)
    }

    override fun accept(o: Any?) {
        // target must be both a Throwable and an Exception, or the second cast throws.
        val error = target as Throwable
        (o as androidx.media3.exoplayer.drm.a_2.a_3).d(error as Exception)
    }

    override fun execute(): Any? {
        (target as TaskInitializer).store.cleanUp()
        // Returns null because cleaning up the store produces no result for the caller.
        return null
    }
}
