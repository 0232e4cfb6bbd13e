/*
 * Tracks today's successful loads and shows for each platform, ad type and instance, and blocks
 * requests once the show rate falls to or below a configured rate. recordLoadSuccess and
 * recordShow keep the counters in PrefStore and zero them when the stored date is not today.
 * isRequestLimited reads the counters, applies the ConsumptionConfig found by
 * getConsumptionConfig, and persists its outcome through updateLimitFlag.
 */
package ad.frequency;

import android.content.Context;
import android.text.TextUtils;

import com.jalvator.ads.ad.data.AdnData;
import com.jalvator.ads.ad.data.ConsumptionConfig;
import com.jalvator.ads.ad.data.GlobalConfig;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optBean.net.AdPlacementData;

import app.storage.PrefStore;
import app.ads.bootstrap.AdRuleManager;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class AdShowLimiter {

    /**
     * Every key here has the form prefix,platformId,adType,instanceId; this one holds the date the
     * counters belong to, not a rate.
     */
    public static String getShowRateKey(int platformId, int adType, long instanceId) {
        return new StringBuilder("key_adn_date_show_rate,").append(platformId).append(",").append(adType).append(",").append(instanceId).toString();
    }

    public static String getLastLimitKey(int platformId, int adType, long instanceId) {
        return new StringBuilder("key_adn_last_limit,").append(platformId).append(",").append(adType).append(",").append(instanceId).toString();
    }

    public static String getLoadSuccessCountKey(int platformId, int adType, long instanceId) {
        return new StringBuilder("key_adn_load_success_count,").append(platformId).append(",").append(adType).append(",").append(instanceId).toString();
    }

    public static String getShowCountKey(int platformId, int adType, long instanceId) {
        return new StringBuilder("key_adn_show_count,").append(platformId).append(",").append(adType).append(",").append(instanceId).toString();
    }

    /**
     * The search order is: the platform's map under the ad type, then its "global" entry, then the
     * global config's map under the ad type, then its "global" entry; the result is null if none
     * is found.
     */
    public static ConsumptionConfig getConsumptionConfig(int platformId, int adType) {

        String typeKey = String.valueOf(adType);

        ConsumptionConfig consumptionConfig = null;

        AdnData adnData = AdRuleManager.getInstance().getAdnData(platformId);
        if (adnData != null && adnData.getConsumptionConfig() != null) {

            if (adnData.getConsumptionConfig().containsKey(typeKey)) {
                consumptionConfig = adnData.getConsumptionConfig().get(typeKey);
            }

            if (consumptionConfig == null && adnData.getConsumptionConfig().containsKey("global")) {
                consumptionConfig = adnData.getConsumptionConfig().get("global");
            }
        }

        if (consumptionConfig == null) {

            GlobalConfig globalConfig = AdRuleManager.getInstance().getGlobalConfig();
            if (globalConfig != null && globalConfig.getConsumptionConfig() != null) {

                if (globalConfig.getConsumptionConfig().containsKey(typeKey)) {
                    consumptionConfig = globalConfig.getConsumptionConfig().get(typeKey);
                }

                if (consumptionConfig == null && globalConfig.getConsumptionConfig().containsKey("global")) {
                    consumptionConfig = globalConfig.getConsumptionConfig().get("global");
                }
            }
        }

        return consumptionConfig;
    }

    /**
     * Returns the local date as yyyy-MM-dd. The English locale keeps the digits ASCII, so stored
     * and fresh dates compare equal whatever the device locale.
     */
    public static String getToday() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return sdf.format(Calendar.getInstance().getTime());
    }

    public static boolean isRequestLimited(Context context, OptAdInfoInner adInfo) {

        boolean isLimited = false;

        if (adInfo == null) {
            return false;
        }

        int  platformId = adInfo.getPlatformId();
        int  adType     = adInfo.getAdType();
        long instanceId = adInfo.getInstanceId();
        String today = getToday();
        // getStoredDate takes instanceId before adType, unlike the setters below.
        String date = getStoredDate(context, platformId, instanceId, adType);

        // Counts left over from an earlier day are ignored here; they are zeroed by the next
        // record call, not by this check.
        if (TextUtils.isEmpty(date)) {

            updateLimitFlag(context, adInfo, false);

            return false;
        }

        if (!TextUtils.equals(today, date)) {

            updateLimitFlag(context, adInfo, false);

            return false;
        }

        int loadSuccessCount = PrefStore.getInt(getLoadSuccessCountKey(platformId, adType, instanceId));
        int showCount        = PrefStore.getInt(getShowCountKey(platformId, adType, instanceId));

        // 请求成功次数达到阈值（默认3次）后才生效展示率逻辑。
        if (loadSuccessCount == 0) {

            updateLimitFlag(context, adInfo, false);

            return false;
        }

        // A zero success count has already returned above, which also keeps the division below off
        // zero. Below the success threshold (3 when no config exists) the rate is not applied yet.
        ConsumptionConfig consumptionConfig = getConsumptionConfig(platformId, adType);
        int successThreshold = 3;
        if (consumptionConfig != null) {
            successThreshold = consumptionConfig.getSuccessThreshold();
        }
        if (loadSuccessCount < successThreshold) {

            updateLimitFlag(context, adInfo, false);

            return false;
        }

        ConsumptionConfig sceneRateConfig = getConsumptionConfig(platformId, adType);
        double sceneImprRate = 0;
        if (sceneRateConfig != null) {
            sceneImprRate = sceneRateConfig.getSceneImprRate();
        }
        if (sceneImprRate <= 0) {
            // sceneImprRate 配置为0 不加以限制.
            updateLimitFlag(context, adInfo, false);
            return false;
        }

        try {
            // The show rate is shows over successful loads, rounded half-up to three decimals, and
            // the request is limited when that rate is at or below sceneImprRate. For example, 1
            // show in 4 loads gives 0.250, which limits against a rate of 0.3.
            double showRate = new BigDecimal(showCount).divide(new BigDecimal(loadSuccessCount),
                        3, BigDecimal.ROUND_HALF_UP)
                    .doubleValue();
            double subtract = showRate - sceneImprRate;
            isLimited = subtract <= 0;
            updateLimitFlag(context, adInfo, isLimited);
            return isLimited;
        } catch (Exception e){
            // 计算出错时不加以限制.
            updateLimitFlag(context, adInfo, false);
            return false;
        }
    }

    /**
     * An empty stored date never equals today, so on first use both branches run. On first use or
     * on a new day, both counters restart from zero before the increment.
     */
    public static void recordLoadSuccess(Context context, int platformId, int adType, long instanceId) {
        String today = getToday();
        String date = getStoredDate(context, platformId, instanceId, adType);
        if (TextUtils.isEmpty(date)) {
            setStoredDate(context, platformId, adType, instanceId, today);
        }

        if (!TextUtils.equals(today, date)) {
            setStoredDate(context, platformId, adType, instanceId, today);
            setLoadSuccessCount(context, platformId, adType, instanceId, 0);
            setShowCount(context, platformId, adType, instanceId, 0);
        }

        int count = PrefStore.getInt(getLoadSuccessCountKey(platformId, adType, instanceId));
        setLoadSuccessCount(context, platformId, adType, instanceId, count + 1);
    }

    /**
     * Uses the same date handling as recordLoadSuccess but increments the show count.
     */
    public static void recordShow(Context context, int platformId, int adType, long instanceId) {
        String today = getToday();
        String date = getStoredDate(context, platformId, instanceId, adType);
        if (TextUtils.isEmpty(date)) {
            setStoredDate(context, platformId, adType, instanceId, today);
        }

        if (!TextUtils.equals(today, date)) {
            setStoredDate(context, platformId, adType, instanceId, today);
            setLoadSuccessCount(context, platformId, adType, instanceId, 0);
            setShowCount(context, platformId, adType, instanceId, 0);
        }

        int count = PrefStore.getInt(getShowCountKey(platformId, adType, instanceId));
        setShowCount(context, platformId, adType, instanceId, count + 1);
    }

    public static String getStoredDate(Context context, int platformId, long instanceId, int adType) {
        String key = getShowRateKey(platformId, adType, instanceId);
        return PrefStore.getString(key);
    }

    public static void setStoredDate(Context context, int platformId, int adType, long instanceId, String date) {
        PrefStore.putString(getShowRateKey(platformId, adType, instanceId), date);
    }

    public static void setLoadSuccessCount(Context context, int platformId, int adType, long instanceId, int count) {
        PrefStore.putInt(getLoadSuccessCountKey(platformId, adType, instanceId), count);
    }

    public static void setShowCount(Context context, int platformId, int adType, long instanceId, int count) {
        PrefStore.putInt(getShowCountKey(platformId, adType, instanceId), count);
    }

    /**
     * Writes the last-limit flag only when it changes and a placement rule exists for the ad; with
     * no rule, the old flag stays.
     */
    public static void updateLimitFlag(Context context, OptAdInfoInner adInfo, boolean isLimited) {

        if (adInfo == null) {
            return;
        }

        int platfromId  = adInfo.getPlatformId();
        int adType      = adInfo.getAdType();
        long instanceId = adInfo.getInstanceId();
        boolean oldLimited = PrefStore.getBoolean(getLastLimitKey(platfromId, adType, instanceId));
        if (oldLimited != isLimited) {
            AdPlacementData.AdPlacementRule placementRule = AdRuleManager.getInstance().getPlacementRule(context, adInfo.getPlacementId());
            if (placementRule == null) {
                return;
            }
            placementRule.getRuleId();
            String extraInfo = placementRule.getAdExtraInfo().info;
            adInfo.getPlacementId();
            PrefStore.putBoolean(getLastLimitKey(adInfo.getPlatformId(), adInfo.getAdType(), adInfo.getInstanceId()), isLimited);
        }
    }
}
