/*
 * Gson type token for String, used to parse each stored ignore-version entry.
 */
package app.util

import com.google.gson.reflect.TypeToken

class StringListType : TypeToken<String>()
