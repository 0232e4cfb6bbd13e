/*
 * Gson model of one state's row, mapping the total_votes, dem_votes and rep_votes JSON keys to
 * integer counts.
 */
package com.telrenia.android.localnews.model.election

import com.google.gson.annotations.SerializedName as SerializedKey

class ElectoralCollegeVote(
    @SerializedKey("state")
    val state: String,
    @SerializedKey("total_votes")
    val total: Int,
    @SerializedKey("dem_votes")
    val demVotes: Int,
    @SerializedKey("rep_votes")
    val repVotes: Int
)
