package app.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.core.content.ContextCompat

/**
 * Text colours for the custom notification layouts. Their layouts are drawn for a light shade;
 * when the system runs in night mode the shade is dark and the texts take these colours.
 */
object ThemeUtils {

    class NotificationColors(val primary: Int, val secondary: Int) {
        val primaryColor get() = primary
        val textColor get() = primary
        val titleColor get() = primary
        val secondaryColor get() = secondary
        val contentColor get() = secondary
    }

    @JvmStatic
    fun isNightMode(): Boolean =
        (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES

    @JvmStatic
    fun getThemeColors(context: Context) = NotificationColors(
        ContextCompat.getColor(context, android.R.color.primary_text_dark),
        ContextCompat.getColor(context, android.R.color.secondary_text_dark)
    )

    // The notification builders ask the same two questions under these names.
    @JvmStatic fun isDarkTheme() = isNightMode()
    @JvmStatic fun isDarkThemeEnabled() = isNightMode()
    @JvmStatic fun isCustomTheme() = isNightMode()
    @JvmStatic fun useCustomTextColor() = isNightMode()
    @JvmStatic fun useCustomNotificationColor() = isNightMode()
    @JvmStatic fun hasCustomTextColors() = isNightMode()
    @JvmStatic fun hasCustomNotificationColors() = isNightMode()
    @JvmStatic fun shouldOverrideTextColor() = isNightMode()
    @JvmStatic fun themeColors(context: Context) = getThemeColors(context)
    @JvmStatic fun notificationColors(context: Context) = getThemeColors(context)
    @JvmStatic fun getNotificationColors(context: Context) = getThemeColors(context)
    @JvmStatic fun colorsFor(context: Context) = getThemeColors(context)
    @JvmStatic fun getColors(context: Context) = getThemeColors(context)
    @JvmStatic fun currentTheme(context: Context) = getThemeColors(context)
}
