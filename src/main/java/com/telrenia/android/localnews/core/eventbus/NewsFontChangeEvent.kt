/*
 * A field-less signal, so any instance conveys the same message.
 */
package com.telrenia.android.localnews.core.eventbus

class NewsFontChangeEvent
