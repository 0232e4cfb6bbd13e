/*
 * Bundles a loaded Pangle native ad with its owning loader, its ad unit id and a shown flag that
 * guards the first impression report.
 */
package ads.pangle;

import ad.platform.AdBase;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import holder.ValueHolder;

public final class NativeAdHolder extends ValueHolder {
   public String adId;
   public final AdBase owner;
   public boolean shown;

   public NativeAdHolder(PAGNativeAd ad, AdBase owner, String adId) {
      super(2);
      this.value = ad;
      this.owner = owner;
      this.adId = adId;
      this.shown = false;
   }
}
