/*
 * Checks three self-contained rules under Robolectric. WeatherReq.matchDistance accepts only a
 * point within about a kilometre. WeatherReq serialises through JsonRequestBodyConverter to JSON
 * with the server's key names. PushClickParameter keeps every field across a Parcel round trip.
 */
package com.telrenia.android.localnews

import android.os.Parcel
import app.net.json.JsonRequestBodyConverter
import com.google.gson.Gson
import com.telrenia.android.localnews.model.PushClickParameter
import com.telrenia.android.localnews.weather.req.WeatherReq
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirstRulesTest {

    @Test
    fun weatherRequestMatchesOnlyAPlaceWithinOneKilometre() {
        val req = WeatherReq(name = "Old Town", lat = 35.0, lon = 139.0)
        assertTrue(req.matchDistance(35.0, 139.0))
        // One degree of latitude is about 111 km, so 0.005 degrees is about 0.56 km and matches,
        // while 0.01 degrees is about 1.11 km and does not.
        assertTrue(req.matchDistance(35.005, 139.0))
        assertFalse(req.matchDistance(35.01, 139.0))
        // A missing coordinate never matches, even when both sides lack coordinates.
        assertFalse(req.matchDistance(null, 139.0))
        assertFalse(WeatherReq(name = "Old Town", lat = null, lon = null).matchDistance(null, null))
    }

    @Test
    fun weatherRequestBodyIsJsonWithTheServerKeys() {
        val gson = Gson()
        val req = WeatherReq(cityId = "c-7", name = "Old Town", lat = 35.5, lon = 139.25, version = 3, id = 42)
        val body = JsonRequestBodyConverter(gson, gson.getAdapter(WeatherReq::class.java)).convert(req)
        assertEquals("application/json; charset=UTF-8", body.contentType().toString())
        // Writes the body into an okio Buffer and reads it back as UTF-8 so it can be parsed as
        // JSON.
        val text = Buffer().also { body.writeTo(it) }.readUtf8()
        val json = gson.fromJson(text, com.google.gson.JsonObject::class.java)
        assertEquals("c-7", json["city_id"].asString)
        assertEquals(139.25, json["lon"].asDouble, 0.0)
        assertEquals(3, json["location_version"].asInt)
        assertEquals(42, json["location_id"].asInt)
        // The declared length must equal the UTF-8 byte count of the written text.
        assertEquals(body.contentLength(), text.toByteArray().size.toLong())
    }

    @Test
    fun notificationTapParameterSurvivesTheParcel() {
        val sent = PushClickParameter(noticeId = 9, from = 14, pushId = "p-1", objType = 3, newsId = 123456789L,
            autoId = 77L, cityName = "Old Town", fromFcm = false)
        val parcel = Parcel.obtain()
        sent.writeToParcel(parcel, 0)
        // Reading starts from the current position, which sits at the end of the written data
        // until it is reset to 0.
        parcel.setDataPosition(0)
        val got = PushClickParameter.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(listOf(9, 14, 3), listOf(got.noticeId, got.from, got.objType))
        assertEquals(listOf(123456789L, 77L), listOf(got.newsId, got.autoId))
        assertEquals("p-1", got.pushId)
        assertEquals("Old Town", got.cityName)
        assertFalse(got.fromFcm)
    }
}
