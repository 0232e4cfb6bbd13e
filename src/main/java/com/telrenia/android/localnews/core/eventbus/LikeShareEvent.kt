/*
 * Carries a replaceable News reference plus a flag that defaults to true.
 */
package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.model.News

class LikeShareEvent(var news: News, val isFromViewSelf: Boolean = true)
