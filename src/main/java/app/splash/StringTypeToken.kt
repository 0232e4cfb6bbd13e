package app.splash

import af.a_2

/**
 * Gives a_2 a String? type argument, the same way IntegerTypeToken does for Int?.
 */
class StringTypeToken : a_2<String?>()
