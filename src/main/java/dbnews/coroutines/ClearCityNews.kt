/*
 * Suspend task that deletes the given city's news, then clears city news, ignoring any thrown
 * error.
 */
package dbnews.coroutines

class ClearCityNews(private val repository: NewsRepository, private val city: String) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            repository.db.cityNewsDao().deleteCityNews(city)
            repository.db.cityNewsDao().clearCityNews()
        } catch (e: Throwable) {
        }
    }
}
