/*
 * Holds PushResult items in a list adapter, adding no behaviour of its own.
 */
package app.push.hotcomment

import app.adapter.BaseListAdapter
import com.telrenia.android.localnews.model.PushResult

internal class PushResultStore : BaseListAdapter<PushResult>()
