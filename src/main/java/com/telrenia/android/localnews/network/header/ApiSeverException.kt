/*
 * Unchecked exception holding only a message, so code that throws it need not declare it.
 */
package com.telrenia.android.localnews.network.header

class ApiSeverException(message: String) : RuntimeException(message)
