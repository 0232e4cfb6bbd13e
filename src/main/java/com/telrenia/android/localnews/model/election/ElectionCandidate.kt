/*
 * Parses a candidate from JSON and maps its numeric camp, status and follow codes to flags, a
 * border color resource and a label string resource.
 */
package com.telrenia.android.localnews.model.election

import com.telrenia.android.localnews.jp.R

import com.google.gson.annotations.SerializedName as SerializedKey

open class ElectionCandidate(
    @SerializedKey("people_id")
    val id: Int,
    val name: String,
    @SerializedKey("head_image")
    val headImage: String,
    val camp: Int,
    val status: Int,
    @SerializedKey("is_follow")
    var isFollow: Int
) {
    /**
     * Zero-argument form used as the superclass call by ElectionCandidateH2h; with every code at
     * 0, every flag reads false.
     */
    constructor() : this(0, "", "", 0, 0, 0)

    val isFollowed: Boolean
        get() = isFollow == 1

    val isOut: Boolean
        get() = status == 1

    val isRePublic: Boolean
        get() = camp == 1

    val isDemocrat: Boolean
        get() = camp == 2

    val isNeutral: Boolean
        get() = camp == 3

    /**
     * Any camp other than 1 or 2, including 3, gets the fallback color.
     */
    val borderColor: Int
        get() = if (camp == 1) R.color.election_red else if (camp == 2) R.color.election_blue else R.color.i1_3

    val fation: Int
        get() = if (camp == 1) R.string.App_Republican_Candidate
        else if (camp == 2) R.string.App_Democratic_Candidate
        else R.string.App_Centrist_Party_Candidate
}
