/*
 * Reads a string value for a key only after confirming that the device user is unlocked, caching
 * that check in zzhb's static fields. The read itself is delegated to zzhi.a with a zzhl built
 * from this reader and the key. The context constructor also registers a FlagObserver on zzha.a,
 * including descendant URIs. The no-argument constructor leaves context null, so every read
 * returns null.
 */
package app.measurement;

import android.content.Context;
import android.os.UserManager;
import android.util.Log;

import com.google.android.gms.internal.measurement.zzha;
import com.google.android.gms.internal.measurement.zzhb;
import com.google.android.gms.internal.measurement.zzhi;
import com.google.android.gms.internal.measurement.zzhl;

/**
 * Reads values from Gservices.
 */
public final class GservicesReader {

    public static GservicesReader instance;
    public final Context context;
    public final FlagObserver observer;

    public GservicesReader(Context context) {
        this.context = context;
        this.observer = new FlagObserver();
        context.getContentResolver().registerContentObserver(zzha.a, true, observer);
    }

    public final String readGservice(final String str) {
        if (this.context == null) {
            return null;
        }
        // Nothing is read while the user is still locked; the unlocked state is cached once seen.
        boolean unlocked = true;
        if (!zzhb.b) {
            synchronized (zzhb.class) {
                if (!zzhb.b) {
                    unlocked = false;
                    // Makes up to two attempts. A NullPointerException from UserManager drops the
                    // cached manager, so the second attempt fetches a fresh one; if both attempts
                    // throw, unlocked stays false and the read returns null.
                    for (int attempt = 1; attempt <= 2; attempt++) {
                        if (zzhb.a == null) {
                            zzhb.a = this.context.getSystemService(UserManager.class);
                        }
                        UserManager userManager = zzhb.a;
                        // With no UserManager available, the check is skipped and the user is
                        // treated as unlocked.
                        if (userManager == null) {
                            unlocked = true;
                            break;
                        }
                        try {
                            // A user that is not running also counts as unlocked. Once unlocked is
                            // true, zzhb.b is set so later calls skip this block, and the cached
                            // manager is released.
                            unlocked = userManager.isUserUnlocked()
                                    || !userManager.isUserRunning(android.os.Process.myUserHandle());
                            if (unlocked) {
                                zzhb.a = null;
                            }
                            break;
                        } catch (NullPointerException e) {
                            zzhb.a = null;
                        }
                    }
                    if (unlocked) {
                        zzhb.b = true;
                    }
                }
            }
        }
        if (!unlocked) {
            return null;
        }
        try {
            return (String)zzhi.a(new zzhl(this, str));
        } catch (IllegalStateException | SecurityException | NullPointerException e) {
            Log.e("GservicesLoader", "Unable to read GServices for: ".concat(String.valueOf(str)), e);
            return null;
        }
    }

    public GservicesReader() {
        this.context = null;
        this.observer = null;
    }
}
