/*
 * Callback through which OptLoaderHelper asks the app to re-initialise the SDK.
 */
package com.jalvator.ads.optAdApi.helper;

public interface AssistCallback {
    /**
     * 由应用层主动启动sdk重新初始化
     */
    void reInitSdk();
}
