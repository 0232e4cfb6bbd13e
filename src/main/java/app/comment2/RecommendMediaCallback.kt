/*
 * Receives the text submitted from SearchEmptyView, which may be an empty string.
 */
package app.comment2

fun interface RecommendMediaCallback {
    fun onSubmit(result: String)
}
