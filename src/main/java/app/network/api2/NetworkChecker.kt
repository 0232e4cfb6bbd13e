package app.network.api2

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the device has a usable network; any failure, a null context included, reports false.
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
}
