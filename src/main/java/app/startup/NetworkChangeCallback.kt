/*
 * Posts a NetworkChangeEvent(true) to the shared EventViewModel whenever a network becomes
 * available, skipping the post if no view model is held; losing a network posts nothing.
 */
package app.startup

import android.net.ConnectivityManager
import android.net.Network
import app.bus.AppViewModelHolder
import app.bus.EventViewModel
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent

/**
 * 网络状态变化回调。
 */
internal class NetworkChangeCallback : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        val event = NetworkChangeEvent(true)
        val vm = AppViewModelHolder.getEventViewModel() as EventViewModel?
        if (vm != null) {
            // 以事件类名为键发送网络可用事件
            vm.post(false, NetworkChangeEvent::class.java.name, event)
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
    }
}
