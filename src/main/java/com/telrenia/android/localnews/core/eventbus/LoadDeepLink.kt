/*
 * Pairs a loaded flag and a deep link string with an optional News.
 */
package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.model.News

class LoadDeepLink(val loaded: Boolean, val deepLink: String, val news: News?)
