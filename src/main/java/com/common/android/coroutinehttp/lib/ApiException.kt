/*
 * Defines an unchecked exception that carries an integer code alongside its message.
 */
package com.common.android.coroutinehttp.lib

open class ApiException(@JvmField val code: Int, msg: String)
    : RuntimeException(msg)
