/*
 * Callable that runs SyncAccounts.ensure() and returns null; a shared instance is exposed for
 * reuse.
 */
package app.account;

import java.util.concurrent.Callable;

public final class EnsureAccountTask implements Callable {
    public static final EnsureAccountTask instance = new EnsureAccountTask();

    public EnsureAccountTask() { }

    @Override
    public Object call() {
        SyncAccounts.ensure();
        return null;
    }
}
