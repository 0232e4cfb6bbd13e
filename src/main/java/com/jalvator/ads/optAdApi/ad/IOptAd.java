package com.jalvator.ads.optAdApi.ad;

import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;

public interface IOptAd {

    /**
     * 广告加载是否完成
     */
    boolean isLoadComplete();

    /**
     * 广告是否准备好
     *
     * @return 准备好的广告信息， 未准备好,为null
     */
    OptAdInfo isReady();

    OptAdInfo isReady(String placementPosition);

    /**
     *
     * @param shouldStartAutoLoad 是否开始自动加载
     * @param optAdLoadListener 广告加载监听器
     */
    void loadAd(boolean shouldStartAutoLoad, OptAdLoadListener optAdLoadListener);

    /**
     * 广告展现时的打点
     *
     * @param placementPosition placementPosition 广告展现的位置
     */
    void shouldShow(String placementPosition);

    /**
     * 停止广告自动加载
     */
    void stopAutoLoad();

    /**
     * 释放广告
     */
    void destroy();

    int getAdType();
}
