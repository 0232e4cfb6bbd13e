/*
 * Gson type token that describes a list of strings for generic deserialisation.
 */
package app.push2

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<out String>>()
