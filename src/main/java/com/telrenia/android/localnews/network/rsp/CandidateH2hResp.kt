/*
 * Carries a head-to-head title and a list of ElectionCandidateH2h entries, mapped from the title
 * and list keys; both may be null, so callers must handle either being absent.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.election.ElectionCandidateH2h
import com.google.gson.annotations.SerializedName

data class CandidateH2hResp(
    @SerializedName("title")
    val title: String?,
    @SerializedName("list")
    val list: List<ElectionCandidateH2h>?
)
