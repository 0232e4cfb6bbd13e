/*
 * Video ad kind with type code 10 and a timeoutDelay of 10. It holds no platform ad, so destroy
 * only clears the listener, and isExpired destroys the instance on every call and answers true.
 * appendExtras makes the same platform-init and provider checks as the other kinds, then asks the
 * provider for a video ad, and every load that passes those checks ends in a -2006 onLoadFail.
 */
package com.jalvator.ads.optActualAd.ad;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.jalvator.ads.admanager.log.ThrowableLogHelper;

import app.ads.bootstrap.AdConfig;

import provider.AdProviderBase;
import provider.PlatformAdRegistry;

import java.util.Map;

import callback.AdCallback;

/**
 * 视频广告
 */
public class ActualAdVideo extends ActualAd {

    public ActualAdVideo(int platformId, String adPositionId, AdCallback callback) {
        super(10, platformId, adPositionId, callback);
        new Handler(Looper.getMainLooper());
        // 超时设置
        this.timeoutDelay = 10L;
    }

    @Keep
    @Override
    public void destroy() {
        listener = null;
    }

    @Override
    public final boolean isExpired() {
        // 销毁广告
        super.isExpired();
        // The base result is ignored: whatever it returns, the instance is destroyed and reported
        // as expired.
        destroy();
        return true;
    }

    @Override
    public final void appendExtras(@NonNull Map<String, Object> extras) {
        // 广告平台没有初始化
        if (!AdConfig.getInstance().isPlatformInit(platformId)) {
            onLoadFail(-2004, 0, "load interstitial, platform no init platformId = " + platformId);
            return;
        }

        //获取对应的广告平台类
        AdProviderBase adProcessor = PlatformAdRegistry.getProvider(platformId);
        if (null == adProcessor) {
            // 没有对应平台的广告SDK
            onLoadFail(-2007, 0, "load interstitial, platform no find platformId = " + platformId);
            return;
        }
        try {
            adProcessor.createVideoAd();
            // no video ad is kept, so loading always ends in the exception path
            throw null;
        } catch (Throwable e) {
            // Any Throwable from createVideoAd lands here too, as -2006.
            e.printStackTrace();
            onLoadFail(-2006, 0, "load interstitial exception, platformId = " + platformId + "error : " + ThrowableLogHelper.exception(e));
        }
    }

    @Override
    public final boolean forceClose() {
        return false;
    }
}
