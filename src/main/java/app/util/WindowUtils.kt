/*
 * Holds a DEFAULT value of 0 and the device brand lowercased with Locale.ROOT, so casing does not
 * depend on the device locale.
 */
package app.util

import android.os.Build
import java.util.Locale

object WindowUtils {

    const val DEFAULT = 0

    private val lowercaseBrand = Build.BRAND.lowercase(Locale.ROOT)
}
