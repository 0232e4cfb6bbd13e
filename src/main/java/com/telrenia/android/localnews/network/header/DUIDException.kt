package com.telrenia.android.localnews.network.header

import java.io.IOException

/**
 * Thrown when the device id is missing.
 */
class DUIDException :
    IOException("CommonHeaderInterceptor throw exception device_id is null.")
