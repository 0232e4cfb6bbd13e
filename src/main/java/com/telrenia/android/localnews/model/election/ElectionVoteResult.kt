/*
 * Gson model of a titled list of per-state electoral vote counts.
 */
package com.telrenia.android.localnews.model.election

import com.google.gson.annotations.SerializedName as SerializedKey

class ElectionVoteResult(@SerializedKey("title") val title: String, @SerializedKey("list") val list: List<ElectoralCollegeVote>) {

    /**
     * Builds an instance with an empty title and no votes.
     */
    constructor() : this("", emptyList())

}
