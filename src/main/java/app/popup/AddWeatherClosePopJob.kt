/*
 * Closes the weather widget tip popup by calling its dismiss when run.
 */
package app.popup

class AddWeatherClosePopJob(private val popup: AddWeatherDeskWidgetTipPop) {
    suspend fun run() {
        popup.dismiss()
    }
}
