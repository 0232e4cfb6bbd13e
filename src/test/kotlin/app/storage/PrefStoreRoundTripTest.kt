/*
 * Writes a string, boolean, int, long, double, list of cities and one city through PrefStore, then
 * reads them back through another default MMKV instance and PrefStore's getters. It also checks
 * the JSON field names a stored City is written with, and what missing or removed keys return.
 */
package app.storage

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.telrenia.android.localnews.model.City
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** PrefStore (the app's MMKV wrapper): what put stores, by type, reads back through a new MMKV instance. */
@RunWith(RobolectricTestRunner::class)
class PrefStoreRoundTripTest {

    @Test
    fun putValuesAndModelsReadBackFromAFreshStore() {
        PrefStore.init(RuntimeEnvironment.getApplication())
        val osaka = City("Japan", "JP", 34.69, 135.5, "Osaka", "Osaka", "Osaka", "Osaka", "OSK", "530-0001", "c2")
        PrefStore.put("t_text", "today")
        PrefStore.put("t_flag", true)
        PrefStore.put("t_count", 7)
        PrefStore.put("t_time", 1_700_000_000_000L)
        PrefStore.put("t_ratio", 0.25)
        PrefStore.put("t_cities", listOf(osaka))
        PrefStore.putObject("t_city", osaka)

        // Another instance reads what the first wrote.
        val fresh = MMKV.defaultMMKV()
        assertEquals("today", fresh.decodeString("t_text"))
        // The default false means a key that was never written fails this check.
        assertTrue(fresh.decodeBool("t_flag", false))
        assertEquals(7, fresh.decodeInt("t_count"))
        assertEquals(1_700_000_000_000L, fresh.decodeLong("t_time"))
        assertEquals(0.25, fresh.decodeDouble("t_ratio"), 0.0)
        // getArray needs the element class to rebuild the list of cities from its stored form.
        assertEquals(listOf(osaka), PrefStore.getArray("t_cities", City::class.java))
        assertEquals(osaka, PrefStore.getObject("t_city", City::class.java))
        // Models are kept under their server keys.
        val json: JsonObject = JsonParser.parseString(fresh.decodeString("t_city")).asJsonObject
        // The longitude 135.5 given to the constructor is stored under lon.
        assertEquals(135.5, json["lon"].asDouble, 0.0)
        assertEquals("Osaka", json["admin_name"].asString)
        assertEquals("c2", json["id"].asString)

        // put(null) and putObject(null) remove the key; missing keys give the defaults.
        PrefStore.putObject("t_city", null)
        // putObject with null removes the key, so contains returns false.
        assertFalse(PrefStore.contains("t_city"))
        assertNull(PrefStore.getObject("t_city", City::class.java))
        // A missing list key gives an empty list, not null.
        assertEquals(emptyList<City>(), PrefStore.getArray("t_none", City::class.java))
        assertEquals("", PrefStore.getString("t_none"))
        // A missing int key returns the default passed in, here 3.
        assertEquals(3, PrefStore.getInt("t_none", 3))
    }
}
