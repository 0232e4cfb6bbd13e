package app.news.repository

import app.reflect.BaseListAdapter
import com.telrenia.android.localnews.weather.req.WeatherReq

/**
 * Subclassing keeps List<WeatherReq> in the generic superclass signature, readable at runtime.
 */
class WeatherReqListType : BaseListAdapter<List<WeatherReq>>()
