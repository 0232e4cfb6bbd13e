/*
 * Runs AppState's desk-widget check, passing true.
 */
package app.splash

import app.widget.AppState

suspend fun StartMainActivityRoutine() {
    AppState.checkForUpDeskWidget(true)
}
