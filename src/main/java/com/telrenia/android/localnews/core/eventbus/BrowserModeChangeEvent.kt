/*
 * Event carrying an integer mode; its allowed values are not defined here.
 */
package com.telrenia.android.localnews.core.eventbus

class BrowserModeChangeEvent(val mode: Int) {
}
