/*
 * Suspending wrapper that calls getElection with argument 0.
 */
package app.home.jobs

import home.NewsViewModel

suspend fun NewsViewModel.`getElection`() {
    getElection(0)
}
