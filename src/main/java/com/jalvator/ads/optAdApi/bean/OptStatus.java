package com.jalvator.ads.optAdApi.bean;

/** How a load ended, as the load listeners hear it. */
public enum OptStatus {
    STATUS_SUCCESS,
    STATUS_FAILED
}
