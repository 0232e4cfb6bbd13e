/*
 * Shows one toast's view in a window and removes it once the duration has passed. show takes a
 * WindowManager from windowTracker and adds the view as a centered window that takes no touches or
 * focus, offset by the toast's yOffset. It then attaches to the tracker and schedules hide on
 * ToastDispatcher.HANDLER. hide cancels that schedule, removes the view and detaches. A non-null
 * windowManager marks the toast as showing.
 */
package app.toast;

import android.app.Application;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

/**
 * Adds the toast's view to a window for its duration. In window mode the view goes over other
 * apps (an overlay window); otherwise into the tracked activity's window, hidden when that pauses.
 */
public final class ToastController {
    public boolean windowMode;
    /**
     * Must be set before show; it supplies the WindowManager and is told on attach and detach.
     */
    public ActivityWindowTracker windowTracker;

    private final Application application;
    private final ToastBase toast;
    private WindowManager windowManager;
    private final Runnable hideRunnable = this::hide;

    public ToastController(Application application, ToastBase toast) {
        this.application = application;
        this.toast = toast;
    }

    public void show() {
        if (windowManager != null || toast.view == null) return;
        WindowManager manager = windowTracker.getWindowManager();
        if (manager == null) return;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        params.type = windowMode ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_APPLICATION;
        params.gravity = Gravity.CENTER;
        params.y = toast.yOffset;
        params.windowAnimations = android.R.style.Animation_Toast;
        params.packageName = application.getPackageName();
        try {
            manager.addView(toast.view, params);
        } catch (RuntimeException e) {
            // the activity went away or overlays are not allowed
            e.printStackTrace();
            return;
        }
        // Set only after addView succeeds, so a failed add leaves show callable again and makes
        // hide do nothing.
        windowManager = manager;
        windowTracker.attach(this);
        ToastDispatcher.HANDLER.postDelayed(hideRunnable, toast.duration);
    }

    public void hide() {
        // Removing the pending callback first stops an early hide, such as a cancel, from being
        // followed by the timed one.
        ToastDispatcher.HANDLER.removeCallbacks(hideRunnable);
        if (windowManager == null) return;
        try {
            windowManager.removeViewImmediate(toast.view);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        windowManager = null;
        windowTracker.detach();
    }
}
