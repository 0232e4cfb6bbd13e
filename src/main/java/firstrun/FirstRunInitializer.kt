package firstrun

import android.app.Activity
import com.tencent.mmkv.MMKV

/** The splash's first-boot step (boot_time still 0): records the first open time that the session reports read. */
object FirstRunInitializer {
    @JvmStatic
    fun onFirstRun(activity: Activity) {
        val first = try { MMKV.defaultMMKV().decodeLong("first_open_app_time") } catch (e: Exception) { e.toString(); 0L }
        if (first == 0L) {
            try { MMKV.defaultMMKV().encode("first_open_app_time", System.currentTimeMillis()) } catch (e: Exception) { e.toString() }
        }
    }
}
