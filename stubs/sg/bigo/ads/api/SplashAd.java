// Stand-in for Bigo Ads (sg.bigo.ads, not served here).
package sg.bigo.ads.api;

import android.view.ViewGroup;

public interface SplashAd extends Ad {
    void showInAdContainer(ViewGroup container);

    /** Shows the splash full screen, drawn by the SDK (the other style to showInAdContainer). */
    void show();
}
