package app.ui.dialog

import hotkey.CrimeDataRepository
import kotlinx.coroutines.CoroutineScope

class ShowReportDialogCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CrimeDataRepository.fetchData()
    }
}
