package com.telrenia.android.localnews.model

/**
 * One entry of the local services row: a WeatherInfo, ConsumeCategory, LocalService,
 * ElectionMenu or CommonMoreModel, shown according to its type.
 */
data class LocalServiceModel(val data: Any)
