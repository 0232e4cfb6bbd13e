package check;

import ad.loader.AdLoader2;

/** AdLoader2's bid timer (9 s after onCallback): the price known by then is reported. */
public final class BidTimeoutTask implements Runnable {
    public final AdLoader2<?, ?> loader;
    public final int kind;

    public BidTimeoutTask(AdLoader2<?, ?> loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public void run() {
        loader.reportPrice();
    }
}
