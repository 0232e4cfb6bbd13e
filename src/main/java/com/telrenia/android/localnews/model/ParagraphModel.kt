package com.telrenia.android.localnews.model

const val MOST_MAIN_COMMENT_NUM_IN_DETAIL_ITEM = 3

const val STATUS_LOADING_FULL = "loading_full"
const val STATUS_LOADED_FULL = "full_is_loaded"
const val STATUS_SOURCE_READ = "read_source"
const val STATUS_CHANGE_FOLLOW = "change_follow"
const val STATUS_COMPLIANCE = "status_compliance"
