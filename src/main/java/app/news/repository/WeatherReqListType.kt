/*
 * Gson type token for List<WeatherReq>, the same type WeatherReqListToken captures.
 */
package app.news.repository

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.weather.req.WeatherReq

class WeatherReqListType : TypeToken<List<WeatherReq>>()
