/*
 * Runs the city lookup from a simulated device location, then checks the weather unit rule, under
 * Robolectric's plain runner. setUp initialises MMKV. When the runtime application is not a
 * NewsApplication, setUp also builds one and points its base context at the runtime application by
 * reflection, so code that reads NewsApplication.INSTANCE gets a working context. The location
 * test grants permissions, enables the network provider and asks CityLocator for a location. It
 * then feeds a fix and pumps the main looper until a callback reports a city or an error.
 */
package city.location

import android.Manifest
import android.app.Activity
import android.content.ContextWrapper
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StubBackend

/** The device's location becomes the current city (CityLocator, LocationHelper, the backend's city lookup); the weather unit rule. */
@RunWith(RobolectricTestRunner::class)
class DeviceLocationCityTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        // Writing ContextWrapper's mBase field does what attachBaseContext would do, so the built
        // instance answers context calls through the runtime application.
        if (app !is NewsApplication) {
            NewsApplication.INSTANCE = NewsApplication().also {
                ContextWrapper::class.java.getDeclaredField("mBase").apply { isAccessible = true }.set(it, app)
            }
        }
    }

    @Test
    fun deviceLocationIsResolvedAndStoredAsTheCurrentCity() {
        val app = RuntimeEnvironment.getApplication()
        // Touches StubBackend.server so the backend's city lookup can answer.
        StubBackend.server
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        // requestLocation needs a running activity.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // No city yet: the app's default.
        assertEquals(LocationConst.getTokyoCity(), CityLocator.getCurrentCity())

        var applied: City? = null
        var error: Int? = null
        CityLocator().requestLocation(activity, false, object : CityLocator.CityLocatorCallback {
            // The fix has one clear answer, so a request to choose between two cities fails the
            // test.
            override fun onLocationChanged(city1: City, city2: City) { throw AssertionError("asked to choose $city1 / $city2") }
            override fun onCityApplied(fromDeviceLocation: Boolean, city: City) { applied = city }
            override fun onError(code: Int, msg: String) { error = code }
        })
        // A fix near Osaka.
        shadowOf(manager).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 34.70; longitude = 135.49; accuracy = 30f
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        // The loop stops at the first callback, or after 20 seconds with both still null, and the
        // asserts then fail.
        val deadline = System.currentTimeMillis() + 20_000
        while (applied == null && error == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(null, error)
        assertEquals("Osaka", applied?.cityName)
        val current = CityLocator.getCurrentCity()
        // The service city id and state come from the backend's lookup, which shows that the
        // stored city is the server's answer and not only a name.
        assertEquals("c2", current.serviceCityId)
        assertEquals("Osaka", current.stateName)
    }

    @Test
    fun weatherUnitIsTheCountrysStoredChoiceElseCelsiusOutsideTheUs() {
        // The app's country is Japan: a choice stored for another country does not apply.
        MMKV.defaultMMKV().encode("weather_unit_typeUS", WeatherConst.UNIT_F)
        // The key ends in the country code "US", so for Japan the stored F is ignored and Celsius
        // applies.
        LocationConst.applyWeatherUnit()
        assertEquals(WeatherConst.UNIT_C, WeatherConst.weatherUnitF)

        // setWeatherUnit stores the choice under the app's own country, so this time
        // applyWeatherUnit uses F and its symbol.
        LocationConst.setWeatherUnit(WeatherConst.UNIT_F)
        LocationConst.applyWeatherUnit()
        assertEquals(WeatherConst.UNIT_F, WeatherConst.weatherUnitF)
        assertEquals("℉", WeatherConst.unit)
    }
}
