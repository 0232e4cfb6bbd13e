package app.network.api2

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the device has a usable network, and of which kind; any failure, a null context
 * included, reports no network.
 */
object NetworkChecker {
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        return try {
            val manager = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            manager.activeNetworkInfo?.isAvailable == true
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * 2 on Wi-Fi, 1 on any other connected network, 0 without one.
     */
    @JvmStatic
    fun getNetworkType(context: Context?): Int {
        return try {
            val manager = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = manager.activeNetworkInfo
            when {
                info == null || !info.isConnected -> 0
                info.type == ConnectivityManager.TYPE_WIFI -> 2
                else -> 1
            }
        } catch (e: Throwable) {
            0
        }
    }
}
