// Stand-in for Meta Audience Network (com.facebook.ads, not served here): never fills; loadAd ends in the listener's onError (no fill).
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {
    private final String placementId;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoAdLoadConfigBuilder(this);
    }

    public void loadAd(RewardedVideoLoadAdConfig config) {
        NoFill.answer(this, config.listener);
    }

    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Always false here, since nothing loads; the real call shows a loaded rewarded video and
     * returns true when it does.
     */
    public boolean show() {
        return false;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public boolean isAdInvalidated() {
        return true;
    }

    @Override
    public void destroy() {
    }

    public static final class RewardedVideoLoadAdConfig {
        final RewardedVideoAdListener listener;

        RewardedVideoLoadAdConfig(RewardedVideoAdListener listener) {
            this.listener = listener;
        }
    }

    public static final class RewardedVideoAdLoadConfigBuilder {
        private RewardedVideoAdListener listener;

        RewardedVideoAdLoadConfigBuilder(RewardedVideoAd ad) {
        }

        public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The bid is dropped in this stub, unlike in the real builder.
         */
        public RewardedVideoAdLoadConfigBuilder withBid(String bid) {
            return this;
        }

        /**
         * The flag is ignored in this stub.
         */
        public RewardedVideoAdLoadConfigBuilder withFailOnCacheFailureEnabled(boolean enabled) {
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return new RewardedVideoLoadAdConfig(listener);
        }
    }
}
