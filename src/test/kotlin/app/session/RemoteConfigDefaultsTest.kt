/*
 * Sets the Remote Config defaults by hand, starts fetchAndActivate, and checks that both the
 * Firebase getters and the app's RemoteConfigs helper answer from those defaults.
 */
package app.session

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigDefaultsTest {

    @Test
    fun defaultsAnswerWhenNoFetchSucceeds() {
        // The defaults NewsApplication.initBackgroundTasks sets before fetchAndActivate.
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(
            mapOf("NewsDetails_AD_CDTime" to 60, "LoadPictureDataSwitch" to "0", "AD_ScreenLoad_Time" to "5000",
                "MetaUnuse" to "1", "InAdCD_Time" to "3")
        )
        val fetch = remoteConfig.fetchAndActivate()
        // The task is checked right after the call and is not successful at that point, so every
        // value read below comes from the defaults.
        assertFalse(fetch.isSuccessful)
        assertEquals(60L, remoteConfig.getLong("NewsDetails_AD_CDTime"))
        assertEquals("5000", remoteConfig.getString("AD_ScreenLoad_Time"))
        assertEquals("3", RemoteConfigs.getConfig("InAdCD_Time"))
        // LoadPictureDataSwitch defaults to "0", which must read as disabled.
        assertFalse(RemoteConfigs.isLoadPictureEnabled())
        // A key with no default makes getConfig return null rather than an empty string.
        assertNull(RemoteConfigs.getConfig("Rate_StarNumber"))
    }
}
