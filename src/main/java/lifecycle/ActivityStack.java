package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * The app's open activities, oldest first, and whether any of them is started. The application
 * registers Holder.INSTANCE for the activity lifecycle callbacks.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    public static class Holder {
        public static final ActivityStack INSTANCE = new ActivityStack();
        public static final ActivityStack ActivityTracker = INSTANCE;
    }

    public static class ActivityHolder {
        public static final ActivityStack INSTANCE = Holder.INSTANCE;
    }

    public final Stack<Activity> activities = new Stack<>();
    private int startedCount;
    public boolean isForeground;
    public boolean foreground;
    public boolean inBackground = true;

    // The ad last clicked, for the reports that follow it.
    public long lastClickTime;
    public String lastSceneName;
    public Object lastAdInfo;
    public Object lastWrappedInstance;

    public static ActivityStack getInstance() {
        return Holder.INSTANCE;
    }

    /** The activity created last that is not yet destroyed, or null. */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.peek();
    }

    /** Puts an activity on the stack ahead of its lifecycle callbacks. */
    public synchronized void add(WeakReference<? extends Activity> ref) {
        Activity activity = ref.get();
        if (activity != null && !activities.contains(activity)) activities.push(activity);
    }

    public Activity currentActivity() {
        return getTopActivity();
    }

    private void setForeground(boolean value) {
        isForeground = value;
        foreground = value;
        inBackground = !value;
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.remove(activity);
        activities.push(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        setForeground(true);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0) startedCount--;
        setForeground(startedCount > 0);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
