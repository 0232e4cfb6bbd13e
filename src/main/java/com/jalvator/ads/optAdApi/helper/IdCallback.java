/*
 * Requests an id asynchronously; the result arrives through the passed OnIdGotCallback.
 */
package com.jalvator.ads.optAdApi.helper;

public interface IdCallback {
    void getId(OnIdGotCallback idGotCallback);
}
