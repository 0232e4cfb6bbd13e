/*
 * Serialises a KeywordCategoryReport with Gson and checks the raw JSON keys against the names the
 * server uses. It then deserialises the same JSON and requires the result to equal the report
 * sent.
 */
package com.telrenia.android.localnews.model

import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferenceReportJsonTest {

    @Test
    fun preferenceReportGoesOutUnderTheServerKeysAndComesBackWhole() {
        val gson = Gson()
        val sent = KeywordCategoryReport(
            listOf(KeywordReport("election", 4), KeywordReport("weather", 1)),
            listOf(CategoryReport(categoryId = 12, count = 3))
        )

        // Parsing the output into a JsonObject exposes the keys actually written, so a field
        // written under another name fails here.
        val json = gson.fromJson(gson.toJson(sent), JsonObject::class.java)
        assertEquals(setOf("keywords_list", "category_list"), json.keySet())
        val keyword = json.getAsJsonArray("keywords_list")[0].asJsonObject
        assertEquals("election", keyword["keywords"].asString)
        assertEquals(4, keyword["count"].asInt)
        assertEquals(12, json.getAsJsonArray("category_list")[0].asJsonObject["category_id"].asInt)

        // assertEquals compares with equals, so each field read back must match the one sent.
        assertEquals(sent, gson.fromJson(json, KeywordCategoryReport::class.java))
    }
}
