package com.telrenia.android.localnews.model

import reflect.BaseListAdapter

import com.telrenia.android.localnews.network.rsp.comment.Comment

class NewsGetHotCommentFromJsonInlinedFromJsonClosure : BaseListAdapter<Comment>()
