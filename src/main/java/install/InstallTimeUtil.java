package install;

import app.storage.PrefStore;

public final class InstallTimeUtil {

    /** The first-launch time OptAdSdk stores under key_install_interval, or 0 before it is stored. */
    public static long getInstallTime() {
        return PrefStore.getLong("key_install_interval");
    }
}
