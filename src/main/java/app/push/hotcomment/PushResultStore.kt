/*
 * Holds PushResult items in a list adapter, adding no behaviour of its own.
 */
package app.push.hotcomment

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.model.PushResult

internal class PushResultStore : TypeToken<PushResult>()
