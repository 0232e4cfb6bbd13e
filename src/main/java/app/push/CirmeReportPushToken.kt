/*
 * Gson type token that keeps the CirmeReportPush type available at runtime for deserialization.
 */
package app.push

import com.telrenia.android.localnews.network.rsp.CirmeReportPush

class CirmeReportPushToken : com.google.gson.reflect.TypeToken<CirmeReportPush>()
