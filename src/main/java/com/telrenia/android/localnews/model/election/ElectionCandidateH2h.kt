package com.telrenia.android.localnews.model.election

import serialization.SerializedKey

class ElectionCandidateH2h(
    @SerializedKey("vote") val vote: Vote?
) : ElectionCandidate()
