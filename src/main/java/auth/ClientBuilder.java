/*
 * Builds an Api.Client by passing the context, looper, client settings and both callbacks straight
 * to the zzw constructor.
 */
package auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth_api_phone.zzw;

/** Delegates client construction to {@link zzw}. */
public final class ClientBuilder extends Api.AbstractClientBuilder {

  @Override
  public final Api.Client buildClient(
      Context context, Looper looper, ClientSettings settings, Object options,
          ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
    // Options of any type other than NoOptions throw ClassCastException here; the cast value
    // itself is not passed on.
    Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions) options;
    return new zzw(context, looper, settings, callbacks, listener);
  }
}
