/*
 * Load listener that adds onInstanceLoadEnd, an ad-instance-level result alongside the whole-load
 * and first-success callbacks of OptAdLoadListener.
 */
package com.jalvator.ads.optAdApi.listener;

import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptStatus;

public interface OptAdLoadExListener extends OptAdLoadListener{

    /**
     * 回调网络请求次数，与上报数目是对应
     * @param status 服务端状态
     * @param errorInfo 错误信息
     */
    void onInstanceLoadEnd(OptStatus status, OptAdInfo adInfo, OptAdError errorInfo);
}
