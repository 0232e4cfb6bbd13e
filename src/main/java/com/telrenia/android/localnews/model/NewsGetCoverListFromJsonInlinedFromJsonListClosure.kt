package com.telrenia.android.localnews.model

import reflect.BaseListAdapter

class NewsGetCoverListFromJsonInlinedFromJsonListClosure : BaseListAdapter<List<String>>()
