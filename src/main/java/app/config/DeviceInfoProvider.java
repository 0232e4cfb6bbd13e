/*
 * Supplies the device id and guid that SignInterceptor puts into its signed headers.
 */
package app.config;

import android.content.Context;

public interface DeviceInfoProvider {
    String getDeviceId(Context context);

    String getGuid(Context context);

    void refresh();
}
