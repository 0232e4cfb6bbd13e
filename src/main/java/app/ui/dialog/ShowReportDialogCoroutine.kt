/*
 * Suspending block that calls NewsTagRepository.getFollow and ignores its result.
 */
package app.ui.dialog

import hotkey.NewsTagRepository
import kotlinx.coroutines.CoroutineScope

class ShowReportDialogCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        NewsTagRepository.getFollow()
    }
}
