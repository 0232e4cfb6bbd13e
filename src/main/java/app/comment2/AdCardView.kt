/*
 * A LinearLayout ad card for one slot that inflates DualPanelBinding into itself. It sizes the
 * root from the screen width and gives the ad layout a CornerTransform background.
 */
package app.comment2

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout

import ads.control.AdLoader2

import app.ui.binding.DualPanelBinding

import app.util.dpToPx
import app.util.getScreenSize

class AdCardView(context: Context, val slot: String) : LinearLayout(context, null, 0) {
    var ad: AdLoader2? = null
    var isLoaded = false
    var binding: DualPanelBinding = run {
        val adMaxW = context.getScreenSize().x.toFloat() - dpToPx(18).toFloat() * 2.0f
        // Width is the screen minus an 18dp margin on each side, and height is a 1.91:1 area plus
        // 120dp; with dpToPx(18)=54 and dpToPx(120)=360, a 1080px screen gives 972 by 868.
        val adMaxH = adMaxW/1.91f + dpToPx(120).toFloat()
        DualPanelBinding.inflate(LayoutInflater.from(context), this, true).apply {
            isLoaded = false
            root.layoutParams.apply {
                height = (adMaxH).toInt()
                width = (adMaxW).toInt()
            }

            ad?.destroy()

            layoutAd.background =
                CornerTransform(layoutAd.context)
        }
    }

}
