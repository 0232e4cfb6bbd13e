package stats

import com.tencent.mmkv.MMKV

/** Counts the app's launches from the splash screen, kept in MMKV like the splash's other counters. */
class LaunchStats private constructor() {
    var launchCount: Int = 0
        private set

    fun onAppLaunch() {
        launchCount = try { MMKV.defaultMMKV().decodeInt(KEY_LAUNCH_COUNT, 0) } catch (e: Exception) { e.toString(); 0 } + 1
        try { MMKV.defaultMMKV().encode(KEY_LAUNCH_COUNT, launchCount) } catch (e: Exception) { e.toString() }
    }

    companion object {
        private const val KEY_LAUNCH_COUNT = "mmkv_launch_count"

        @JvmStatic
        val instance: LaunchStats by lazy { LaunchStats() }
    }
}
