/*
 * Runs under the manager's lock through LockedTask. It first builds a scope set for the API
 * client, then calls getRemoteService on each listed client with that set. Scopes start from
 * settings.b and also take the extra scopes of every API whose key b is absent from the manager's
 * x map.
 */
package app.gms;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.zab;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/** Sets the client's scopes and requests the remote service of each client. */
public final class ClientSettingsTask extends LockedTask {
  public final ArrayList<Api.Client> clients;
  public final zaaw manager3;

  public ClientSettingsTask(zaaw manager, ArrayList clients) {
    super(manager);
    this.manager3 = manager;
    this.clients = clients;
  }

  @Override
  public final void executeLocked() {
    zaaw manager = this.manager3;
    zabe apiClient = manager.a.A;
    ClientSettings settings = manager.r;
    Set scopes;
    // With no settings, the scope set is an immutable empty set.
    if (settings == null) {
      scopes = Collections.emptySet();
    } else {
      // The copy lets API scopes be added without changing settings.b.
      scopes = new HashSet<>(settings.b);
      Map apiSettings = manager.r.d;
      for (Api api : (Set<Api>) apiSettings.keySet()) {
        if (!manager.a.x.containsKey(api.b)) {
          // requireNonNull throws if a listed API maps to no setting.
          zab apiSetting = (zab) Objects.requireNonNull(apiSettings.get(api));
          scopes.addAll(apiSetting.a);
        }
      }
    }
    // This is set before the loop because each getRemoteService call reads c back from the same
    // client.
    apiClient.c = scopes;

    for (Api.Client client : this.clients) {
      zaaw owner = this.manager3;
      client.getRemoteService(owner.o, owner.a.A.c);
    }
  }
}
