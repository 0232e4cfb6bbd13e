/*
 * Holds an optional list of election candidates, read from the JSON key list.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.election.ElectionCandidate

data class CandidateResp(
    val list: List<ElectionCandidate>?
)
