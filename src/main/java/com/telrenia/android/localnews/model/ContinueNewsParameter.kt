/*
 * Carries the parameters for continuing through news, with a derived post-or-discussion check.
 */
package com.telrenia.android.localnews.model

data class ContinueNewsParameter constructor(
    val newsSaveType: String,
    val conditionType: String,
    var fromNewsId: Long = 0,
    var currentNewsId: Long = 0,
    val isFromPush: Boolean = false
) {
    /**
     * Kept outside the constructor, so it is set after creation and is empty by default.
     */
    var cityName: String = ""

    /**
     * True only when conditionType matches one of the two condition constants.
     */
    val isPostDiscuss: Boolean
        get() = conditionType == CONTINUE_NEWS_CONDITION_TYPE_POST ||
                conditionType == CONTINUE_NEWS_CONDITION_TYPE_ELECTION_DISCUSS
}
