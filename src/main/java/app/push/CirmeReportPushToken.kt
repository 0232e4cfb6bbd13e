package app.push

import com.telrenia.android.localnews.network.rsp.CirmeReportPush

class CirmeReportPushToken : af.a_2<CirmeReportPush>()
