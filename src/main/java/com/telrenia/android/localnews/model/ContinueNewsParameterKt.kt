/*
 * String values that isPostDiscuss compares against conditionType.
 */
package com.telrenia.android.localnews.model

const val CONTINUE_NEWS_CONDITION_TYPE_ELECTION_DISCUSS = "type_election_discuss"
const val CONTINUE_NEWS_CONDITION_TYPE_POST = "type_post"
