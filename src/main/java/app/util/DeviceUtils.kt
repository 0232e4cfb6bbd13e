package app.util

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.PowerManager
import android.speech.tts.TextToSpeech
import androidx.core.app.NotificationManagerCompat
import com.telrenia.android.localnews.NewsApplication
import java.util.Locale

/** Screen, lock and system-bar state of the device, and the device classes the layouts pick by. */
object DeviceUtils {

    private const val WAKE_MILLIS = 3_000L

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = systemDimen(context, "status_bar_height")

    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int = systemDimen(context, "navigation_bar_height")

    private fun systemDimen(context: Context, name: String): Int {
        val id = context.resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun isKeyguardLocked(context: Context): Boolean =
        (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked

    @JvmStatic
    fun isLocked(context: Context): Boolean = isKeyguardLocked(context)

    @JvmStatic
    fun isScreenLocked(context: Context): Boolean = isKeyguardLocked(context)

    @JvmStatic
    fun isKeyguardLocked(keyguardManager: KeyguardManager?): Boolean =
        keyguardManager?.isKeyguardLocked == true

    @JvmStatic
    fun isLocked(keyguardManager: KeyguardManager?): Boolean = isKeyguardLocked(keyguardManager)

    @JvmStatic
    fun isScreenLocked(keyguardManager: KeyguardManager?): Boolean = isKeyguardLocked(keyguardManager)

    /** Takes the keyguard service as getSystemService hands it out. */
    @JvmStatic
    fun isDeviceLocked(keyguardManager: Any?): Boolean =
        isKeyguardLocked(keyguardManager as? KeyguardManager)

    @JvmStatic
    fun isScreenOn(context: Context): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive

    @JvmStatic
    fun isScreenOff(context: Context): Boolean = !isScreenOn(context)

    /** Turns the screen on for a few seconds, so a push shown on a dark screen is seen. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun wakeUpScreen(context: Context) {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        powerManager.newWakeLock(
            PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
            "localnews:push"
        ).acquire(WAKE_MILLIS)
    }

    @JvmStatic
    fun wakeScreen(context: Context) = wakeUpScreen(context)

    @JvmStatic
    fun lightScreen(context: Context) = wakeUpScreen(context)

    @JvmStatic
    fun lightUpScreen(context: Context) = wakeUpScreen(context)

    @JvmStatic
    fun wakeUp(context: Context) = wakeUpScreen(context)

    /** A push shown now should wake the screen: it is off or locked. */
    @JvmStatic
    fun isRequired(context: Context): Boolean = isScreenOff(context) || isKeyguardLocked(context)

    @JvmStatic
    fun requestFix(context: Context) = wakeUpScreen(context)

    @JvmStatic
    fun manufacturer(): String = Build.MANUFACTURER ?: ""

    @JvmStatic
    fun isHarmonyOs(): Boolean = try {
        val buildEx = Class.forName("com.huawei.system.BuildEx")
        "harmony".equals(buildEx.getMethod("getOsBrand").invoke(buildEx)?.toString(), true)
    } catch (e: Throwable) {
        false
    }

    @JvmStatic
    fun isTablet(): Boolean = Resources.getSystem().configuration.smallestScreenWidthDp >= 600

    /** Makers whose notification shade cuts the full custom layouts. */
    @JvmStatic
    fun isSpecialRom(): Boolean {
        val manufacturer = manufacturer().trim().lowercase(Locale.ROOT)
        return manufacturer.contains("vivo") || manufacturer.contains("oppo") ||
                manufacturer.contains("huawei") || manufacturer.contains("honor")
    }

    /** Tablets and the special ROMs get the compact (_64) notification layouts. */
    @JvmStatic
    fun useCompactNotification(): Boolean = isTablet() || isSpecialRom()

    @JvmStatic
    fun needsCompatLayout(): Boolean = useCompactNotification()

    @JvmStatic
    fun needsLegacyLayout(): Boolean = useCompactNotification()

    @JvmStatic
    fun isSpecialDevice(): Boolean = useCompactNotification()

    @JvmStatic
    fun isLowEnd(): Boolean = useCompactNotification()

    @JvmStatic
    fun isCustomRom(): Boolean = useCompactNotification()

    @JvmStatic
    fun isCompactNotificationDevice(): Boolean = useCompactNotification()

    @JvmStatic
    fun isNetworkAvailable(): Boolean = app.network.api2.NetworkChecker.isNetworkAvailable(NewsApplication.INSTANCE)

    /** Listening to news streams the text to speech, so it needs the network. */
    @JvmStatic
    fun isListenNewsAvailable(): Boolean = isNetworkAvailable()

    /** A text-to-speech engine is installed. */
    @JvmStatic
    fun isSupportedDevice(): Boolean =
        Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA)
            .resolveActivity(NewsApplication.INSTANCE.packageManager) != null

    @JvmStatic
    fun isPushEnabled(): Boolean =
        NotificationManagerCompat.from(NewsApplication.INSTANCE).areNotificationsEnabled()

    /** Reads the orientation again before a push decides whether it may show now. */
    @JvmStatic
    fun refreshState() {
        NewsApplication.isPortrait =
            Resources.getSystem().configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }
}
