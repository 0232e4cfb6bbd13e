/*
 * Supplies the shared NewsRepository instance each time it is invoked.
 */
package app.widget

import dbnews.coroutines.NewsRepository

object ConfigProvider: () -> NewsRepository {
    override fun invoke(): NewsRepository {
        return NewsRepository.instance
    }
}
