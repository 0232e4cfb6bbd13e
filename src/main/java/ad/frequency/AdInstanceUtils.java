/*
 * Static helpers that turn ad outcome events into bookkeeping calls. Each reporting method reads
 * the instance id, and where needed the platform and ad type, from an OptAdInfoInner. It takes the
 * app Context from AppContext and forwards to EcpmStrategy, LoadFailLimiter, AdShowLimiter or
 * ShowFrequencyManager. Every forwarding method swallows any Throwable, so callers never see a
 * bookkeeping failure. toIdString formats an id list as comma-separated text.
 */
package ad.frequency;

import android.content.Context;

import com.jalvator.ads.ad.data.OptAdInfoInner;

import java.util.List;
import java.util.UUID;

import app.AppContext;
import app.ads.bootstrap.ReportFlags;

public final class AdInstanceUtils {


    public static final int DEFAULT_VALUE = 0;

    /**
     * Joins instance ids with commas and cuts the trailing comma, so ids 7 and 12 give "7,12";
     * null or empty input gives "".
     */
    public static String toIdString(List<OptAdInfoInner> list) {
        if (list == null || list.isEmpty()) return "";
        StringBuilder bld = new StringBuilder();
        for (OptAdInfoInner ad : list) {
            bld.append(ad.getInstanceId()).append(",");
        }
        return bld.substring(0, bld.length() - 1);
    }

    /**
     * Runs only while ReportFlags is enabled: it passes false to EcpmStrategy.notifyLoadResult and
     * a count of 1 to LoadFailLimiter.recordLoadFail for this instance.
     */
    public static void reportAdShowed(final OptAdInfoInner optAdInfoInner, final UUID uuid) {
        try {
            final long instanceId = optAdInfoInner.getInstanceId();
            if (ReportFlags.getInstance().enabled) {
                final Context context = AppContext.getInstance().getContext();
                EcpmStrategy.notifyLoadResult(context, optAdInfoInner, uuid, false);
                LoadFailLimiter.recordLoadFail(context, instanceId, 1);
            }
        } catch (Throwable ignored) {

        }
    }

    /**
     * Unlike reportAdShowed this is not gated by ReportFlags: it passes true to notifyLoadResult,
     * calls AdShowLimiter.recordLoadSuccess, then passes 0 to recordLoadFail.
     */
    public static void reportAdLoadFailed(final OptAdInfoInner optAdInfoInner, final UUID uuid) {
        try {
            final long instanceId = optAdInfoInner.getInstanceId();
            final int platform = optAdInfoInner.getPlatformId();
            final int adType = optAdInfoInner.getAdType();
            final Context context = AppContext.getInstance().getContext();
            EcpmStrategy.notifyLoadResult(context, optAdInfoInner, uuid, true);
            AdShowLimiter.recordLoadSuccess(context, platform, adType, instanceId);
            LoadFailLimiter.recordLoadFail(context, instanceId, 0);
        } catch (Throwable ignored) {
        }
    }


    /**
     * Records the instance twice, once in AdShowLimiter keyed by platform, ad type and id, and
     * once in the ShowFrequencyManager singleton.
     */
    public static void releaseAd(OptAdInfoInner optAdInfoInner) {
        try {
            long instanceId = optAdInfoInner.getInstanceId();
            int adType = optAdInfoInner.getAdType();
            int platformId = optAdInfoInner.getPlatformId();
            Context context = AppContext.getInstance().getContext();
            AdShowLimiter.recordShow(context, platformId, adType, instanceId);
            ShowFrequencyManager.getInstance().recordShow(optAdInfoInner);
        } catch (Throwable ignored) {

        }
    }
}
