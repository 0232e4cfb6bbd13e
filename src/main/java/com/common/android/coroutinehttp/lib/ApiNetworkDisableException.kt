/*
 * Defines an unchecked exception with no message, code or cause.
 */
package com.common.android.coroutinehttp.lib

class ApiNetworkDisableException() : RuntimeException()
