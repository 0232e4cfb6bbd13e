/*
 * Sends the win, billing and loss URLs from one server bid response. When the ad's platform
 * provider is registered it rewrites them with prices; with no ad or no provider the raw URLs go
 * out.
 */
package ads.bid;

import android.text.TextUtils;

import app.report.ReportSender;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.bid.bean.BidS2SBidResponse;

import provider.AdProviderBase;
import provider.PlatformAdRegistry;

public final class S2sBidNotifier implements BidNotifier {

    /**
     * The bid whose notification URLs are used.
     */
    public final BidS2SBidResponse response;

    public S2sBidNotifier(BidS2SBidResponse response) {
        this.response = response;
    }

    /**
     * 通知竞赢
     */
    @Override
    public final void notifyWin(OptAdInfoInner ad, OptAdInfoInner winAd) {

        // The two URLs are handled separately, and any empty one is skipped.
        String nUrl = response.getnUrl();
        String bUrl = response.getbUrl();
        if(ad != null){
            AdProviderBase provider = PlatformAdRegistry.getProvider(ad.getPlatformId());
            if(provider == null){

                if (!TextUtils.isEmpty(nUrl)) {
                    ReportSender.send(nUrl);
                }
                if (!TextUtils.isEmpty(bUrl)) {
                    ReportSender.send(bUrl);
                }
            } else {
                // The provider inserts the ad's real eCPM into each URL, and an empty rewritten
                // URL is not sent.
                if(!TextUtils.isEmpty(nUrl)) {
                    String realNUrl = provider.buildWinUrl(nUrl, ad.getRealEcpm());
                    if(!TextUtils.isEmpty(realNUrl)) {
                        ReportSender.send(realNUrl);
                    }
                }
                if (!TextUtils.isEmpty(bUrl)) {
                    String realBUrl = provider.buildBillingUrl(bUrl, ad.getRealEcpm());
                    if(!TextUtils.isEmpty(realBUrl)) {
                        ReportSender.send(realBUrl);
                    }
                }
            }
        } else {
            if (!TextUtils.isEmpty(nUrl)) {
                ReportSender.send(nUrl);
            }
            if (!TextUtils.isEmpty(bUrl)) {
                ReportSender.send(bUrl);
            }
        }
    }

    @Override
    public final void notifyLoss(OptAdInfoInner ad, OptAdInfoInner winAd, LossReason reason) {

        // Without a loss URL there is nothing to report, whatever the ad.
        if (TextUtils.isEmpty(response.getlUrl())) {
            return;
        }
        if(ad == null) {
            ReportSender.send(response.getlUrl());
            return;
        }

        AdProviderBase provider = PlatformAdRegistry.getProvider(ad.getPlatformId());
        if(provider == null){
            ReportSender.send(response.getlUrl());
        } else {
            // 通知竞败
            double winPrice = ad.getRealEcpm() + 0.2;
            // The win price defaults to this ad's own eCPM plus 0.2 and is replaced by the
            // winner's eCPM when a winner is given. For example, eCPM 1.5 with no winner reports
            // 1.7.
            if(winAd != null){
                winPrice = winAd.getRealEcpm();
            }
            // The provider builds the loss URL from the price and the reason, and an empty result
            // is not sent.
            String realNUrl = provider.buildLossUrl(response.getlUrl(), winPrice, reason);
            if(!TextUtils.isEmpty(realNUrl)) {
                ReportSender.send(realNUrl);
            }
        }
    }
}
