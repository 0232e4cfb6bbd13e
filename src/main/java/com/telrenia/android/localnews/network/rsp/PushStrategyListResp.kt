/*
 * Holds the PushConfig list carried by a push strategy reply.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.PushConfig

class PushStrategyListResp(
    val list: List<PushConfig>
)
