/*
 * Forwards invokeSuspend to the view model's collectFollow, passing null and zeros.
 */
package app.home.jobs

// Resumes FollowViewModel.collectFollow
class CollectFollowContinuation(val viewModl:FollowViewModel) {

    suspend fun invokeSuspend(obj: Any?): Any? {
        return viewModl.collectFollow(null, 0, 0, 0)
    }

}
