package app.dispatch

import android.content.res.Resources
import app.util.dpToPx

/** Screen size and dp conversions, from the system display metrics. */
object ScreenUtils {

    @JvmStatic
    fun dpToPx(dp: Float): Int = dp.dpToPx().toInt()

    @JvmStatic
    fun dp2px(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun dp(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    @JvmStatic
    fun screenWidth(): Int = getScreenWidth()

    @JvmStatic
    fun screenHeight(): Int = getScreenHeight()

    // A height a caller found another way (set) is kept and answered from then on.
    @JvmStatic
    var statusBarHeight: Int = 0
        get() {
            if (field != 0) return field
            val resources = Resources.getSystem()
            val id = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) resources.getDimensionPixelSize(id) else 0
        }
}
