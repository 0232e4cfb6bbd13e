package app.weather.detail

import app.widget.AppState

suspend fun refreshWhenUnitChange() {
    AppState.refreshWeather(true)
}
