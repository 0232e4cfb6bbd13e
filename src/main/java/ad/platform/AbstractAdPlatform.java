/*
 * Gives one ad network a single shared initialization. Each call to init queues its listener, and
 * a call that finds no init in progress starts initPlatform. The subclass's callback, or an
 * exception thrown while starting, then sets the final status and drains the queue to every
 * waiting listener. Once the status is SUCCEED, init answers its listener at once without queueing
 * it.
 */
package ad.platform;

import androidx.annotation.NonNull;

import java.util.concurrent.ConcurrentLinkedQueue;

import init.InitError;
import init.InitListener;

public abstract class AbstractAdPlatform implements AdPlatform {
    /**
     * Listeners wait here until notifyListener polls them out, and each is told exactly once; the
     * concurrent queue lets add and poll run without a lock.
     */
    public final ConcurrentLinkedQueue<InitListener> initListeners = new ConcurrentLinkedQueue<>();
    /**
     * Volatile, so isInitSucceed, which reads it outside any lock, sees a status written on a
     * callback thread.
     */
    public volatile InitStatus initStatus = InitStatus.NONE;

    public abstract void initPlatform(@NonNull InitListener initListener);

    public enum InitStatus {
        NONE,
        INITIALIZING,
        SUCCEED,
        FAILED
    }

    @Override
    public void setInitSucceed() {
        this.initStatus = InitStatus.SUCCEED;
    }

    @Override
    public void init(InitListener initListener) {
        if (isInitSucceed()) {
            if (initListener != null) {
                initListener.onInitSuccess(getAdPlatformId());
                return;
            }
            return;
        }
        if (initListener != null) {
            this.initListeners.add(initListener);
        }
        boolean start;
        synchronized (this) {
            // Check-and-set under the lock, so two concurrent callers cannot both start
            // initPlatform; NONE and FAILED both allow a new attempt.
            start = this.initStatus != InitStatus.INITIALIZING;
            if (start) {
                this.initStatus = InitStatus.INITIALIZING;
            }
        }
        if (start) {
            try {
                initPlatform(new InitListener() {
                    @Override
                    public void onInitSuccess(int i) {
                        AbstractAdPlatform.this.notifyListener(true, null);
                    }

                    @Override
                    public void onInitFailure(int i, @NonNull InitError initError) {
                        AbstractAdPlatform.this.notifyListener(false, initError);
                    }
                });
            } catch (Throwable th) {
                // A throw while starting counts as a failure, so queued listeners still hear back,
                // with a message such as "<id> init fail:<message>".
                th.printStackTrace();
                getAdPlatformId();
                notifyListener(false, InitError.create(getAdPlatformId() + " init fail:" + th.getMessage()));
            }
        }
    }

    @Override
    public boolean isInitSucceed() {
        return this.initStatus == InitStatus.SUCCEED;
    }

    private void notifyListener(boolean z, InitError initError) {
        // The status is set before draining, so a listener that calls init from inside its
        // callback sees the settled state.
        this.initStatus = z ? InitStatus.SUCCEED : InitStatus.FAILED;
        if (initError == null) {
            // Failure listeners always get a non-null error.
            initError = InitError.create("");
        }
        // Polls until the queue is empty, so a listener added during the drain is also served.
        while (true) {
            InitListener poll = this.initListeners.poll();
            if (poll != null) {
                if (z) {
                    poll.onInitSuccess(getAdPlatformId());
                } else {
                    poll.onInitFailure(getAdPlatformId(), initError);
                }
            } else {
                return;
            }
        }
    }
}
