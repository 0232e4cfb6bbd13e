package com.telrenia.android.localnews.model

import reflect.BaseListAdapter

import com.telrenia.android.localnews.network.rsp.AreaKeyWord

class NewsGetAreaListFromJsonInlinedFromJsonListClosure : BaseListAdapter<List<AreaKeyWord>>()
