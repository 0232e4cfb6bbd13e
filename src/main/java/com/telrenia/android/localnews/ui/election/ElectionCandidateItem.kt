/*
 * Captures the ElectionCandidate type as a Gson TypeToken for reflective deserialization.
 */
package com.telrenia.android.localnews.ui.election

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.model.election.ElectionCandidate

class ElectionCandidateItem :
    TypeToken<ElectionCandidate>()
