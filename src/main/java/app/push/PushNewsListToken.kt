/*
 * Gson type token that keeps the full List<PushNews> type, which erasure would otherwise lose.
 */
package app.push

import com.telrenia.android.localnews.model.PushNews

class PushNewsListToken : com.google.gson.reflect.TypeToken<List<PushNews>>()
