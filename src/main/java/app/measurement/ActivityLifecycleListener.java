/*
 * Forwards each Activity lifecycle callback to the zzef held in service. Each callback builds a
 * matching task object from this listener and the activity, plus the Bundle on creation, and hands
 * it to service.b. Saving instance state is the only callback that also takes data back: it shares
 * a fresh zzbz with its task and merges whatever Bundle the receiver's N returns into the outgoing
 * state.
 */
package app.measurement;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzef;

public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    public final zzef service;

    public ActivityLifecycleListener(zzef service) {
        this.service = service;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        service.b(new ActivityCreatedTask(this, bundle, activity));
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        service.b(new ActivityDestroyedTask(this, activity));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        service.b(new ActivityPausedTask(this, activity));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        service.b(new ActivityResumedTask(this, activity));
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        zzbz receiver = new zzbz();
        service.b(new ActivitySaveInstanceStateTask(this, activity, receiver));
        Bundle bundle2 = receiver.N(50L);
        if (bundle2 != null) {
            // putAll merges into the framework-supplied Bundle, so keys already present survive
            // unless the returned Bundle uses the same key.
            bundle.putAll(bundle2);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        service.b(new ActivityStartedTask(this, activity));
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        service.b(new ActivityStoppedTask(this, activity));
    }

}
