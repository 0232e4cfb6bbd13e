/*
 * Receiver for an id together with a string naming its type.
 */
package com.jalvator.ads.optAdApi.helper;

public interface OnIdGotCallback {
    void onIdGot(String id, String idType);
}
