/*
 * Contract for placements rendered into a view: readiness checks, loading with optional auto-load,
 * show-intent reporting, stopping auto-load, a type code and teardown. Showing itself is left to
 * implementations.
 */
package com.jalvator.ads.optAdApi.ad;

import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;

public interface IOptAdRender {
    /**
     * 广告是否准备好
     *
     * @return 如果未准备好 不会发起广告加载，会返回null
     */
    OptAdInfo isReady();

    OptAdInfo isReady(String position);

    boolean isLoadComplete();

    void loadAd(boolean shouldStartAutoLoad, OptAdLoadListener optAdLoadListener);

    void shouldShow(String position);

    void stopAutoLoad();

    int getAdType();

    void destroy();
}
