/*
 * Gson type token giving the generic List<SubjectResp> type needed for deserialization.
 */
package com.telrenia.android.localnews.ui.post

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.network.rsp.SubjectResp

class SubjectListToken : TypeToken<List<SubjectResp>>()
