/*
 * Converts data from the AnyThink (TopOn) ad SDK into this app's terms. It maps SDK network firm
 * ids to app platform ids and turns AdMob paid-event extras into an AdPaid record. It also
 * recovers an eCPM, either by repeatedly querying the SDK's custom content review result or by
 * following private fields inside the SDK's load manager through reflection. All methods are
 * static and keep no state, and the ones that call into the SDK catch Throwable and return null or
 * 0.0 instead of throwing. ToponRewardAdapter uses toPlatformId, isCustomAdmob, isAdmobNetwork and
 * buildRevenueInfo from its load and show callbacks.
 */
package adapter.topon;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATCustomContentInfo;
import com.anythink.core.api.ATSDKGlobalSetting;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optAdApi.bean.OptAdPlatform;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import ad.info.AdPaid;

public final class ToponAdUtils {
    /**
     * A record is built only when the firm id maps to 4 and the extras map is non-null. Null
     * adInfo, any other network or any failure reading the extras returns null.
     */
    public static AdPaid buildRevenueInfo(ATAdInfo adInfo, int platformId) {
        // Precision code handed to AdPaid, derived from precision_type below.
        int adValue;
        if (adInfo == null) {
            return null;
        }
        try {
            int toponPlatformId = toPlatformId(adInfo.getNetworkFirmId());
            Map<String, Object> extInfoMap = adInfo.getExtInfoMap();
            if (toponPlatformId == 4 && extInfoMap != null) {
                // Both casts unbox, so a missing key or a value of another boxed type throws, and
                // the catch turns that into null.
                int intValue = (int) extInfoMap.get("precision_type");
                // value_micros is divided by 1000 to six decimals with rounding mode 4 (half up),
                // so 1234567 becomes 1234.567.
                double doubleValue = new BigDecimal((long) extInfoMap.get("value_micros")).divide(new BigDecimal(1000), 6, 4).doubleValue();
                // Precision mapping: 1 becomes 2, 2 becomes 3, 3 becomes 1, and anything else
                // becomes 0.
                if (intValue == 1) {
                    adValue = 2;
                } else if (intValue == 2) {
                    adValue = 3;
                } else {
                    adValue = intValue == 3 ? 1 : 0;
                }
                // Currency is fixed to USD, and the platform name is looked up for id 26, the same
                // id the adapter uses to fetch ToponPlatform.
                return new AdPaid(doubleValue, "USD", adValue, OptAdPlatform.getPlatFormName(26), 4);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * True only when the map holds key custom with a value equal to the string admob. A null map
     * or an absent key gives false, and Objects.equals tolerates a null value.
     */
    public static boolean isCustomAdmob(Map<String, Object> extInfoMap) {
        if (extInfoMap != null && extInfoMap.containsKey("custom")) {
            return Objects.equals(extInfoMap.get("custom"), "admob");
        }
        return false;
    }

    /**
     * Maps SDK firm ids to app ids: 2 to 4, 28 to 30, 1 to 11, 59 to 19, and every other id to -1.
     * Callers take 4 as the AdMob path and use -1 to mean unknown, through their networkType > -1
     * checks.
     */
    public static int toPlatformId(int toponPlatformId) {
        if (toponPlatformId == 2) {
            return 4;
        } else if (toponPlatformId == 28) {
            return 30;
        } else if (toponPlatformId == 1) {
            return 11;
        } else if (toponPlatformId == 59) {
            return 19;
        } else {
            return -1;
        }
    }

    /**
     * Probes customContentReviewResult with the content plus a candidate price and compares the
     * returned double with the candidate or with -1. Phase one walks down from 2.5, dividing by 5.
     * Phase two runs only if the very first probe was not echoed and walks up from 20.5, doubling.
     * Phase three bisects the bracket. The midpoint of the final bounds is returned, or 0.0 on any
     * exception or overflow.
     */
    public static double estimateEcpm(String content) {
        try {
            // This content entry stays first in every probe list, and only the second entry
            // changes between probes.
            ATCustomContentInfo contentInfo = new ATCustomContentInfo(content, null);
            ArrayList<ATCustomContentInfo> list = new ArrayList<>();
            list.add(contentInfo);
            double lower = 2.5;
            // An upper of -1.0 marks that no upper bound has been found yet.
            double upper = -1.0;
            // Step down while the review result echoes the probed value
            while (true) {
                // Each echoed value becomes upper and lower shrinks fivefold: 2.5, 0.5, 0.1, and
                // so on. If 2.5 and 0.5 are echoed but 0.1 is not, the loop leaves upper at 0.5
                // and lower at 0.1.
                ATCustomContentInfo probeInfo = new ATCustomContentInfo(lower, null);
                list.clear();
                list.add(contentInfo);
                list.add(probeInfo);
                if (ATSDKGlobalSetting.customContentReviewResult(list).getCustomContentDouble() != lower) {
                    break;
                }
                upper = lower;
                lower /= 5.0;
            }
            // No upper bound yet: step up until the result is no longer -1
            if (upper == -1.0) {
                // Reached only when 2.5 itself was not echoed, so the search for an upper bound
                // starts above it at 20.5.
                upper = 20.5;
                while (true) {
                    ATCustomContentInfo probeInfo = new ATCustomContentInfo(upper, null);
                    list.clear();
                    list.add(contentInfo);
                    list.add(probeInfo);
                    if (ATSDKGlobalSetting.customContentReviewResult(list).getCustomContentDouble() != -1.0) {
                        break;
                    }
                    // Each probe still answered with -1 raises lower to that probe, and upper then
                    // doubles: 20.5, 41, 82, and so on.
                    if (upper > lower) {
                        lower = upper;
                    }
                    upper *= 2.0;
                    // Roughly a thousand doublings overflow the double to infinity, and returning
                    // 0.0 ends the loop.
                    if (Double.isInfinite(upper)) {
                        return 0.0;
                    }
                }
            }
            // An empty or inverted bracket skips bisection and returns lower as it is, after
            // logging it.
            if (lower >= upper) {
                AdLog.d("third", "[Topon] [预估] 出现异常：" + lower);
                return lower;
            }
            // The stop gap depends on the size of upper: 1.0 from 25 up, 0.3 below 25, and 0.1
            // below 7. For a 2.5 to 20.5 bracket the gap starts at 0.3.
            double step = 1.0;
            if (upper < 25.0) {
                step = 0.3;
            }
            if (upper < 7.0) {
                step = 0.1;
            }
            // Bisect between the bounds until the gap is below the step
            while (upper - lower >= step) {
                double middle = (upper + lower) / 2.0;
                ATCustomContentInfo probeInfo = new ATCustomContentInfo(middle, null);
                list.clear();
                list.add(contentInfo);
                list.add(probeInfo);
                // A -1 answer places the price above middle, so lower rises. Any other answer
                // pulls upper down.
                if (ATSDKGlobalSetting.customContentReviewResult(list).getCustomContentDouble() == -1.0) {
                    lower = middle;
                } else {
                    upper = middle;
                }
                // The gap is rechecked each pass because upper only shrinks, so it can tighten
                // from 0.3 to 0.1 partway through.
                if (upper < 25.0) {
                    step = 0.3;
                }
                if (upper < 7.0) {
                    step = 0.1;
                }
            }
            double ecpm;
            // For example, bounds 3.0 and 3.08 give 3.04. A non-positive bound yields 0.0.
            if (lower > 0.0 && upper > 0.0) {
                ecpm = (lower + upper) / 2.0;
            } else {
                ecpm = 0.0;
            }
            AdLog.d("third", "[Topon] [预估] ecpm：" + ecpm);
            return ecpm;
        } catch (Throwable t) {
            // Any SDK failure gives 0.0, the same value as the overflow exit.
            return 0.0;
        }
    }

    /**
     * Follows declared fields in a chain: mAdLoadManager, then the field named by fieldName, then
     * c. If c holds a non-empty ConcurrentHashMap, each value's O object is checked, and the first
     * whose T string equals adInfo.getAdsourceId() returns its J double. getDeclaredField sees
     * only fields declared on the exact runtime class, so a missing field throws and is logged. A
     * null adObject, no match or any failure returns 0.0 rather than null.
     */
    public static Double reflectEcpm(Object adObject, ATAdInfo adInfo, String fieldName) {
        if (adObject != null) {
            try {
                Field declaredField = adObject.getClass().getDeclaredField("mAdLoadManager");
                declaredField.setAccessible(true);
                Object loadManager = declaredField.get(adObject);
                if (loadManager != null) {
                    Field holderField = loadManager.getClass().getDeclaredField(fieldName);
                    holderField.setAccessible(true);
                    Object adapterHolder = holderField.get(loadManager);
                    if (adapterHolder != null) {
                        Field cacheField = adapterHolder.getClass().getDeclaredField("c");
                        cacheField.setAccessible(true);
                        Object cache = cacheField.get(adapterHolder);
                        if (cache instanceof ConcurrentHashMap) {
                            ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) cache;
                            if (!concurrentHashMap.isEmpty()) {
                                Iterator it = concurrentHashMap.values().iterator();
                                while (it.hasNext()) {
                                    Object entry = it.next();
                                    Field unitGroupField = entry.getClass().getDeclaredField("O");
                                    unitGroupField.setAccessible(true);
                                    Object unitGroupInfo = unitGroupField.get(entry);
                                    if (unitGroupInfo != null) {
                                        Field adSourceIdField = unitGroupInfo.getClass().getDeclaredField("T");
                                        adSourceIdField.setAccessible(true);
                                        Object adSourceId = adSourceIdField.get(unitGroupInfo);
                                        // adInfo is first dereferenced here, so a null adInfo
                                        // fails only once an entry is reached, and the catch
                                        // handles it.
                                        if ((adSourceId instanceof String) && adSourceId.equals(adInfo.getAdsourceId())) {
                                            Field ecpmField = unitGroupInfo.getClass().getDeclaredField("J");
                                            ecpmField.setAccessible(true);
                                            return Double.valueOf(ecpmField.getDouble(unitGroupInfo));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Throwable t) {
                // The message is logged under the third tag, and control then falls through to
                // return 0.0.
                StringBuilder sb = new StringBuilder();
                sb.append("[Topon] [***] 计算ecpm1异常：");
                sb.append(t.getMessage());
                sb.append(" ***");
                AdLog.d("third", sb.toString());
                t.printStackTrace();
            }
        }
        return 0.0d;
    }

    /**
     * Takes the raw SDK firm id, where AdMob is 2, not the mapped id 4 that toPlatformId returns.
     */
    public static boolean isAdmobNetwork(int platformId) {
        return platformId == 2;
    }
}
