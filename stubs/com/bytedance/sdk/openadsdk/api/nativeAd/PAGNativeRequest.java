// Stand-in for Pangle (com.bytedance.sdk.openadsdk, not served here).
package com.bytedance.sdk.openadsdk.api.nativeAd;

import com.bytedance.sdk.openadsdk.api.PAGRequest;

public class PAGNativeRequest extends PAGRequest {
}
