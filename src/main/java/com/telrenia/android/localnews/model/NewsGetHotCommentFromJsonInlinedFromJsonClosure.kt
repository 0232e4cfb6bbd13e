/*
 * A Gson TypeToken capturing Comment as the target type for JSON parsing.
 */
package com.telrenia.android.localnews.model

import com.google.gson.reflect.TypeToken

import com.telrenia.android.localnews.network.rsp.comment.Comment

class NewsGetHotCommentFromJsonInlinedFromJsonClosure : TypeToken<Comment>()
