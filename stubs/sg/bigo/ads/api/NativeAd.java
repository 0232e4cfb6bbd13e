// Stand-in for Bigo Ads (sg.bigo.ads, not served here).
package sg.bigo.ads.api;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface NativeAd extends Ad {
    enum CreativeType {
        UNKNOWN,
        IMAGE,
        VIDEO
    }

    String getTitle();

    String getDescription();

    String getCallToAction();

    CreativeType getCreativeType();

    VideoController getVideoController();

    void registerViewForInteraction(ViewGroup nativeAdView, MediaView mediaView, AdIconView adIconView, AdOptionsView adOptionsView, List<View> clickableViews);
}
