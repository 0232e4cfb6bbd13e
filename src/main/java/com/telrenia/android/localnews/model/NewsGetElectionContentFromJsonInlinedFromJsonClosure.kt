/*
 * A Gson TypeToken capturing ElectionPostContent as the target type for JSON parsing.
 */
package com.telrenia.android.localnews.model

import com.google.gson.reflect.TypeToken

class NewsGetElectionContentFromJsonInlinedFromJsonClosure : TypeToken<ElectionPostContent>()
