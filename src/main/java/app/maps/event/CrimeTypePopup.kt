/*
 * Shows a dropdown for picking a crime category filter and hands the pick to the caller as a fixed
 * English label. The init block inflates and binds the layout, sizes the window and wires each
 * option; each option passes its label to onTypeSelected and then dismisses the popup.
 * showCategoryPopup must run first to set that callback, or a choice goes nowhere. Every option
 * except "all" also logs an analytics event before passing its label on.
 */
package app.maps.event

import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import app.ui.binding.PopSafeTypeSelectBinding
import com.telrenia.android.localnews.jp.R
import app.util.Analytics
import app.util.setThrottledClickListener

class CrimeTypePopup
constructor(val activity: FragmentActivity) : PopupWindow(activity) {

    // Stays null until showCategoryPopup sets it, so a tap before then only dismisses the popup;
    // each call to showCategoryPopup replaces the previous callback.
    var onTypeSelected: ((String) -> Unit)? = null

    /** Shows the choices under anchor; the picked type goes to onSelected. */
    fun showCategoryPopup(anchor: View, onSelected: (String) -> Unit) {
        onTypeSelected = onSelected
        showAsDropDown(anchor)
    }

    init {
        val binding = PopSafeTypeSelectBinding.bind(
            LayoutInflater.from(activity)
                .inflate(R.layout.pop_safe_type_select, null, false)
        )
        contentView = binding.root
        // The popup takes neither focus nor outside touches, so closing it is left to the option
        // handlers below or to a caller calling dismiss.
        isOutsideTouchable = false
        isFocusable = false
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        val screenInfo = Point()
        try {
            val dm = activity.resources.displayMetrics
            screenInfo.x = dm.widthPixels
            screenInfo.y = dm.heightPixels
        } catch (e: Exception) {
            // Used only when reading the display metrics throws.
            screenInfo.x = 1080
            screenInfo.y = 1920
        }
        // The division is integer and runs before the multiply, which makes the width about two
        // thirds of the screen: 1080 gives 360 * 2 = 720, and 1081 also gives 720.
        width = (screenInfo.x / 3 * 2)
        binding.apply {
            tvTypeAll.setThrottledClickListener {
                onTypeSelected?.invoke("all")
                dismiss()
            }
            tvTypeViolent.setThrottledClickListener {
                //暴力犯罪
                Analytics.logEvent("CrimeMap_Type_Click", "Event", "Violence")
                onTypeSelected?.invoke("Violent Crime")
                dismiss()
            }
            tvTypeProperty.setThrottledClickListener {
                //财产犯罪
                Analytics.logEvent("CrimeMap_Type_Click", "Event", "Property")
                onTypeSelected?.invoke("Property Crime")
                dismiss()
            }
            tvTypePublicSafety.setThrottledClickListener {
                //公共安全
                Analytics.logEvent("CrimeMap_Type_Click", "Event", "PublicSafety")
                onTypeSelected?.invoke("Public Safety")
                dismiss()
            }
            tvTypeDrugCyber.setThrottledClickListener {
                //毒品网络犯罪
                Analytics.logEvent("CrimeMap_Type_Click", "Event", "Drug_Cyber")
                onTypeSelected?.invoke("Drugs And Cybercrime")
                dismiss()
            }
            tvTypeAgainstPublic.setThrottledClickListener {
                //侵犯公众秩序
                Analytics.logEvent("CrimeMap_Type_Click", "Event", "Against_Public_Order")
                onTypeSelected?.invoke("Social Order")
                dismiss()
            }
            tvTypeOther.setThrottledClickListener {
                //其他
                Analytics.logEvent("CrimeMap_Type_Click", "Event", "Other")
                onTypeSelected?.invoke("Other Crime")
                dismiss()
            }
        }
    }

}
