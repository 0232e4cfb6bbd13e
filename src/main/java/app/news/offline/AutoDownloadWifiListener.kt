/*
 * Stores the Wi-Fi auto-download switch in the default MMKV store each time it is toggled; any
 * exception from the write is caught and ignored.
 */
package app.news.offline

import android.widget.CompoundButton
import com.tencent.mmkv.MMKV

internal object AutoDownloadWifiListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        try {
            MMKV.defaultMMKV().encode("auto_down_load_wifi_key", isChecked)
        } catch (e: Exception) {
            e.toString()
        }
    }
}
