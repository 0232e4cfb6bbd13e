/*
 * Matches a news id against the dialog's current news; false when there is none.
 */
package app.localnews

class NewsIdMatcher(private val viewModel: ListenNewsPlayDialog) : (Long) -> Boolean {
    override fun invoke(newsId: Long): Boolean = newsId == viewModel.news?.newsId
}
