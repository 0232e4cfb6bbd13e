package app.ui.dialog

import android.view.LayoutInflater
import app.bus.AppViewModelHolder
import app.comment2.PositionListener
import app.resources.BaseDialogFragment
import app.ui.binding.TypeFaceSwitchBinding
import com.telrenia.android.localnews.core.eventbus.NewsFontChangeEvent
import com.tencent.mmkv.MMKV

/**
 * The detail menu's font size dialog: the slider shows the stored gear (news_content_font_gear, 2 when unset, as the
 * detail pages read it); a pick stores the new gear and posts a [NewsFontChangeEvent] so open pages re-apply it.
 */
class TypeFaceFontDialogFragment : BaseDialogFragment<TypeFaceSwitchBinding>() {

    override fun createBinding(): TypeFaceSwitchBinding = TypeFaceSwitchBinding.inflate(LayoutInflater.from(context), null, false)

    override fun initViews() {
        val fontView = binding?.fontView ?: return
        val gear = try {
            MMKV.defaultMMKV().decodeInt("news_content_font_gear", 2)
        } catch (e: Exception) {
            2
        }
        // select() measures the slider, so it runs once the view is laid out
        fontView.post { fontView.select(gear, PositionListener { onGearSelected(it) }) }
    }

    private fun onGearSelected(gear: Int) {
        val stored = try {
            MMKV.defaultMMKV().decodeInt("news_content_font_gear", 2)
        } catch (e: Exception) {
            -1
        }
        // The slider reports every touch event; only a new gear is stored and announced.
        if (gear == stored) return
        try {
            MMKV.defaultMMKV().encode("news_content_font_gear", gear)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppViewModelHolder.getEventViewModel()?.post(false, NewsFontChangeEvent::class.java.name, NewsFontChangeEvent())
    }
}
