package app.news.repository

import app.reflect.BaseListAdapter
import com.telrenia.android.localnews.weather.req.WeatherReq

/**
 * Same type argument as WeatherReqListType; each subclass captures List<WeatherReq> separately.
 */
class WeatherReqListToken : BaseListAdapter<List<WeatherReq>>()
