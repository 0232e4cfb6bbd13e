/*
 * Sorts Double price segments highest first, the same way HighPriceSegComparator does; non-Double
 * elements throw ClassCastException and NaN compares equal.
 */
package com.jalvator.ads.admob;

import java.util.Comparator;

public final class MidPriceSegComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Double priceSeg1 = (Double) first;
        Double priceSeg2 = (Double) second;
        // 按价格从高到低排序
        return priceSeg2 - priceSeg1 > 0 ? 1 : (priceSeg2 - priceSeg1 < 0 ? -1 : 0);
    }
}
