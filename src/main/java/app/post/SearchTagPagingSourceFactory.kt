/*
 * Each invocation builds a new SearchTagPagingSource for the same fixed keyword.
 */
package app.post

class SearchTagPagingSourceFactory(private val keyword: String) : () -> SearchTagPagingSource {
    override fun invoke(): SearchTagPagingSource {
        return SearchTagPagingSource(keyword)
    }
}
