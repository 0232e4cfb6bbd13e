package app.util

/** Short message toast, in the app's toast style (showLoadingMessage). */
object ToastHelper {
    fun show(text: String) = showLoadingMessage(text)
}
