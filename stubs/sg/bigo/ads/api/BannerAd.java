// Stand-in for Bigo Ads (sg.bigo.ads, not served here).
package sg.bigo.ads.api;

import android.view.View;

public interface BannerAd extends Ad {
    View adView();
}
