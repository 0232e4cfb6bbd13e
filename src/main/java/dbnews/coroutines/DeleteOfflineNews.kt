package dbnews.coroutines

class DeleteOfflineNews(private val repository: NewsRepository) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            // Clear the offline news store
            repository.db.offlineNewsDao().clearOfflineNews()
            // Remove offline news from the news store
            repository.db.newsDao().deleteOfflineNews()
        } catch (e: Throwable) {
        }
    }
}
