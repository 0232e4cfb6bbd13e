/*
 * Adds two Long values; the sum wraps silently on overflow.
 */
package app.home.jobs

internal suspend fun newsCacheSum(first: Long, second: Long): kotlin.Long {
    return first + second
}
