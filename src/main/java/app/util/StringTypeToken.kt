/*
 * Gson type token that carries the String type for deserialization calls.
 */
package app.util

import com.google.gson.reflect.TypeToken

 class StringTypeToken : TypeToken<String>()
