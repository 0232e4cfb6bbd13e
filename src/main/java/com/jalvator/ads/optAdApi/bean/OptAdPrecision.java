/*
 * Integer codes describing how exact an ad's revenue value is: unknown, exact, estimated or
 * manual.
 */
package com.jalvator.ads.optAdApi.bean;

public class OptAdPrecision {
    /** 0: unknown, 1: exact, 2: estimated, 3: manual */
    public static final int PRECISION_TYPE_UNKNOWN = 0;
    public static final int PRECISION_TYPE_EXACT = 1;
    public static final int PRECISION_TYPE_ESTIMATED = 2;
    public static final int PRECISION_TYPE_MANUAL = 3;
}
