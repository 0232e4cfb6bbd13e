/*
 * Immutable holder for one zadc client in a public final field.
 */
package app.gms;

import com.google.android.gms.common.api.internal.zadc;

public final class ClientHolder {
  public final zadc client;

  public ClientHolder(zadc client) {
    this.client = client;
  }
}
