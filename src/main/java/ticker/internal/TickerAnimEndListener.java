/*
 * Finishes a ticker animation: it saves each column's position, calls the view's a() and redraws.
 * Then it runs the end action, directly on API 26 and later, otherwise posted through the view so
 * it runs on a later pass of the UI thread.
 */
package ticker.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;

import com.robinhood.ticker.TickerView;

public final class TickerAnimEndListener extends AnimatorListenerAdapter {
    public final Runnable endAction;
    public final TickerView view;

    public TickerAnimEndListener(TickerView tickerView, Runnable runnable) {
        this.view = tickerView;
        this.endAction = runnable;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.view.v.savePositions();
        this.view.a();
        this.view.invalidate();
        if (Build.VERSION.SDK_INT >= 26) {
            this.endAction.run();
        } else {
            this.view.post(this.endAction);
        }
    }
}
