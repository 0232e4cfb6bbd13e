package app.push

import com.telrenia.android.localnews.model.PushNews

class PushNewsListToken : af.a_2<List<PushNews>>()
