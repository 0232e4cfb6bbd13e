/*
 * Wraps a replaceable list of NewsGroup in one holder object.
 */
package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.network.rsp.NewsGroup

data class PreferenceNewsLiveData(var groups : List<NewsGroup>)
