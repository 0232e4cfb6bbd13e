package app.push

import com.telrenia.android.localnews.model.PushNews

class PushNewsListTypeToken : af.a_2<List<PushNews>>()
