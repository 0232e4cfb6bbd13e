/*
 * Tracks fill statistics per price segment for one ad unit id and picks floor prices from them.
 * Each outcome is converted to a segment by PriceConverter and counted in a bean stored under that
 * segment, created on first use. getHighPriceSeg and getMidPriceSeg walk the tracked segments from
 * highest to lowest and return the first that qualifies, or 0.01 when none does or nothing is
 * tracked. getHighPriceSeg may instead return the step above a well-filling segment, computed by
 * getUpPriceSeg, so that a higher floor gets tried.
 */
package com.jalvator.ads.admob;

import androidx.annotation.Keep;

import com.jalvator.ads.admanager.log.AdLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pricing.PriceConverter;

@Keep
public class AdmobFillRateInstance {
    /**
     * Keys are Double segments matched by Double.equals, so a price finds its bean only when it
     * converts to exactly the same value.
     */
    private Map<Double, AdmobFillRatePriceBean> fillRatePriceBeanMap = new HashMap<>();
    private String adId;

    public AdmobFillRateInstance(String adId) {
        this.adId = adId;
    }

    public void clearPrice() {
        if (fillRatePriceBeanMap != null) {
            fillRatePriceBeanMap.clear();
        }
    }

    /**
     * 获取并递增高价格段
     */
    public double getHighPriceSeg() {
        if (fillRatePriceBeanMap == null) {
            fillRatePriceBeanMap = new HashMap<>();
        }
        List<Double> keys = new ArrayList<>(fillRatePriceBeanMap.keySet());
        // This is a sorted copy of the keys, highest first, because the map itself keeps no order.
        Collections.sort(keys, new HighPriceSegComparator());
        for (Double key : keys) {
            if (fillRatePriceBeanMap.containsKey(key)) {
                AdmobFillRatePriceBean bean = fillRatePriceBeanMap.get(key);
                if (bean != null) {
                    AdLog.d("admob动态底价", "取高价 价格段：" + key + ",  填充：" + bean.getFillRate());
                    // Only the highest segment filling at least 0.3 decides the result; every
                    // branch below returns, so lower segments are never examined.
                    if (bean.getFillRate() >= 0.3) {
                        if (bean.canUp()) {
                            double upPriceSeg = getUpPriceSeg(key);
                            // The step above is looked up raw, not through PriceConverter; an
                            // untracked step is returned at once so it gets probed, while a
                            // tracked one is returned only if its bean allows it.
                            if (fillRatePriceBeanMap.containsKey(upPriceSeg)) {
                                AdmobFillRatePriceBean upBean = fillRatePriceBeanMap.get(upPriceSeg);
                                if (upBean != null) {
                                    if (upBean.canUpToThisPriceSeg()) {
                                        AdLog.d("admob动态底价", "取高价 价格段：" + key + ",  可升级2，升后价格段：" + upPriceSeg);
                                        return upPriceSeg;
                                    } else {
                                        return key;
                                    }
                                }
                                return key;
                            } else {
                                AdLog.d("admob动态底价", "取高价 价格段：" + key+ ",  可升级1，升后价格段：" + upPriceSeg);
                                return upPriceSeg;
                            }
                        } else {
                            return key;
                        }
                    }
                }
            }
        }
        return 0.01;
    }

    /**
     * 获取填充率达到期望值的最高价格段
     * @param expectationValue 期望阀值
     */
    public double getMidPriceSeg(double expectationValue) {
        if (fillRatePriceBeanMap == null) {
            fillRatePriceBeanMap = new HashMap<>();
        }
        List<Double> keys = new ArrayList<>(fillRatePriceBeanMap.keySet());
        Collections.sort(keys, new MidPriceSegComparator());
        for (Double key : keys) {
            if (fillRatePriceBeanMap.containsKey(key)) {
                AdmobFillRatePriceBean bean = fillRatePriceBeanMap.get(key);
                if (bean != null) {
                    AdLog.d("admob动态底价", "取中价 价格段：" + key + ",  填充：" + bean.getFillRate());
                    // Example: segments 5.0 at 0.2, 3.0 at 0.5 and 1.0 at 0.9, with expectation
                    // 0.4, return 3.0.
                    if (bean.getFillRate() >= expectationValue) {
                        return key;
                    }
                }
            }
        }
        return 0.01;
    }

    public void onPaidSuccess(double price) {
        if (fillRatePriceBeanMap == null) {
            fillRatePriceBeanMap = new HashMap<>();
        }
        price = PriceConverter.toPriceSeg(price);
        AdmobFillRatePriceBean bean;
        if (fillRatePriceBeanMap.containsKey(price)) {
            bean = fillRatePriceBeanMap.get(price);
        } else {
            bean = new AdmobFillRatePriceBean(price);
            fillRatePriceBeanMap.put(price, bean);
        }
        if (bean != null) {
            // Paid events count the same as request successes, since both call onSuccess.
            bean.onSuccess();
        }
    }

    public void onRequestFailed(double price) {
        if (fillRatePriceBeanMap == null) {
            fillRatePriceBeanMap = new HashMap<>();
        }
        price = PriceConverter.toPriceSeg(price);
        AdmobFillRatePriceBean bean;
        if (fillRatePriceBeanMap.containsKey(price)) {
            bean = fillRatePriceBeanMap.get(price);
        } else {
            bean = new AdmobFillRatePriceBean(price);
            fillRatePriceBeanMap.put(price, bean);
        }
        if (bean != null) {
            bean.onFailed();
        }
    }


    public void onRequestSuccess(double price) {
        if (fillRatePriceBeanMap == null) {
            fillRatePriceBeanMap = new HashMap<>();
        }
        price = PriceConverter.toPriceSeg(price);
        AdmobFillRatePriceBean bean;
        if (fillRatePriceBeanMap.containsKey(price)) {
            bean = fillRatePriceBeanMap.get(price);
        } else {
            bean = new AdmobFillRatePriceBean(price);
            fillRatePriceBeanMap.put(price, bean);
        }
        if (bean != null) {
            bean.onSuccess();
        }
    }

    // 重置该价格段的数据
    public void onResetPrice(double price) {
        if (fillRatePriceBeanMap == null) {
            fillRatePriceBeanMap = new HashMap<>();
        }
        price = PriceConverter.toPriceSeg(price);
        if (fillRatePriceBeanMap.containsKey(price)) {
            fillRatePriceBeanMap.remove(price);
        }
        // The segment restarts with a fresh bean holding one recorded success rather than being
        // left empty.
        AdmobFillRatePriceBean bean = new AdmobFillRatePriceBean(price);
        fillRatePriceBeanMap.put(price, bean);
        bean.onSuccess();
    }

    public double getUpPriceSeg(double price) {
        double result;
        // The top tier tests the converted segment and the lower tiers test the raw price; each
        // rounds up to the next multiple of its step above the price: in the 10 tier 85 gives 90
        // and 90 gives 100, then 40 gives 45, 24 gives 28, 10 gives 12, 5.5 gives 6 and 2.3 gives
        // 2.5.
        if (PriceConverter.toPriceSeg(price) >= 80.00) {
            result = (int) ((price + 10.00) / 10.00) * 10;
        } else if (price >= 40.00) {
            result = (int) ((price + 5.00) / 5.00) * 5;
        } else if (price >= 24.00) {
            result = (int) ((price + 4.00) / 4.00) * 4;
        } else if (price >= 9.00) {
            result = (int) ((price + 3.00) / 3.00) * 3;
        } else if (price >= 5.00) {
            result = (int) (price + 1.00);
        } else {
            result = (int) ((price + 0.50) / 0.50) * 0.50;
        }

        // In the 0.5 tier a negative price, e.g. -2, gives -1.5 and is lifted to 0.01;
        // non-negative prices there give at least 0.5.
        if (result < 0.01) {
            result = 0.01;
        }
        return result;
    }

    public boolean hasPrice() {
        return fillRatePriceBeanMap != null && !fillRatePriceBeanMap.isEmpty();
    }

}
