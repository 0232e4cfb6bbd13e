/*
 * Receives the load callbacks for PangleAppOpenAdapter.loadAd. On success it stores the loaded ad
 * in the owner's appOpenAd and calls notifyLoaded. No price is read and no bid info is attached.
 */
package ads.pangle;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;

import logging.AdLogger;

public final class PangleAppOpenLoadListener implements PAGAppOpenAdLoadListener {
    public final PangleAppOpenAdapter owner;
    public final String adId;

    @Override
    public final void onAdLoaded(PAGAppOpenAd loaded) {
        AdLogger.log(new StringBuilder("[Pangle] [开屏] 加载成功，adId："), this.adId, "third");
        PangleAppOpenAdapter adapter = this.owner;
        adapter.appOpenAd = loaded;
        adapter.notifyLoaded();
    }

    /**
     * Logs the SDK code and message, then passes them on with -1001 as the first argument of
     * notifyLoadFailed.
     */
    @Override
    public final void onError(int code, String message) {
        StringBuilder builder = new StringBuilder("[Pangle] [开屏] 加载失败，adId：");
        AdLogger.appendCode(builder, this.adId, " code：", code, " message：");
        AdLogger.log(builder, message, "third");
        this.owner.notifyLoadFailed(-1001, code, message);
    }

    public PangleAppOpenLoadListener(PangleAppOpenAdapter owner, String adId) {
        this.owner = owner;
        this.adId = adId;
    }
}
