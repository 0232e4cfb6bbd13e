package com.jalvator.ads.optAdApi.listener;

import com.jalvator.ads.optAdApi.bean.OptAdInfo;

/**
 * @description 用户自渲染的广告显示监听器
 */
public interface OptAdRenderShowListener extends OptAdShowListener{

    /**
     * 如果广告成功加载但没到达展示时机，并且容器还没有准备好那那么延迟的监听就会被回调
     */
    void onAdDelayReady();

    /**
     * 自然刷回调触发
     * @param adInfo 刷新成功后的广告对象
     */
    void onAdRefresh(OptAdInfo adInfo);

}
