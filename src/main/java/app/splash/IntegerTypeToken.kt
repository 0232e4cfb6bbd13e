package app.splash

import af.a_2

/**
 * Its type goes to Gson.fromJson so each cached preference id is read as Int.
 */
class IntegerTypeToken : a_2<Int?>()
