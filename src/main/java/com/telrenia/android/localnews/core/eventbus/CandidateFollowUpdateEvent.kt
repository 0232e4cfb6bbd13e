/*
 * Event pairing an integer id with the FollowSource it came from.
 */
package com.telrenia.android.localnews.core.eventbus

import app.election.candidate.FollowSource

class CandidateFollowUpdateEvent(val id: Int, val from: FollowSource) {
}
