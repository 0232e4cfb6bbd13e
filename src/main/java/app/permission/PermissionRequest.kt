package app.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks for runtime permissions from an activity. Permissions already held are answered at once;
 * the others go to the system prompt through a fragment without a view, and the answer reaches the
 * callback. Without a FragmentActivity nothing is asked and nothing answers.
 */
class PermissionRequest(private val activity: Activity?) {

    private val permissions = ArrayList<String>()

    fun permission(permission: String): PermissionRequest {
        permissions.add(permission)
        return this
    }

    fun request(callback: PermissionCallback) {
        val host = activity as? FragmentActivity ?: return
        if (isGranted(host, *permissions.toTypedArray())) {
            callback.onGranted(permissions, true)
            return
        }
        val fragment = RequestFragment()
        fragment.permissions = permissions.toTypedArray()
        fragment.callback = callback
        host.supportFragmentManager.beginTransaction().add(fragment, RequestFragment.TAG).commitAllowingStateLoss()
    }

    /**
     * [onResult] gets true when every permission is granted, else false.
     */
    fun request(onResult: (granted: Boolean) -> Unit) {
        request(object : PermissionCallback {
            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                if (allGranted) onResult(true)
            }

            override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                onResult(false)
            }
        })
    }

    class RequestFragment : Fragment() {
        var permissions: Array<String> = emptyArray()
        var callback: PermissionCallback? = null

        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val host = activity
            val granted = permissions.filter { result[it] == true || (host != null && isGranted(host, it)) }
            val denied = permissions.filter { it !in granted }
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            val answer = callback ?: return@registerForActivityResult
            if (granted.isNotEmpty()) answer.onGranted(granted, denied.isEmpty())
            if (denied.isNotEmpty()) {
                // A denied permission whose rationale the system no longer offers was refused for good.
                val doNotAskAgain = host != null &&
                    denied.any { !ActivityCompat.shouldShowRequestPermissionRationale(host, it) }
                answer.onDenied(denied, doNotAskAgain)
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (callback == null) {
                // Recreated by the system without its request: nothing to answer.
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                return
            }
            launcher.launch(permissions)
        }

        companion object {
            const val TAG = "PermissionRequest"
        }
    }

    companion object {
        @JvmStatic
        fun from(fragment: Fragment): PermissionRequest = PermissionRequest(fragment.activity)

        @JvmStatic
        fun isGranted(context: Context, vararg permissions: String): Boolean {
            return permissions.all {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }
        }
    }
}
