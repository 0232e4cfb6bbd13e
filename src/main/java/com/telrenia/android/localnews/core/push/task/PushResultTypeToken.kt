package com.telrenia.android.localnews.core.push.task

import adapter.BaseListAdapter
import com.telrenia.android.localnews.model.PushResult

/**
 * Adds no members to BaseListAdapter<PushResult>, so it behaves exactly like its base.
 */
class PushResultTypeToken : BaseListAdapter<PushResult>()
