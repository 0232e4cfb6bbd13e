/*
 * Wraps a floating helper so it can be reset; reset only checks that the helper is non-null.
 */
package app.floating

import java.util.Objects

internal class HelperHolder<out F : FloatingHelper>(val helper: F) : Resettable {
    override fun reset() {
        Objects.requireNonNull(helper)
    }
}
