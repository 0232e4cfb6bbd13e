package app.device

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.UUID

/**
 * The ids the requests send: a device id and a guid, each made once and kept in the app's
 * preferences, so they never come back empty.
 */
object DeviceIdManager {
    @JvmStatic
    fun getDeviceId(context: Context): String = storedId(context, "device_id")

    @JvmStatic
    fun getGuid(context: Context): String = storedId(context, "guid")

    /** The Google advertising id; empty when it can't be read (no Play services, or on the main thread). */
    @JvmStatic
    fun getAdvertisingId(context: Context): String = try {
        AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: ""
    } catch (e: Exception) {
        ""
    }

    @Synchronized
    private fun storedId(context: Context, key: String): String {
        val prefs = context.getSharedPreferences("device_ids", Context.MODE_PRIVATE)
        return prefs.getString(key, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(key, it).apply()
        }
    }
}
