/*
 * Runs under the manager's lock. It checks clients with zal.a and, if the check fails, hands a
 * ConnectionFailureTask to the manager's a.b. Otherwise it connects the clients. The map pairs
 * each client with its WeakConnectionCallbacks, whose autoConnect flag decides which group the
 * client is checked in.
 */
package app.gms;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.zal;
import com.google.android.gms.signin.zae;

import java.util.ArrayList;
import java.util.Map;

/** Checks Play Services availability for the clients and connects them. */
public final class ConnectTask extends LockedTask {
  public final Map<Api.Client, WeakConnectionCallbacks> clientCallbacks;
  public final zaaw manager2;

  public ConnectTask(zaaw manager, Map clientCallbacks)  {
    super(manager);
    this.manager2 = manager;
    this.clientCallbacks = clientCallbacks;
  }

  @Override
  public final void executeLocked() {
    zal googleApiAvailability = new zal(this.manager2.d);
    ArrayList<Api.Client> avaliableClients = new ArrayList();
    ArrayList<Api.Client> unavaliableClients = new ArrayList<Api.Client>();

    // Clients that require Play Services and have autoConnect false go to the first list, and all
    // others go to the second.
    for (Api.Client client : clientCallbacks.keySet()) {
      if (client.requiresGooglePlayServices() && !clientCallbacks.get(client).autoConnect) {
        avaliableClients.add(client);
      } else {
        unavaliableClients.add(client);
      }
    }

    // The value -1 survives only when the chosen list is empty, and -1 is not SUCCESS. An empty
    // map therefore takes the failure path.
    int result = -1;
    // When the first list is empty, one SUCCESS among the second list is enough, and the loop
    // stops at the first one. Example: results 2 then 0 end with 0. Otherwise every first-list
    // client must succeed, and the loop stops at the first failure.
    if (avaliableClients.isEmpty()) {
      for (Api.Client client : unavaliableClients) {
        result = googleApiAvailability.a(this.manager2.c, client);
        if (result == ConnectionResult.SUCCESS) {
          break;
        }
      }
    } else {
      for (Api.Client client : avaliableClients) {
        result = googleApiAvailability.a(this.manager2.c, client);
        if (result != ConnectionResult.SUCCESS) {
          break;
        }
      }
    }

    if (result != ConnectionResult.SUCCESS) {
      ConnectionResult connectionResult = new ConnectionResult(result, null, null);
      zaaw manager = this.manager2;
      manager.a.b(new ConnectionFailureTask(this, manager, connectionResult));
      return;
    }

    zaaw manager = this.manager2;
    // When flag m is set and a k client exists, its b method runs before any client connects.
    if (manager.m) {
      zae signInClient = manager.k;
      if (signInClient != null) {
        signInClient.b();
      }
    }

    for (Api.Client client : this.clientCallbacks.keySet()) {
      BaseGmsClient.ConnectionProgressReportCallbacks connectionProgressReportCallbacks = this.clientCallbacks.get(client);
      // Clients not requiring Play Services connect without a check. Each other client is checked
      // again, and on failure a ConnectCallbacksTask with its callbacks goes to a.b instead of a
      // connect call.
      if (!client.requiresGooglePlayServices() || googleApiAvailability.a(this.manager2.c, client) == ConnectionResult.SUCCESS) {
        client.connect(connectionProgressReportCallbacks);
      } else {
        zaaw manager2 = this.manager2;
        manager2.a.b(new ConnectCallbacksTask(manager2, connectionProgressReportCallbacks));
      }
    }
  }
}
