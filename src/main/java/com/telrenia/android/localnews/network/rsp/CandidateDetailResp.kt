/*
 * Wraps one election candidate detail read from the JSON key info, which may be null.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.election.ElectionCandidateDetail

data class CandidateDetailResp(
    val info: ElectionCandidateDetail?
)
