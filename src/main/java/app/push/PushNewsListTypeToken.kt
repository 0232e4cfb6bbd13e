/*
 * Gson type token that keeps the full List<PushNews> type for parsing lists.
 */
package app.push

import com.telrenia.android.localnews.model.PushNews

class PushNewsListTypeToken : com.google.gson.reflect.TypeToken<List<PushNews>>()
