/*
 * Runnable that, when run, calls e() on the TickerView it was built with, so that call can be
 * posted or scheduled instead of made at once.
 */
package ticker.internal;

import android.view.animation.AccelerateDecelerateInterpolator;

import com.robinhood.ticker.TickerView;

public final class TickerPostAction implements Runnable {
    public final TickerView ticker;

    public TickerPostAction(TickerView tickerView) {
        this.ticker = tickerView;
    }

    @Override
    public final void run() {
        TickerView tickerView = this.ticker;
        AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = TickerView.M;
        tickerView.e();
    }
}
