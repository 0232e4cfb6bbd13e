/*
 * Unchecked exception that carries only a message and adds nothing to RuntimeException.
 */
package com.telrenia.android.localnews.network.header

class ApiClientException(message: String) : RuntimeException(message)
