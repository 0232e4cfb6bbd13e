/*
 * Supplies the bidder token for Meta bids by asking the SDK's BidderTokenProvider with the given
 * context. prepare and release do nothing, so each getBuyerUid call goes straight to the SDK.
 */
package app.ads.meta;

import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.ads.BidderTokenProvider;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import provider.BidderTokenBase;

public final class MetaBidderTokenProvider extends BidderTokenBase {
    public MetaBidderTokenProvider() {
        new AtomicReference<>(null);
        new AtomicBoolean(false);
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final void release() {
    }

    @Override
    public final String getBuyerUid(@NonNull Context context) {
        return BidderTokenProvider.getBidderToken(context);
    }
}
