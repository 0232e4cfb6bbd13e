package com.telrenia.android.localnews.network.header

/**
 * Api 502 Exception
 */
class ApiSever502Exception(message: String) : RuntimeException(message)
