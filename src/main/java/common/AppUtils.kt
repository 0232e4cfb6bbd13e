package common

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process

object AppUtils {

    /** The name of the process this code runs in, or null when it cannot be found. */
    @JvmStatic
    fun getProcessName(context: Context): String? {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val pid = Process.myPid()
        manager?.runningAppProcesses?.firstOrNull { it.pid == pid }?.let { return it.processName }
        return Application.getProcessName()
    }
}
