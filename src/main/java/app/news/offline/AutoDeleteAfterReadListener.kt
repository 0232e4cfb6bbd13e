/*
 * Stores the auto-delete-after-read switch in the default MMKV store each time it is toggled,
 * under the key OfflineNewsClickHandler reads; a failing write is swallowed.
 */
package app.news.offline

import android.widget.CompoundButton
import com.tencent.mmkv.MMKV

internal object AutoDeleteAfterReadListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        try {
            MMKV.defaultMMKV().encode("auto_del_after_read_key", isChecked)
        } catch (e: Exception) {
            e.toString()
        }
    }
}
