package app.splash

import com.google.gson.reflect.TypeToken

/**
 * Gives TypeToken a String? type argument, the same way IntegerTypeToken does for Int?.
 */
class StringTypeToken : TypeToken<String?>()
