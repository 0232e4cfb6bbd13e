package com.telrenia.android.localnews.model

import xe.b_2

class UserNewsTag(
        @b_2("tag")
        val tag: String,
        @b_2("follow_time")
        val followTime: Long) {


    constructor() : this("", 0)
}
