package com.telrenia.android.localnews.model

import reflect.BaseListAdapter

class NewsGetUserContentFromJsonInlinedFromJsonClosure : BaseListAdapter<PostContent>()
