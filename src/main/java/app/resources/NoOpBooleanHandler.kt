/*
 * A Boolean callback that ignores its value; the shared instance fills a required handler slot.
 */
package app.resources

class NoOpBooleanHandler : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
    companion object {
        val instance = NoOpBooleanHandler()
    }
}
