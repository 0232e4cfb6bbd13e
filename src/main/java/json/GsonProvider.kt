/*
 * Builds one default Gson lazily on first use and routes every conversion through it.
 */
package json

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * The app's one shared Gson, with the JSON helpers its callers use.
 */
object GsonProvider {

    @get:JvmName("gsonLazy")
    private val gson: Gson by lazy { Gson() }

    @JvmStatic
    fun getGson(): Gson = gson

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)

    /**
     * The anonymous TypeToken keeps List<T>, with T reified at the call site, so elements are
     * parsed as T and not as generic maps.
     */
    inline fun <reified T> toList(json: String?): List<T> =
        getGson().fromJson(json, object : TypeToken<List<T>>() {}.type)
}
