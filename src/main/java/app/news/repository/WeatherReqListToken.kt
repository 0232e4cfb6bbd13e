/*
 * Gson type token keeping the List<WeatherReq> element type for deserialization.
 */
package app.news.repository

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.weather.req.WeatherReq

class WeatherReqListToken : TypeToken<List<WeatherReq>>()
