/*
 * Reports one read-only boolean, isAvailable, set at construction.
 */
package com.telrenia.android.localnews.core.eventbus

class NetworkChangeEvent(val isAvailable: Boolean)
