package app.localnews

/**
 * Run by the local news page's NoticeManager when the notification setting changed: the list is
 * refreshed, so the notice hint row comes and goes with it.
 */
class NoticeCallback(private val fragment: LocalNewsFragment) : () -> Unit {
    override fun invoke() {
        fragment.requestRefresh(0)
    }
}
