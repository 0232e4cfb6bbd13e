/*
 * Callable that requests a sync for one account through AccountSyncService.Syncer and returns
 * null.
 */
package app.account;

import android.accounts.Account;
import android.content.Context;

import com.telrenia.android.daemon.auth.AccountSyncService;

import java.util.concurrent.Callable;

public final class SyncAccountTask implements Callable {
    public final Context context;
    public final Account account;
    /**
     * Always false, because the only constructor sets it so; CreateAccountTask passes true
     * instead.
     */
    public final boolean manual;

    public SyncAccountTask(Context context, Account account) {
        this.context = context;
        this.account = account;
        manual = false;
    }

    @Override
    public Object call() {
        AccountSyncService.Syncer.sync(context, account, manual);
        return null;
    }
}
