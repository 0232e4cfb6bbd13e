package com.jalvator.ads.optAdApi.listener;

import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptStatus;

public interface OptAdLoadListener {

    /**
     * 加载结束回调 (所有渠道加载完成 -- 成功/失败)
     * @param status 服务端状态
     * @param errorInfo 错误信息
     */
    void onAdLoadEnd(OptStatus status, OptAdInfo receipt, OptAdError errorInfo);

    /**
     * 首次加载成功回调 (单个渠道加载成功)
     * @param receipt
     * 加载成功后的广告对象
     */
    void onAdLoadFirst(OptAdInfo receipt);

    /**
     * 当前没有广告可供展示,异步函数正在为您预加载广告中,稍后再试
     */
    void cannotConcurrencyLoadByPlacementIsLoading();

}
