/*
 * showText, run through showRunnable, first cancels the current toast. It then picks a toast by
 * whether the app may draw overlays and whether a foreground activity is alive. The chosen toast
 * gets a view from viewFactory, with the text set on the view itself when it is a TextView, else
 * on its android.R.id.message child. The toast also gets yOffset and becomes current. A system
 * toast is never kept as current, so a later text cannot cancel it.
 */
package app.toast;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.view.ToastHolder;
import app.view.ViewFactory;
import toast.ToastLifecycle;

/**
 * Shows Toaster's texts: over other apps when the app may draw overlays, else in the resumed
 * activity's window, else as a system toast. A new text replaces the one on screen.
 */
public final class ToastDispatcher implements ToastHolder {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public Application application;
    public ToastLifecycle lifecycleCallbacks;
    public ViewFactory<?> viewFactory;
    public CharSequence text;
    public int yOffset;
    private ToastBase current;

    public final Runnable showRunnable = this::showText;

    private void showText() {
        if (current != null) {
            current.cancel();
            current = null;
        }
        Activity activity = lifecycleCallbacks == null ? null : lifecycleCallbacks.foregroundActivity;
        ToastBase toast;
        // With overlay permission the window toast is used even while an activity is in front.
        if (Settings.canDrawOverlays(application)) {
            toast = new WindowToast(application);
        } else if (activity != null && !activity.isFinishing()) {
            toast = new ActivityToast(application, activity);
        } else {
            Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
            return;
        }
        // The view is created from the activity when one is known, else from the application, even
        // for the window toast.
        View view = viewFactory.createView(activity != null ? activity : application);
        TextView message = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
        if (message != null) message.setText(text);
        toast.view = view;
        toast.yOffset = yOffset;
        current = toast;
        toast.show();
    }

    /** A toast in one activity's window, gone when that activity pauses. */
    private static final class ActivityToast extends ToastBase {
        private final ToastController controller;

        ActivityToast(Application application, Activity activity) {
            controller = new ToastController(application, this);
            controller.windowTracker = new ActivityWindowTracker(activity);
        }

        @Override
        public void show() {
            controller.show();
        }

        @Override
        public void cancel() {
            controller.hide();
        }
    }
}
