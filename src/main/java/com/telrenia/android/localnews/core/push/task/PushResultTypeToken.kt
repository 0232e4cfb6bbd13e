package com.telrenia.android.localnews.core.push.task

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.model.PushResult

/**
 * Adds no members to TypeToken<PushResult>, so it behaves exactly like its base.
 */
class PushResultTypeToken : TypeToken<PushResult>()
