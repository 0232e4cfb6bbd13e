/*
 * A Gson type token that captures ConsumeCategory for reflective parsing.
 */
package ui

import com.telrenia.android.localnews.network.rsp.ConsumeCategory
import com.google.gson.reflect.TypeToken

class ConsumeCategoryBaseList : TypeToken<ConsumeCategory>()
