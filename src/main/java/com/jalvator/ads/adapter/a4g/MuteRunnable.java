/*
 * When AdConfig asks for mute, sets the Mobile Ads SDK to muted with volume zero; otherwise it
 * changes nothing, and errors are only printed.
 */
package com.jalvator.ads.adapter.a4g;

import com.google.android.gms.ads.MobileAds;

import app.ads.bootstrap.AdConfig;

public final class MuteRunnable implements Runnable {
    @Override
    public final void run() {
        try {
            if (AdConfig.getInstance().isMute()) {
                MobileAds.setAppMuted(true);
                MobileAds.setAppVolume(0.0F);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
