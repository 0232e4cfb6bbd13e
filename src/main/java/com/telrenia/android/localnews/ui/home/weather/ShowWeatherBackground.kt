package com.telrenia.android.localnews.ui.home.weather

import com.telrenia.android.localnews.weather.data.WeatherInfo

suspend fun WeatherDetailActivity.showWeatherBackground(
    info: WeatherInfo,
) {
    info.weather?.description?.let {
        fetchCityData(it, info.isNightBackgroundFromNet)
    }
}
