package app.localnews

/**
 * The local news page's browser-mode observer: any mode change re-applies the item decoration.
 */
class BadgeInsertHandler(private val fragment: LocalNewsFragment) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        fragment.updateItemDecoration()
    }
}
