/*
 * Gson model of vote tallies. The counts are Long, while both percentage fields arrive as strings,
 * so no numeric parsing happens here.
 */
package com.telrenia.android.localnews.model.election

import com.google.gson.annotations.SerializedName as SerializedKey

class Vote(@SerializedKey("votes") val votes: Long,
           @SerializedKey("public_votes") val publicVotes: Long,
           @SerializedKey("public_votes_percentage") val publicVotesPercentage: String,
           @SerializedKey("need_votes") val needVotes: Long,
           @SerializedKey("votes_percentage") val votesPercentage: String)
