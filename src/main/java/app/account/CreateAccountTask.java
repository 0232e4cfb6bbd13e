/*
 * Makes sure an account of the app's configured sync type exists, creating SyncAccounts.account
 * with sync turned on when none does, and then requests a sync for the account it was given. Any
 * exception from the lookup or setup is printed and does not stop that final sync.
 */
package app.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import app.resources2.ArkAccountIds;

import com.telrenia.android.daemon.auth.AccountSyncService;

import java.util.concurrent.Callable;

public final class CreateAccountTask implements Callable {
    public final Context context;
    public final Account account;

    public CreateAccountTask(Context context, Account account) {
        this.context = context;
        this.account = account;
    }

    @Override
    public Object call() {
        Context context = this.context;
        Account account = this.account;
        try {
            String type = context.getString(ArkAccountIds.ark_account_type);
            Account[] targets = AccountManager.get(context).getAccountsByType(type);
            if (targets.length <= 0) {
                AccountManager manager = AccountManager.get(context);
                if (manager != null) {
                    // Adds the shared account with a null password, then marks it syncable and
                    // auto-syncing for the shared authority and turns on the global auto-sync
                    // switch.
                    manager.addAccountExplicitly(SyncAccounts.account, null, Bundle.EMPTY);
                    ContentResolver.setIsSyncable(SyncAccounts.account, SyncAccounts.authority, 1);
                    ContentResolver.setSyncAutomatically(SyncAccounts.account, SyncAccounts.authority, true);
                    ContentResolver.setMasterSyncAutomatically(true);
                }
                SyncAccounts.ensure();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs whether the setup above succeeded, failed or was skipped; the manual flag is true
        // here, unlike in SyncAccountTask.
        AccountSyncService.Syncer.sync(context, account, true);
        return null;
    }
}
