/*
 * Calls the given service's getCommentList with the stored query parameters.
 */
package app.comment.support

import app.network.api.NewsApiService

class CommentRequestFlow(private val params: HashMap<String, String>) {
    operator fun invoke(service: NewsApiService) = service.getCommentList(params)
}
