/*
 * Saves the chosen offline download count to the default MMKV store whenever a radio button in the
 * group is checked, ignoring write failures.
 */
package app.news.offline

import android.widget.RadioGroup
import com.telrenia.android.localnews.jp.R
import com.tencent.mmkv.MMKV

internal object DownloadCountListener : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Any other id, including -1 when the group's selection is cleared, stores 60.
        val count = when (checkedId) {
            R.id.rb_20 -> 20
            R.id.rb_40 -> 40
            R.id.rb_80 -> 80
            else -> 60
        }
        try {
            MMKV.defaultMMKV().encode("count_download_key", count)
        } catch (e: Exception) {
            e.toString()
        }
    }
}
