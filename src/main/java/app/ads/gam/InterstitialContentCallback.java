/*
 * Relays the full-screen events of a loaded interstitial to its adapter, which it reaches through
 * the load callback's owner field, and puts the load callback's ad unit id in each log line.
 */
package app.ads.gam;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.jalvator.ads.admanager.log.AdLog;

import logging.AdLogger;


public final class InterstitialContentCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback owner;

    public InterstitialContentCallback(InterstitialLoadCallback adLoadCallback) {
        owner = adLoadCallback;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        AdLogger.log(new StringBuilder("[GAM] [插页] 点击，adId："), owner.adId, "third");
        owner.owner.notifyClicked();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdLogger.log(new StringBuilder("[GAM] [插页] 关闭，adId："), owner.adId, "third");
        owner.owner.notifyClosed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        AdLog.d("third", new StringBuilder("[GAM] [插页] show失败，adId：").append(owner.adId).append(" code：").append(error.getCode()).append(" message：").append(error.toString()).toString());
        // Show failures use the fixed code -4001 plus the SDK code; the message joins the adapter
        // tag, the ad unit id and the error text.
        owner.owner.notifyShowFailed(-4001, error.getCode(), owner.owner.tag + " | adId = " + owner.adId + " | " + error.toString());
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdLogger.log(new StringBuilder("[GAM] [插页] show成功，adId："), owner.adId, "third");
        owner.owner.notifyShown();
    }
}
