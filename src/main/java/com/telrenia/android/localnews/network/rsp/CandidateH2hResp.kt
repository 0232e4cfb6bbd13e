package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.election.ElectionCandidateH2h
import xe.b_2

data class CandidateH2hResp(
    @b_2("title")
    val title: String?,
    @b_2("list")
    val list: List<ElectionCandidateH2h>?
)
