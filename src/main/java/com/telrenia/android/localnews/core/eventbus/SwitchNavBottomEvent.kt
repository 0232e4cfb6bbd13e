/*
 * Carries one Int tab value and no other fields.
 */
package com.telrenia.android.localnews.core.eventbus

class SwitchNavBottomEvent(val tab: Int)
