/*
 * Unchecked exception whose message must be non-null; it adds nothing to RuntimeException.
 */
package com.telrenia.android.localnews.adapter.holder

class ForYouViewPager2Exception (detailMessage: String) :
    RuntimeException(detailMessage)
