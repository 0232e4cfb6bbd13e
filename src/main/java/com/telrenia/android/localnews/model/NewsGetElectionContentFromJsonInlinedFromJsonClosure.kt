package com.telrenia.android.localnews.model

import reflect.BaseListAdapter

class NewsGetElectionContentFromJsonInlinedFromJsonClosure : BaseListAdapter<ElectionPostContent>()
