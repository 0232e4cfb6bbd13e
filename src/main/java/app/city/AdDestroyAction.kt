/*
 * Destroys a slot's ad loader if present, then clears its reference.
 */
package app.city

class AdDestroyAction(private val adSlot: CacheStore.AdSlotHolder):()-> Unit {
    override fun invoke() {
        adSlot.adLoader?.destroy()
        adSlot.adLoader = null
    }
}
