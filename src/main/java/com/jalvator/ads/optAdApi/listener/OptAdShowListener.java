package com.jalvator.ads.optAdApi.listener;

import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;

/**
 * @description 广告展示监听器 for ad show  api.
 */
public interface OptAdShowListener {

    void onAdClicked(OptAdInfo adInfo);

    /**
     * 奖励达成回调
     * @param adInfo
     * @param reward
     */
    void onAdReward(OptAdInfo adInfo, int reward);

    /**
     * 广告即将关闭回调接口
     * @param adInfo
     * 广告具体配置信息
     */
    void onAdClose(OptAdInfo adInfo);

    /**
     * admob广告展示第一步结束观察请求调用
     * @param adInfo
     * 广告具体配置信息
     */
    void onAdmobPingBack(OptAdInfo adInfo);

    /**
     * 广告展示成功回调接口
     * @param adInfo
     * 广告具体配置信息
     ***/
    void onAdShowSuccess(OptAdInfo adInfo);

    /**
     * 广告展示失败回调接口
     * @param adInfo
     * 广告具体配置信息
     */
    void onAdShowFailed(OptAdInfo adInfo, OptAdError errorInfo);

}
