package utils

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.util.applyDayNightMode
import app.util.setPrivacyTermsText

/** The splash screen's window and text helpers, under the name it calls them by. */
object UiUtils {
    fun setStatusBarColor(activity: FragmentActivity, color: Int) = app.util.setStatusBarColor(activity, color)

    fun setupPrivacyText(view: View, activity: FragmentActivity) = setPrivacyTermsText(view as? TextView, activity)

    /** Applies the stored day/night mode; called before the splash's super.onCreate. */
    fun beforeCreate() = applyDayNightMode()
}

/** Tints the image with the colour resource [colorRes] (the toolbar icons' states). */
fun android.widget.ImageView.setImageTint(@androidx.annotation.ColorRes colorRes: Int) {
    imageTintList = android.content.res.ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(context, colorRes))
}
