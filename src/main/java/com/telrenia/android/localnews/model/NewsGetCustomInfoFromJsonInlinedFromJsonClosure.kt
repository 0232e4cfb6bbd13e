package com.telrenia.android.localnews.model

import reflect.BaseListAdapter

class NewsGetCustomInfoFromJsonInlinedFromJsonClosure : BaseListAdapter<CustomInfo>()
