package utils

import com.tencent.mmkv.MMKV

/** How many times the app has been launched, as the splash screen counts it ("boot_time"). */
object UsageCounter {
    fun getCount(): Int = try {
        MMKV.defaultMMKV().decodeInt("boot_time")
    } catch (e: Exception) {
        0
    }
}
