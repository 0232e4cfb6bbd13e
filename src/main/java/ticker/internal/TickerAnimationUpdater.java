/*
 * Drives each animation frame: the animator's fraction, from 0 to 1, goes to the view's
 * TickerColumns, which updates every column; the view's a() is then called and the view
 * invalidated to redraw.
 */
package ticker.internal;

import android.animation.ValueAnimator;

import com.robinhood.ticker.TickerView;

public final class TickerAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final TickerView view;

    public TickerAnimationUpdater(TickerView tickerView) {
        this.view = tickerView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        TickerColumns columns = this.view.v;
        columns.applyAnimationFraction(valueAnimator.getAnimatedFraction());
        this.view.a();
        this.view.invalidate();
    }
}
