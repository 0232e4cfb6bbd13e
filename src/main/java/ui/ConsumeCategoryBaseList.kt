package ui

import com.telrenia.android.localnews.network.rsp.ConsumeCategory
import common.BaseListAdapter

class ConsumeCategoryBaseList : BaseListAdapter<ConsumeCategory>()
