/*
 * Native ad adapter with no members of its own; all behavior comes from its superclass.
 */
package com.telrenia.android.localnews.ad.adapter

import com.jalvator.ads.adapter.toponCustom.CustomAssistSDKNativeAdapter

class CustomNativeAdapter: CustomAssistSDKNativeAdapter()
