/*
 * Gson type token so that stored JSON entries parse as Long values.
 */
package com.telrenia.android.localnews.ui.push

import com.google.gson.reflect.TypeToken

class LongTypeToken : TypeToken<Long>()
