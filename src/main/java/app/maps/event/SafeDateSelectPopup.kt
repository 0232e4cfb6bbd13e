/*
 * Drop-down popup that offers three time ranges for the crime map and reports the choice as an
 * integer code. showCategoryPopup stores the caller's callback and then shows the popup. Each
 * option logs an analytics event, passes its code to the callback (1 for yesterday, 2 for seven
 * days, 3 for thirty days) and dismisses the popup.
 */
package app.maps.event

import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import app.ui.binding.PopSafeDateSelectBinding
import app.util.Analytics
import app.util.setThrottledClickListener

class SafeDateSelectPopup(
    val activity: FragmentActivity
) : PopupWindow(activity) {

    private val binding: PopSafeDateSelectBinding
    var onTimeSelected: ((Int) -> Unit)? = null

    /** Shows the ranges under anchor; the picked range goes to onSelected. */
    fun showCategoryPopup(anchor: View, onSelected: (Int) -> Unit) {
        // Set before showing, so the option handlers call this caller's callback.
        onTimeSelected = onSelected
        showAsDropDown(anchor)
    }

    init {
        val inflater = LayoutInflater.from(activity)
        binding = PopSafeDateSelectBinding.inflate(inflater, null, false)
        contentView = binding.root
        isOutsideTouchable = false
        isFocusable = false
        // A fully transparent drawable, so only the inflated layout is visible.
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))

        // Only the width is used below, and it divides before multiplying: 1080 gives 360 * 2 =
        // 720, and 1000 gives 333 * 2 = 666.
        val point = Point()
        try {
            val dm = activity.resources.displayMetrics
            point.x = dm.widthPixels
            point.y = dm.heightPixels
        } catch (e: Exception) {
            // Fall back to a 1080x1920 screen
            point.x = 1080
            point.y = 1920
        }
        // Popup spans two thirds of the screen width
        setWidth((point.x / 3) * 2)

        binding.tvType30Day.setThrottledClickListener {
            Analytics.logEvent("CrimeMap_Time_Click", "Time", "30days")
            // If no callback was set, the call is skipped but the popup still dismisses.
            onTimeSelected?.invoke(3)
            dismiss()
        }

        binding.tvType7Day.setThrottledClickListener {
            Analytics.logEvent("CrimeMap_Time_Click", "Time", "7days")
            onTimeSelected?.invoke(2)
            dismiss()
        }

        binding.tvTypeYtd.setThrottledClickListener {
            Analytics.logEvent("CrimeMap_Time_Click", "Time", "Yesterday")
            onTimeSelected?.invoke(1)
            dismiss()
        }

    }
}
