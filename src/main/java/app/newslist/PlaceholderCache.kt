package app.newslist

import android.graphics.drawable.LayerDrawable

/**
 * The multi-image row placeholders, built once per layout by NewsDefaultHolder and dropped when the
 * day/night mode changes.
 */
object PlaceholderCache {
    var threeImagePlaceholder: LayerDrawable? = null
    var twoImagePlaceholder: LayerDrawable? = null
}
