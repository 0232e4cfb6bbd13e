/*
 * Broadcast receiver whose final onReceive has an empty body, so any delivered intent is accepted
 * and ignored.
 */
package com.jalvator.ads.admanager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
