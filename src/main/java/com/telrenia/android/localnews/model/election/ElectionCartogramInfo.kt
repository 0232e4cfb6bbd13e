/*
 * Pairs a short name and a full-name string resource with optional, replaceable electoral-vote
 * data.
 */
package com.telrenia.android.localnews.model.election

import androidx.annotation.StringRes

class ElectionCartogramInfo(
    val name: String,
    @StringRes val fullNameId: Int,
    var info: ElectoralCollegeVote? = null
) {

}
