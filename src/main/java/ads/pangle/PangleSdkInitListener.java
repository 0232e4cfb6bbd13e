/*
 * Receives the SDK init result from PangleSdkAdapter.prepare. Both callbacks have empty bodies, so
 * neither success nor failure triggers anything.
 */
package ads.pangle;

import androidx.annotation.NonNull;

import init.InitError;
import init.InitListener;

public final class PangleSdkInitListener implements InitListener {
    @Override
    public final void onInitSuccess(int platformId) {
    }

    @Override
    public final void onInitFailure(int platformId, @NonNull InitError error) {
    }
}
