/*
 * Adds an optional vote record, read from the "vote" key, to a candidate.
 */
package com.telrenia.android.localnews.model.election

import com.google.gson.annotations.SerializedName as SerializedKey

class ElectionCandidateH2h(
    @SerializedKey("vote") val vote: Vote?
) : ElectionCandidate()
