/*
 * Unchecked exception whose message may be null; it adds nothing to RuntimeException.
 */
package com.telrenia.android.localnews.adapter

class NewsViewPager2Exception(detailMessage: String?) :
    RuntimeException(detailMessage)
