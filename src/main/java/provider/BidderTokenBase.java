package provider;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A network's bidder token: prepared once its SDK has started, then read into bid requests as the
 * buyer uid.
 */
public abstract class BidderTokenBase {
    public abstract void prepare();

    public abstract void release();

    public abstract String getBuyerUid(@NonNull Context context);
}
