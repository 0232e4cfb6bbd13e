/*
 * Carries a single boolean, isFromLocal, and no other state.
 */
package com.telrenia.android.localnews.core.eventbus

class LocationModifyOpenEvent(val isFromLocal: Boolean)
