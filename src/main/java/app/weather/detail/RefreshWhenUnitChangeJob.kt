package app.weather.detail

import app.widget.AppState

suspend fun refreshWhenUnitChange() {
    AppState.refreshWeather(true)
}

// the weather desk widgets redrawn (force: at once, else when their refresh time has come), as checkForUpDeskWidget does them
private suspend fun AppState.refreshWeather(force: Boolean) {
    sendUpDeskWidget(com.telrenia.android.localnews.deskwidget.MinWeatherDeskWidget::class.java, force, true)
    sendUpDeskWidget(com.telrenia.android.localnews.deskwidget.LongWeatherDeskWidget::class.java, force, true)
    sendUpDeskWidget(com.telrenia.android.localnews.deskwidget.BigWeatherDeskWidget::class.java, force, true)
}
