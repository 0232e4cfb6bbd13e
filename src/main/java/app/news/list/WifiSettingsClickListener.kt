/*
 * Handles taps on the network error view. The tapped view's Boolean tag decides between reloading
 * in the fragment and opening the system wireless settings.
 */
package app.news.list

import android.content.Intent
import android.provider.Settings
import android.view.View

class WifiSettingsClickListener(private val fragment: BaseNewsListFragment) :
        View.OnClickListener {

    override fun onClick(v: View) {
        // The tag must be a Boolean; a null tag or any other type throws at this cast.
        val openedType = v.tag as Boolean
        if (openedType) {
            // 隐藏错误页并刷新数据
            fragment.errorView?.visibility = View.GONE
            fragment.refreshData()
        } else {
            // 启动设置页面
            fragment.pendingNetworkRefresh = true
            val context = fragment.requireContext()
            val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
            // Without this check, a device with no wireless settings screen would throw
            // ActivityNotFoundException; here the tap just does nothing.
            if (intent.resolveActivity(context.packageManager) != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }
}
