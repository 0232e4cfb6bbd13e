/*
 * Invoking it runs the given service's checkElectionSchedule and returns its result.
 */
package app.home.jobs

import app.network.api.NewsApiService

class ElectionFetch {

    suspend operator fun invoke(source: NewsApiService) = source.checkElectionSchedule()

}
